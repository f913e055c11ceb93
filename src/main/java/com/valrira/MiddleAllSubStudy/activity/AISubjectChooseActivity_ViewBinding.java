/*
 * Looks up the two RecyclerViews and the TextView that AISubjectChooseActivity needs and stores
 * them in its fields, then nulls those fields again in unbind. Butter Knife's
 * Utils.findRequiredViewAsType throws if a view id is missing or has the wrong type.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class AISubjectChooseActivity_ViewBinding implements Unbinder {
    private AISubjectChooseActivity target;

    public AISubjectChooseActivity_ViewBinding(AISubjectChooseActivity target) {
        // The search root defaults to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AISubjectChooseActivity_ViewBinding(AISubjectChooseActivity target, View source) {
        this.target = target;

        target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
        target.rvModule = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvModule'", RecyclerView.class);
        target.tvOpenAiPractice = Utils.findRequiredViewAsType(source, R.id.tv_open_ai_practice, "field 'tvOpenAiPractice'", TextView.class);
    }

    @Override
    public void unbind() {
        AISubjectChooseActivity target = this.target;
        // unbind works once: it clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSubject = null;
        target.rvModule = null;
        target.tvOpenAiPractice = null;
    }
}
