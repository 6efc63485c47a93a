/*
 * Connects NewsDeatilActivity's three header fields to views. The constructor looks up each id
 * under the source view, which is the window's decor view by default, and writes the result into
 * the activity's package-private fields; unbind clears those fields again.
 */
package com.jn.road.activity.NewsDeatil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class NewsDeatilActivity_ViewBinding implements Unbinder {
  private NewsDeatilActivity target;

  @UiThread
  public NewsDeatilActivity_ViewBinding(NewsDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDeatilActivity_ViewBinding(NewsDeatilActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view is not of the given
    // class, and the quoted field name labels that failure.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDeatilActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
  }
}
