/*
 * Connects EngineActivity's header image and title fields to the views with ids left_img and
 * headtitle, and releases them again. The one-argument constructor searches the activity's decor
 * view. unbind nulls both fields, and a second call throws IllegalStateException because target is
 * cleared on the first.
 */
package com.jn.road.activity.engineering;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class EngineActivity_ViewBinding implements Unbinder {
  private EngineActivity target;

  @UiThread
  public EngineActivity_ViewBinding(EngineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineActivity_ViewBinding(EngineActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EngineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
  }
}
