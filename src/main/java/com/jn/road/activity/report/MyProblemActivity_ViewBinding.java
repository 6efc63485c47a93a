/*
 * ButterKnife binding that fills MyProblemActivity's view fields from its layout and clears them
 * again on unbind. ButterKnife.bind(activity) reaches it through the one-argument constructor.
 * That constructor searches from the window's decor view, so setContentView must already have run.
 */
package com.jn.road.activity.report;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.jn.road.view.MaterialTabLayout;

public class MyProblemActivity_ViewBinding implements Unbinder {
  private MyProblemActivity target;

  @UiThread
  public MyProblemActivity_ViewBinding(MyProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProblemActivity_ViewBinding(MyProblemActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type. The quoted field name is used
    // in the error raised when it does not.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.hometab = Utils.findRequiredViewAsType(source, R.id.hometab, "field 'hometab'", MaterialTabLayout.class);
    target.ViewPagers = Utils.findRequiredViewAsType(source, R.id.ViewPagers, "field 'ViewPagers'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyProblemActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.hometab = null;
    target.ViewPagers = null;
  }
}
