/*
 * Connects fifteen views of the work layout to WorkFragment's package-visible fields by id, and
 * clears the same fifteen fields on unbind. The fragment's onCreateView makes a new binding, and
 * its onDestroyView releases it.
 */
package com.jn.road.TabFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jn.road.R;
import com.jn.road.view.RedDotLayout;

public class WorkFragment_ViewBinding implements Unbinder {
    private WorkFragment target;

    public WorkFragment_ViewBinding(WorkFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The layout must
        // hold all fifteen ids, with patrol and myreport as RedDotLayout.
        target.patrol = Utils.findRequiredViewAsType(source, R.id.patrol, "field 'patrol'", RedDotLayout.class);
        target.diary = Utils.findRequiredViewAsType(source, R.id.diary, "field 'diary'", RelativeLayout.class);
        // The field is named set but is bound to the id sets. onClick matches on R.id.sets, not on
        // the field name.
        target.set = Utils.findRequiredViewAsType(source, R.id.sets, "field 'set'", LinearLayout.class);
        target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", RelativeLayout.class);
        target.PersonalName = Utils.findRequiredViewAsType(source, R.id.Personal_name, "field 'PersonalName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LinearLayout.class);
        target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", LinearLayout.class);
        target.myreport = Utils.findRequiredViewAsType(source, R.id.myreport, "field 'myreport'", RedDotLayout.class);
        target.patrolText = Utils.findRequiredViewAsType(source, R.id.patrol_text, "field 'patrolText'", TextView.class);
        target.problemText = Utils.findRequiredViewAsType(source, R.id.problem_text, "field 'problemText'", TextView.class);
        target.diaryText = Utils.findRequiredViewAsType(source, R.id.diary_text, "field 'diaryText'", TextView.class);
        target.collectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collectText'", TextView.class);
        target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", LinearLayout.class);
        target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", LinearLayout.class);
        target.phoneAddress = Utils.findRequiredViewAsType(source, R.id.phoneAddress, "field 'phoneAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WorkFragment target = this.target;
        // Each binding can be released only once; a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so any later unbind call
        // on this instance takes the throwing branch.
        this.target = null;

        target.patrol = null;
        target.diary = null;
        target.set = null;
        target.collect = null;
        target.PersonalName = null;
        target.phone = null;
        target.mail = null;
        target.myreport = null;
        target.patrolText = null;
        target.problemText = null;
        target.diaryText = null;
        target.collectText = null;
        target.supervise = null;
        target.project = null;
        target.phoneAddress = null;
    }
}
