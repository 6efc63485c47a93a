/*
 * Binds ExposureFragment's tab strip and pager from the inflated view by id, failing if either
 * view is missing or of the wrong type; unbind nulls both fields again.
 */
package com.jn.road.TabFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.jn.road.view.MaterialTabLayout;

public class ExposureFragment_ViewBinding implements Unbinder {
  private ExposureFragment target;

  @UiThread
  public ExposureFragment_ViewBinding(ExposureFragment target, View source) {
    this.target = target;

    target.hometab = Utils.findRequiredViewAsType(source, R.id.hometab, "field 'hometab'", MaterialTabLayout.class);
    target.ViewPagers = Utils.findRequiredViewAsType(source, R.id.ViewPagers, "field 'ViewPagers'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExposureFragment target = this.target;
    // unbind works once: target is dropped first, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hometab = null;
    target.ViewPagers = null;
  }
}
