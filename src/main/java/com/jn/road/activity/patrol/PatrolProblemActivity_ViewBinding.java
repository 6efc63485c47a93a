/*
 * Connects PatrolProblemActivity's three header fields to views by id and later clears them. The
 * constructor looks up left_img, headtitle and right_img in the given root and fails if one is
 * missing or has the wrong type. unbind nulls those fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.jn.road.activity.patrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;

public class PatrolProblemActivity_ViewBinding implements Unbinder {
    private PatrolProblemActivity target;

    public PatrolProblemActivity_ViewBinding(PatrolProblemActivity target) {
        // The window's decor view is used as the root, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PatrolProblemActivity_ViewBinding(PatrolProblemActivity target, View source) {
        this.target = target;

        target.leftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'leftImg'", ImageView.class);
        target.headtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'headtitle'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        PatrolProblemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftImg = null;
        target.headtitle = null;
        target.rightImg = null;
    }
}
