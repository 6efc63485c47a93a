/*
 * ButterKnife binding for ProblemDetailActivity. The constructors look up six views by id and
 * store them in the activity's fields, and unbind sets the same six fields to null. The
 * one-argument form searches from the activity window's decor view, so the layout has to be set
 * before binding.
 */
package com.jn.road.activity.report;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
  private ProblemDetailActivity target;

  @UiThread
  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target, View source) {
    this.target = target;

    // Every id here must be present in the activity's layout with the listed view type. Otherwise
    // binding fails with an error naming the quoted field.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.textright = Utils.findRequiredViewAsType(source, R.id.textright, "field 'textright'", TextView.class);
    target.prombleroad = Utils.findRequiredViewAsType(source, R.id.prombleroad, "field 'prombleroad'", TextView.class);
    target.lookaddress = Utils.findRequiredViewAsType(source, R.id.lookaddress, "field 'lookaddress'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target before touching the fields, so a repeated call hits the null check
    // and throws instead of clearing twice.
    ProblemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.textright = null;
    target.prombleroad = null;
    target.lookaddress = null;
    target.data = null;
  }
}
