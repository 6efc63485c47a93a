/*
 * Finds twelve views of the report screen by id, writes them into ReportActivity's package-visible
 * fields, and nulls those fields on unbind. ReportActivity's onCreate uses map, the tag layout and
 * the recycler right after binding, so this binding has to run between setContentView and that
 * setup.
 */
package com.jn.road.activity.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jn.road.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the decor view as the lookup root, so each id may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of a different class; the quoted field
    // name only serves that error message.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mylocation = Utils.findRequiredViewAsType(source, R.id.mylocation, "field 'mylocation'", TextView.class);
    target.ReportContent = Utils.findRequiredViewAsType(source, R.id.Report_content, "field 'ReportContent'", EditText.class);
    target.ProblemContent = Utils.findRequiredViewAsType(source, R.id.Problem_content, "field 'ProblemContent'", EditText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.roadname = Utils.findRequiredViewAsType(source, R.id.roadname, "field 'roadname'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.map = null;
    target.idFlowlayout = null;
    target.recycler = null;
    target.mylocation = null;
    target.ReportContent = null;
    target.ProblemContent = null;
    target.area = null;
    target.submit = null;
    target.roadname = null;
  }
}
