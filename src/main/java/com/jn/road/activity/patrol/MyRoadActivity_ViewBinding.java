/*
 * Fills MyRoadActivity's three annotated view fields from the inflated layout and clears them
 * again on unbind. ButterKnife.bind(this) in onCreate creates it after setContentView.
 */
package com.jn.road.activity.patrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class MyRoadActivity_ViewBinding implements Unbinder {
  private MyRoadActivity target;

  /**
   * Searches the window's decor view, so the layout must already be set or the required lookups
   * fail.
   */
  public MyRoadActivity_ViewBinding(MyRoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRoadActivity_ViewBinding(MyRoadActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyRoadActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
  }
}
