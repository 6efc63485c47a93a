/*
 * Connects BridgeDetailActivity's twenty-two annotated view fields to the views in its layout. The
 * constructor looks up each id and assigns the result to the matching field on the activity.
 * unbind returns the activity to a state where every bound field is null, and it can run only once
 * per binding.
 */
package com.jn.road.activity.bridge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class BridgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value marks the bindings as
   * released.
   */
  private BridgeDetailActivity target;

  @UiThread
  public BridgeDetailActivity_ViewBinding(BridgeDetailActivity target) {
    // The window's decor view is the search root, so every id must appear somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BridgeDetailActivity_ViewBinding(BridgeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class. The layout and these ids must therefore change together.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.bridgeName = Utils.findRequiredViewAsType(source, R.id.bridge_name, "field 'bridgeName'", TextView.class);
    target.bridgeCode = Utils.findRequiredViewAsType(source, R.id.bridge_code, "field 'bridgeCode'", TextView.class);
    target.route = Utils.findRequiredViewAsType(source, R.id.route, "field 'route'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.routeNumber = Utils.findRequiredViewAsType(source, R.id.route_number, "field 'routeNumber'", TextView.class);
    target.bridgeLength = Utils.findRequiredViewAsType(source, R.id.bridge_length, "field 'bridgeLength'", TextView.class);
    target.bridgeWidth = Utils.findRequiredViewAsType(source, R.id.bridge_width, "field 'bridgeWidth'", TextView.class);
    target.pileStartPoint = Utils.findRequiredViewAsType(source, R.id.pile_start_point, "field 'pileStartPoint'", TextView.class);
    target.pileEndPoint = Utils.findRequiredViewAsType(source, R.id.pile_end_point, "field 'pileEndPoint'", TextView.class);
    target.buildYear = Utils.findRequiredViewAsType(source, R.id.build_year, "field 'buildYear'", TextView.class);
    target.openYear = Utils.findRequiredViewAsType(source, R.id.open_year, "field 'openYear'", TextView.class);
    target.responsibleUnit = Utils.findRequiredViewAsType(source, R.id.responsible_unit, "field 'responsibleUnit'", TextView.class);
    target.buildUnit = Utils.findRequiredViewAsType(source, R.id.build_unit, "field 'buildUnit'", TextView.class);
    target.designUnit = Utils.findRequiredViewAsType(source, R.id.design_unit, "field 'designUnit'", TextView.class);
    target.supervisorUnit = Utils.findRequiredViewAsType(source, R.id.supervisor_unit, "field 'supervisorUnit'", TextView.class);
    target.responsibleArea = Utils.findRequiredViewAsType(source, R.id.responsible_area, "field 'responsibleArea'", TextView.class);
    target.superviseUnit = Utils.findRequiredViewAsType(source, R.id.supervise_unit, "field 'superviseUnit'", TextView.class);
    target.adminName = Utils.findRequiredViewAsType(source, R.id.admin_name, "field 'adminName'", TextView.class);
    target.adminDepartment = Utils.findRequiredViewAsType(source, R.id.admin_department, "field 'adminDepartment'", TextView.class);
  }

  @Override
  public void unbind() {
    BridgeDetailActivity target = this.target;
    // Release is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not kept past
    // the end of the binding.
    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.bridgeName = null;
    target.bridgeCode = null;
    target.route = null;
    target.center = null;
    target.routeNumber = null;
    target.bridgeLength = null;
    target.bridgeWidth = null;
    target.pileStartPoint = null;
    target.pileEndPoint = null;
    target.buildYear = null;
    target.openYear = null;
    target.responsibleUnit = null;
    target.buildUnit = null;
    target.designUnit = null;
    target.supervisorUnit = null;
    target.responsibleArea = null;
    target.superviseUnit = null;
    target.adminName = null;
    target.adminDepartment = null;
  }
}
