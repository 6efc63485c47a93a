/*
 * Links the diary screen's view fields to their layout views and clears them again on unbind. The
 * one-argument constructor looks the views up from the activity window's decor view, and the
 * two-argument one from any given root. Each lookup fails if the id is missing or the view has
 * another type.
 */
package com.jn.road.activity.Diary;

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

public class WriteDiaryActivity_ViewBinding implements Unbinder {
  private WriteDiaryActivity target;

  @UiThread
  public WriteDiaryActivity_ViewBinding(WriteDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteDiaryActivity_ViewBinding(WriteDiaryActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.btnSubm = Utils.findRequiredViewAsType(source, R.id.btn_subm, "field 'btnSubm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteDiaryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above catch any later call.
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.tvTitle = null;
    target.tvContact = null;
    target.recycler = null;
    target.btnSubm = null;
  }
}
