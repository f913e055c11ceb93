/*
 * Binds the two views of a question-count grid cell into GridViewQuesNumAdapter.ViewHolder and
 * clears them on unbind. A missing id or a wrong view type fails at bind time, and a second unbind
 * throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class GridViewQuesNumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewQuesNumAdapter.ViewHolder target;

  public GridViewQuesNumAdapter$ViewHolder_ViewBinding(GridViewQuesNumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSubjectBg = Utils.findRequiredViewAsType(source, R.id.iv_subject_bg, "field 'ivSubjectBg'", ImageView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GridViewQuesNumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubjectBg = null;
    target.tvQuestionNum = null;
  }
}
