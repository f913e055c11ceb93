/*
 * Binds the four views of the feedback dialog holder to its fields by resource id, and clears them
 * again on unbind. The constructor looks up each view in the source and casts it to the field's
 * type. Unbind nulls its own reference before clearing the fields, so it can only run once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class AIPracticeMatchActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
    private AIPracticeMatchActivity.FeedBackViewHolder target;

    @UiThread
    public AIPracticeMatchActivity$FeedBackViewHolder_ViewBinding(AIPracticeMatchActivity.FeedBackViewHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes ButterKnife throw at bind time, and the quoted
        // field name is used in that error message.
        target.iconFeedbackClose = Utils.findRequiredViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
        target.rvQuestionType = Utils.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
        target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        AIPracticeMatchActivity.FeedBackViewHolder target = this.target;
        // The reference is cleared before the fields are, so a second unbind call fails here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconFeedbackClose = null;
        target.rvQuestionType = null;
        target.editDesc = null;
        target.tvSure = null;
    }
}
