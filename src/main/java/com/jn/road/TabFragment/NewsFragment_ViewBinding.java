/*
 * Finds the pager and the tab layout by id in the inflated view and stores them in NewsFragment's
 * fields; unbind sets them back to null.
 */
package com.jn.road.TabFragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.jn.road.view.MaterialTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.ViewPagers = Utils.findRequiredViewAsType(source, R.id.ViewPagers, "field 'ViewPagers'", ViewPager.class);
    target.hometab = Utils.findRequiredViewAsType(source, R.id.hometab, "field 'hometab'", MaterialTabLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // Each binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ViewPagers = null;
    target.hometab = null;
  }
}
