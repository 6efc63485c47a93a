/*
 * Attaches QuestionActivity's annotated view fields to views in its layout and later clears them.
 * The constructor looks up each view by id under a root view (by default the window's decor view)
 * and assigns it to the matching field. unbind nulls every field and can only succeed once per
 * binding.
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

import com.jn.road.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Uses the activity's whole window as the root, so any view in the set content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and uses
    // the quoted description to name the field in that error.
    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.ReportContent = Utils.findRequiredViewAsType(source, R.id.Report_content, "field 'ReportContent'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.startlocation = Utils.findRequiredViewAsType(source, R.id.startlocation, "field 'startlocation'", TextView.class);
    target.endlocation = Utils.findRequiredViewAsType(source, R.id.endlocation, "field 'endlocation'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.ReportContent = null;
    target.recycler = null;
    target.btnLogin = null;
    target.startlocation = null;
    target.endlocation = null;
    target.idFlowlayout = null;
  }
}
