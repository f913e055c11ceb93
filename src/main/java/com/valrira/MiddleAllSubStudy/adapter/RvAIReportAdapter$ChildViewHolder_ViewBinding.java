/*
 * Binds the child row holder's three text views to their views by id inside the inflated row, and
 * clears them again on unbind. The adapter's child holder triggers this through ButterKnife.bind
 * in its constructor.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvAIReportAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private RvAIReportAdapter.ChildViewHolder target;

  public RvAIReportAdapter$ChildViewHolder_ViewBinding(RvAIReportAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name goes into the error raised when the id is missing.
    target.tvSubjectModule = Utils.findRequiredViewAsType(source, R.id.tv_subject_module, "field 'tvSubjectModule'", TextView.class);
    target.tvPracticedNum = Utils.findRequiredViewAsType(source, R.id.tv_practiced_num, "field 'tvPracticedNum'", TextView.class);
    target.tvPracticedRate = Utils.findRequiredViewAsType(source, R.id.tv_practiced_rate, "field 'tvPracticedRate'", TextView.class);
  }

  @Override
  public void unbind() {
    RvAIReportAdapter.ChildViewHolder target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubjectModule = null;
    target.tvPracticedNum = null;
    target.tvPracticedRate = null;
  }
}
