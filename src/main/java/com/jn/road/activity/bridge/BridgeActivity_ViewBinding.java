/*
 * Connects BridgeActivity's annotated view fields to the views in its layout and can disconnect
 * them again. The one-argument constructor searches the activity's decor view. The two-argument
 * one looks each id up in the given view and fails if a view is missing or of the wrong type.
 */
package com.jn.road.activity.bridge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jn.road.R;

public class BridgeActivity_ViewBinding implements Unbinder {
  private BridgeActivity target;

  @UiThread
  public BridgeActivity_ViewBinding(BridgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BridgeActivity_ViewBinding(BridgeActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
  }

  @Override
  public void unbind() {
    BridgeActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.map = null;
  }
}
