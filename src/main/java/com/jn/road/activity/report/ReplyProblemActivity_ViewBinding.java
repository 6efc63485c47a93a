/*
 * Binds four views of the reply screen's layout into the activity's fields by id and clears those
 * fields again in unbind. Because lookups go through the window's decor view, the one-argument
 * constructor has to run after the activity's content view is set.
 */
package com.jn.road.activity.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.jn.road.R;

public class ReplyProblemActivity_ViewBinding implements Unbinder {
  private ReplyProblemActivity target;

  public ReplyProblemActivity_ViewBinding(ReplyProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplyProblemActivity_ViewBinding(ReplyProblemActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.listDiary = Utils.findRequiredViewAsType(source, R.id.list_diary, "field 'listDiary'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplyProblemActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.listDiary = null;
  }
}
