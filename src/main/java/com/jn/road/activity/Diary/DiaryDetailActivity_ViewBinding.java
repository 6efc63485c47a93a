/*
 * Attaches DiaryDetailActivity's six view fields and releases them. The one-argument constructor
 * searches the activity's decor view, and the other takes an explicit source view.
 * findRequiredViewAsType resolves left_img, headtitle, title, etlogcontent, data and riverway and
 * fails if any is missing or has the wrong type. unbind nulls all six fields and clears target
 * first, so a second call throws IllegalStateException instead of silently nulling them again.
 */
package com.jn.road.activity.Diary;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

@UiThread
public class DiaryDetailActivity_ViewBinding implements Unbinder {
  private DiaryDetailActivity target;

  @UiThread
  public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target) {
    // Delegates with the window's decor view, which holds the layout set by setContentView, so
    // binding must happen after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etlogcontent = Utils.findRequiredViewAsType(source, R.id.etlogcontent, "field 'etlogcontent'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.riverway = Utils.findRequiredViewAsType(source, R.id.riverway, "field 'riverway'", TextView.class);
  }

  @Override
  public void unbind() {
    DiaryDetailActivity target = this.target;
    // A null target means this binding was already released, and a repeated unbind is rejected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.headtitle = null;
    target.title = null;
    target.etlogcontent = null;
    target.data = null;
    target.riverway = null;
  }
}
