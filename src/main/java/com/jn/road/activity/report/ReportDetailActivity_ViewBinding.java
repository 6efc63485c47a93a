/*
 * Binds seventeen views of ReportDetailActivity by resource ID, writing each one into a
 * package-visible field of the activity, and sets all of them back to null on unbind. The
 * constructor must run after the activity's layout is inflated, because every lookup is required.
 * Butter Knife's findRequiredViewAsType throws if an ID is absent from the tree or the view is not
 * of the requested class. The binding holds the activity only until unbind, and unbind works
 * exactly once.
 */
package com.jn.road.activity.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.tikeyc.tnineplacegridviewlibrary.TNinePlaceGridView.TNinePlaceGridView;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so IDs anywhere in the activity's content can
   * be found.
   */
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names the field in its message so a failure points to the field whose view is
   * missing; the sixteen widget lookups and the LinearLayout lookup run in order and stop at the
   * first failure.
   */
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.prombleroad = Utils.findRequiredViewAsType(source, R.id.prombleroad, "field 'prombleroad'", TextView.class);
    target.lookaddress = Utils.findRequiredViewAsType(source, R.id.lookaddress, "field 'lookaddress'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.ninePlaceGridView = Utils.findRequiredViewAsType(source, R.id.ninePlaceGridView, "field 'ninePlaceGridView'", TNinePlaceGridView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.lookstate = Utils.findRequiredViewAsType(source, R.id.lookstate, "field 'lookstate'", TextView.class);
    target.replyName = Utils.findRequiredViewAsType(source, R.id.reply_name, "field 'replyName'", TextView.class);
    target.replyData = Utils.findRequiredViewAsType(source, R.id.reply_data, "field 'replyData'", TextView.class);
    target.replydetail = Utils.findRequiredViewAsType(source, R.id.replydetail, "field 'replydetail'", TextView.class);
    target.ninePlaceGridViews = Utils.findRequiredViewAsType(source, R.id.ninePlaceGridViews, "field 'ninePlaceGridViews'", TNinePlaceGridView.class);
    target.textright = Utils.findRequiredViewAsType(source, R.id.textright, "field 'textright'", TextView.class);
    target.deal = Utils.findRequiredViewAsType(source, R.id.deal, "field 'deal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the views can still be nulled
    // after the binding drops its own reference.
    ReportDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its window.
    target.leftImg = null;
    target.headtitle = null;
    target.prombleroad = null;
    target.lookaddress = null;
    target.data = null;
    target.personalName = null;
    target.detail = null;
    target.ninePlaceGridView = null;
    target.company = null;
    target.state = null;
    target.lookstate = null;
    target.replyName = null;
    target.replyData = null;
    target.replydetail = null;
    target.ninePlaceGridViews = null;
    target.textright = null;
    target.deal = null;
  }
}
