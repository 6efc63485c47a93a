/*
 * Finds the ten views of MailDetailActivity in a root view and assigns them to its fields. By
 * default the root is the window's decor view. Each lookup throws if its id is missing from the
 * layout or the view found is of another type. The quoted field name in each lookup goes into that
 * error message. unbind nulls all ten fields and the stored target, and a second unbind call
 * throws IllegalStateException.
 */
package com.jn.road.activity.Mail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class MailDetailActivity_ViewBinding implements Unbinder {
  private MailDetailActivity target;

  @UiThread
  public MailDetailActivity_ViewBinding(MailDetailActivity target) {
    // The one-argument constructor passes the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailDetailActivity_ViewBinding(MailDetailActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etlogcontent = Utils.findRequiredViewAsType(source, R.id.etlogcontent, "field 'etlogcontent'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.riverway = Utils.findRequiredViewAsType(source, R.id.riverway, "field 'riverway'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    // This is the only field cast to EditText, so the view with this id in the layout must be an
    // EditText for the lookup to succeed.
    target.ProblemContent = Utils.findRequiredViewAsType(source, R.id.Problem_content, "field 'ProblemContent'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.replycontent = Utils.findRequiredViewAsType(source, R.id.replycontent, "field 'replycontent'", TextView.class);
  }

  @Override
  public void unbind() {
    MailDetailActivity target = this.target;
    // Guards against a second unbind, because the target reference is nulled straight after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding on to views after unbinding.
    target.leftImg = null;
    target.headtitle = null;
    target.title = null;
    target.etlogcontent = null;
    target.data = null;
    target.riverway = null;
    target.rightImg = null;
    target.ProblemContent = null;
    target.submit = null;
    target.replycontent = null;
  }
}
