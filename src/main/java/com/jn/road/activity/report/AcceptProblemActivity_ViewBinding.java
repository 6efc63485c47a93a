/*
 * Connects each ButterKnife-annotated view field of the problem page to its view in a layout and
 * clears them again on unbind. The constructor finds every view by id under the given root and
 * assigns it to the matching field; unbind drops the activity reference and sets every field back
 * to null.
 */
package com.jn.road.activity.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.tikeyc.tnineplacegridviewlibrary.TNinePlaceGridView.TNinePlaceGridView;

public class AcceptProblemActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks bindings as already cleared.
   */
  private AcceptProblemActivity target;

  @UiThread
  public AcceptProblemActivity_ViewBinding(AcceptProblemActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the layout must
    // already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptProblemActivity_ViewBinding(AcceptProblemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.textright = Utils.findRequiredViewAsType(source, R.id.textright, "field 'textright'", TextView.class);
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
    target.deal = Utils.findRequiredViewAsType(source, R.id.deal, "field 'deal'", LinearLayout.class);
    // The id and the field are named differently here; the binding pairs them explicitly.
    target.ProblemContent = Utils.findRequiredViewAsType(source, R.id.Problem_content, "field 'ProblemContent'", EditText.class);
    target.chuli = Utils.findRequiredViewAsType(source, R.id.chuli, "field 'chuli'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btnSubm = Utils.findRequiredViewAsType(source, R.id.btn_subm, "field 'btnSubm'", Button.class);
    target.appear = Utils.findRequiredViewAsType(source, R.id.appear, "field 'appear'", TextView.class);
    target.opinion = Utils.findRequiredViewAsType(source, R.id.opinion, "field 'opinion'", TextView.class);
    target.appearReplay = Utils.findRequiredViewAsType(source, R.id.appearReplay, "field 'appearReplay'", LinearLayout.class);
    target.problemLogs = Utils.findRequiredViewAsType(source, R.id.problemLogs, "field 'problemLogs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptProblemActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target reference is dropped even if a later step fails.
    this.target = null;

    // Nulling every field lets the views be released with the layout after unbinding.
    target.leftImg = null;
    target.headtitle = null;
    target.textright = null;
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
    target.deal = null;
    target.ProblemContent = null;
    target.chuli = null;
    target.recycler = null;
    target.btnSubm = null;
    target.appear = null;
    target.opinion = null;
    target.appearReplay = null;
    target.problemLogs = null;
  }
}
