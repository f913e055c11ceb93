/*
 * Looks up four views in a view tree and stores them in the matching fields of an
 * AIStudyFirstInActivity, then nulls those fields on unbind. Each lookup uses Butter Knife's
 * Utils.findRequiredViewAsType, which fails if an id is absent or has the wrong type.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class AIStudyFirstInActivity_ViewBinding implements Unbinder {
    private AIStudyFirstInActivity target;

    public AIStudyFirstInActivity_ViewBinding(AIStudyFirstInActivity target) {
        // With no root given, the search starts at the activity window's decor view, so it covers
        // the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public AIStudyFirstInActivity_ViewBinding(AIStudyFirstInActivity target, View source) {
        this.target = target;

        target.ivForeGif = Utils.findRequiredViewAsType(source, R.id.iv_fore_gif, "field 'ivForeGif'", ImageView.class);
        target.tvOpenAiStudy = Utils.findRequiredViewAsType(source, R.id.tv_open_ai_study, "field 'tvOpenAiStudy'", TextView.class);
        target.tvSubjectGrade = Utils.findRequiredViewAsType(source, R.id.tv_subject_grade, "field 'tvSubjectGrade'", TextView.class);
        target.llSubjectGrade = Utils.findRequiredViewAsType(source, R.id.ll_subject_grade, "field 'llSubjectGrade'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AIStudyFirstInActivity target = this.target;
        // Because target is nulled just below, a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivForeGif = null;
        target.tvOpenAiStudy = null;
        target.tvSubjectGrade = null;
        target.llSubjectGrade = null;
    }
}
