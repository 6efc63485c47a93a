/*
 * Assigns SuperviseActivity's header, tab layout and pager fields by looking up each id under the
 * source view, or under the decor view when only the activity is given; unbind sets the same five
 * fields back to null. The one-argument form depends on the activity's content view already being
 * set.
 */
package com.jn.road.activity.Supervise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.jn.road.view.MaterialTabLayout;

public class SuperviseActivity_ViewBinding implements Unbinder {
  private SuperviseActivity target;

  @UiThread
  public SuperviseActivity_ViewBinding(SuperviseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseActivity_ViewBinding(SuperviseActivity target, View source) {
    this.target = target;

    // Any id absent from the source, or a view of another class, makes the lookup fail and stops
    // the constructor there.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.hometab = Utils.findRequiredViewAsType(source, R.id.hometab, "field 'hometab'", MaterialTabLayout.class);
    target.ViewPagers = Utils.findRequiredViewAsType(source, R.id.ViewPagers, "field 'ViewPagers'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseActivity target = this.target;
    // Unbinding is allowed once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.hometab = null;
    target.ViewPagers = null;
  }
}
