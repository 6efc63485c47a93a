/*
 * Binds the contact screen's header views and list to their layout ids, and nulls them on unbind.
 * Lookups use the activity's decor view unless another root is passed, and they fail if a view is
 * missing or has another type.
 */
package com.jn.road.activity.ListPhone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class ListPhoneActivity_ViewBinding implements Unbinder {
  private ListPhoneActivity target;

  @UiThread
  public ListPhoneActivity_ViewBinding(ListPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListPhoneActivity_ViewBinding(ListPhoneActivity target, View source) {
    this.target = target;

    // Each field is filled from the view with the matching id in the given root.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.RiverList = Utils.findRequiredViewAsType(source, R.id.River_list, "field 'RiverList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPhoneActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.RiverList = null;
  }
}
