/*
 * Binds the subject header holder's views to their views by id inside the inflated row: the
 * subject label, the expand/collapse text, its icon view and the clickable container. The
 * adapter's parent holder triggers it through ButterKnife.bind. unbind clears both the stored
 * target and every bound field, and it can run only once.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class RvAIReportAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private RvAIReportAdapter.ParentViewHolder target;

  public RvAIReportAdapter$ParentViewHolder_ViewBinding(RvAIReportAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    // The lookups need the row layout to contain all four ids; a missing one fails with the quoted
    // field name in the error.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.tv_expand_collapse, "field 'tvExpandCollapse'", TextView.class);
    target.itvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.itv_expand_collapse, "field 'itvExpandCollapse'", IconTextView.class);
    target.llExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ll_expand_collapse, "field 'llExpandCollapse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvAIReportAdapter.ParentViewHolder target = this.target;
    // The target is cleared before the fields so that a repeated call throws instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvExpandCollapse = null;
    target.itvExpandCollapse = null;
    target.llExpandCollapse = null;
  }
}
