/*
 * Binds PatrolActivity's eight annotated fields by id, and each lookup is required and cast to the
 * field's declared widget type. unbind nulls all eight. The one-argument constructor searches the
 * window's decor view, so it finds views only after setContentView, the order onCreate follows
 * before ButterKnife.bind(this). A missing id or a wrong widget type makes findRequiredViewAsType
 * throw, and the description string names the field in that error.
 */
package com.jn.road.activity.patrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class PatrolActivity_ViewBinding implements Unbinder {
  private PatrolActivity target;

  public PatrolActivity_ViewBinding(PatrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolActivity_ViewBinding(PatrolActivity target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
    target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.startpatrol = Utils.findRequiredViewAsType(source, R.id.startpatrol, "field 'startpatrol'", ImageView.class);
    target.patrolProblem = Utils.findRequiredViewAsType(source, R.id.patrol_problem, "field 'patrolProblem'", LinearLayout.class);
    target.patrolRecord = Utils.findRequiredViewAsType(source, R.id.patrol_record, "field 'patrolRecord'", LinearLayout.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", LinearLayout.class);
    target.myroad = Utils.findRequiredViewAsType(source, R.id.myroad, "field 'myroad'", TextView.class);
  }

  @Override
  public void unbind() {
    PatrolActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.leftImg = null;
    target.headtitle = null;
    target.rightImg = null;
    target.startpatrol = null;
    target.patrolProblem = null;
    target.patrolRecord = null;
    target.changePassword = null;
    target.myroad = null;
  }
}
