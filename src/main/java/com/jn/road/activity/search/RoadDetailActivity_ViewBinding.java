/*
 * Binds five views of RoadDetailActivity by resource ID into its package-visible fields: the back
 * image, title, right image, tab layout and ViewPager. Unbind sets them back to null. Every lookup
 * is required, so a missing ID or a view of the wrong class throws during construction. The
 * activity's init relies on these fields being filled first.
 */
package com.jn.road.activity.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.jn.road.view.MaterialTabLayout;

public class RoadDetailActivity_ViewBinding implements Unbinder {
  private RoadDetailActivity target;

  public RoadDetailActivity_ViewBinding(RoadDetailActivity target) {
    // Searches the window's decor view, which contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RoadDetailActivity_ViewBinding(RoadDetailActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.hometab = Utils.findRequiredViewAsType(source, R.id.hometab, "field 'hometab'", MaterialTabLayout.class);
    target.ViewPagers = Utils.findRequiredViewAsType(source, R.id.ViewPagers, "field 'ViewPagers'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoadDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.hometab = null;
    target.ViewPagers = null;
  }
}
