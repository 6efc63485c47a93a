/*
 * Wires the fields of RoadDetailFragment to views in an inflated layout, and later releases them.
 * The constructor looks up each id in source and assigns the result to the matching field of
 * target. It keeps target so that unbind can null the same 21 fields. unbind is meant to run once;
 * after it, the fragment holds no view references.
 */
package com.jn.road.fragment.RoadDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

/**
 * Holds the fragment from construction until unbind. A null target marks the binding as already
 * released.
 */
public class RoadDetailFragment_ViewBinding implements Unbinder {
  private RoadDetailFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view is not of the
   * requested class, and the error names the quoted field. The layout must contain all 21 ids
   * before binding.
   */
  public RoadDetailFragment_ViewBinding(RoadDetailFragment target, View source) {
    this.target = target;

    target.roadName = Utils.findRequiredViewAsType(source, R.id.road_name, "field 'roadName'", TextView.class);
    target.routeCode = Utils.findRequiredViewAsType(source, R.id.route_code, "field 'routeCode'", TextView.class);
    target.routeName = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'routeName'", TextView.class);
    target.routeNumber = Utils.findRequiredViewAsType(source, R.id.route_number, "field 'routeNumber'", TextView.class);
    target.routeMileage = Utils.findRequiredViewAsType(source, R.id.route_mileage, "field 'routeMileage'", TextView.class);
    target.routeStartPoint = Utils.findRequiredViewAsType(source, R.id.route_start_point, "field 'routeStartPoint'", TextView.class);
    target.routeEndPoint = Utils.findRequiredViewAsType(source, R.id.route_end_point, "field 'routeEndPoint'", TextView.class);
    target.pileStartPoint = Utils.findRequiredViewAsType(source, R.id.pile_start_point, "field 'pileStartPoint'", TextView.class);
    target.pileEndPoint = Utils.findRequiredViewAsType(source, R.id.pile_end_point, "field 'pileEndPoint'", TextView.class);
    target.routeGrade = Utils.findRequiredViewAsType(source, R.id.route_grade, "field 'routeGrade'", TextView.class);
    target.surfaceType = Utils.findRequiredViewAsType(source, R.id.surface_type, "field 'surfaceType'", TextView.class);
    target.curingUnit = Utils.findRequiredViewAsType(source, R.id.curing_unit, "field 'curingUnit'", TextView.class);
    target.manageUnit = Utils.findRequiredViewAsType(source, R.id.manage_unit, "field 'manageUnit'", TextView.class);
    target.curingType = Utils.findRequiredViewAsType(source, R.id.curing_type, "field 'curingType'", TextView.class);
    target.cleaningType = Utils.findRequiredViewAsType(source, R.id.cleaning_type, "field 'cleaningType'", TextView.class);
    target.responsibleArea = Utils.findRequiredViewAsType(source, R.id.responsible_area, "field 'responsibleArea'", TextView.class);
    // report and suggest are LinearLayouts, collect is an ImageView, chiefList is a ListView and
    // the other seventeen are TextViews. Changing a view's class in the layout means changing the
    // class argument here too.
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", LinearLayout.class);
    target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", LinearLayout.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", ImageView.class);
    target.chiefList = Utils.findRequiredViewAsType(source, R.id.chiefList, "field 'chiefList'", ListView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the fields makes a second call throw instead of
    // repeating the work.
    RoadDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment instance lives on. Any
    // field added to the constructor must also be cleared here.
    target.roadName = null;
    target.routeCode = null;
    target.routeName = null;
    target.routeNumber = null;
    target.routeMileage = null;
    target.routeStartPoint = null;
    target.routeEndPoint = null;
    target.pileStartPoint = null;
    target.pileEndPoint = null;
    target.routeGrade = null;
    target.surfaceType = null;
    target.curingUnit = null;
    target.manageUnit = null;
    target.curingType = null;
    target.cleaningType = null;
    target.responsibleArea = null;
    target.report = null;
    target.suggest = null;
    target.collect = null;
    target.chiefList = null;
    target.area = null;
  }
}
