/*
 * Copies the nine views of a feedback row into the matching fields of a
 * RvFeedbackAdapter.FeedbackViewHolder, and clears them again on unbind. The constructor finds
 * each view by its resource id under the given root view and casts it to the field's widget type.
 * Unbind nulls the same fields and drops the stored holder, so each binding can be released
 * exactly once.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvFeedbackAdapter$FeedbackViewHolder_ViewBinding implements Unbinder {
  private RvFeedbackAdapter.FeedbackViewHolder target;

  @UiThread
  public RvFeedbackAdapter$FeedbackViewHolder_ViewBinding(RvFeedbackAdapter.FeedbackViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the layout has no view with that id or the view has another
    // type. Every id listed here must therefore exist in the inflated feedback row layout.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.llIvs = Utils.findRequiredViewAsType(source, R.id.ll_ivs, "field 'llIvs'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvFeedbackAdapter.FeedbackViewHolder target = this.target;
    // The first call sets the stored reference to null on the next line. Any later call finds it
    // null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llIvs = null;
    target.tvTime = null;
    target.tvReply = null;
    target.tvTag = null;
    target.tvGo = null;
  }
}
