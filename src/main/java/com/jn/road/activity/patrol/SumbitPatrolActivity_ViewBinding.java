/*
 * Connects the nine view fields of SumbitPatrolActivity to views in its layout, and later detaches
 * them. The constructors find each required view by id and assign it to the activity, and unbind()
 * nulls those fields and refuses a second call.
 */
package com.jn.road.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jn.road.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SumbitPatrolActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind().
   */
  private SumbitPatrolActivity target;

  @UiThread
  public SumbitPatrolActivity_ViewBinding(SumbitPatrolActivity target) {
    // The default source is the window's decor view, so the layout must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SumbitPatrolActivity_ViewBinding(SumbitPatrolActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws, and the quoted text names the field in that
    // error.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.ReportContent = Utils.findRequiredViewAsType(source, R.id.Report_content, "field 'ReportContent'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.sumbit = Utils.findRequiredViewAsType(source, R.id.sumbit, "field 'sumbit'", Button.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SumbitPatrolActivity target = this.target;
    // A second unbind() finds the reference already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and then each bound field is nulled below.
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.idFlowlayout = null;
    target.ReportContent = null;
    target.recycler = null;
    target.sumbit = null;
    target.map = null;
    target.title = null;
  }
}
