/*
 * Finds the fragment's required ListView in the inflated layout when ButterKnife.bind is called,
 * and sets it back to null on unbind.
 */
package com.jn.road.fragment.Report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class InformsFragment_ViewBinding implements Unbinder {
  private InformsFragment target;

  @UiThread
  public InformsFragment_ViewBinding(InformsFragment target, View source) {
    this.target = target;

    target.informlist = Utils.findRequiredViewAsType(source, R.id.informlist, "field 'informlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformsFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informlist = null;
  }
}
