/*
 * Connects StartPatrolActivity's view fields to the views of its layout, and later clears them
 * again. Either constructor looks up nine required views by resource id inside the source view and
 * stores each one, cast to the field's type, into the target activity. unbind() then nulls those
 * same fields, and it may run only once for each binding.
 */
package com.jn.road.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jn.road.R;

public class StartPatrolActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs. After that it is null, which is how a second unbind()
   * call is detected.
   */
  private StartPatrolActivity target;

  @UiThread
  public StartPatrolActivity_ViewBinding(StartPatrolActivity target) {
    // With no source given, the lookups search the whole window, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartPatrolActivity_ViewBinding(StartPatrolActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted string names the field in that error.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.patrol = Utils.findRequiredViewAsType(source, R.id.patrol, "field 'patrol'", Button.class);
    target.takepicture = Utils.findRequiredViewAsType(source, R.id.takepicture, "field 'takepicture'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.subproblem = Utils.findRequiredViewAsType(source, R.id.subproblem, "field 'subproblem'", TextView.class);
    target.resubmit = Utils.findRequiredViewAsType(source, R.id.resubmit, "field 'resubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPatrolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.mMapView = null;
    target.patrol = null;
    target.takepicture = null;
    target.location = null;
    target.subproblem = null;
    target.resubmit = null;
  }
}
