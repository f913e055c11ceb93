/*
 * Binds the ten views of the exercise result dialog onto a ResultDialogViewHolder and releases
 * them again: the status image, three text fields, the content layout, four buttons and the close
 * icon. The constructor resolves each id inside source and writes the view into the matching field
 * of the target. unbind first clears its own target reference, so a repeat call throws, and then
 * nulls every field so the holder no longer keeps the dialog's views.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding implements Unbinder {
  private ExerciseOnlineActivity.ResultDialogViewHolder target;

  @UiThread
  public ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding(
      ExerciseOnlineActivity.ResultDialogViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if its id is absent from source or has the wrong type, so a layout that
    // lacks any of these ten ids cannot be bound at all.
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.tvCridits = Utils.findRequiredViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
    target.tvRightrate = Utils.findRequiredViewAsType(source, R.id.tv_rightrate, "field 'tvRightrate'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnGoOn = Utils.findRequiredViewAsType(source, R.id.btn_go_on, "field 'btnGoOn'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnLottery = Utils.findRequiredViewAsType(source, R.id.btn_lottery, "field 'btnLottery'", Button.class);
    // The field ivCancel is bound to the id itv_cancel and typed as IconTextView, so the view with
    // that id in the layout must be an IconTextView.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.itv_cancel, "field 'ivCancel'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseOnlineActivity.ResultDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageStatus = null;
    target.tvBeat = null;
    target.tvCridits = null;
    target.tvRightrate = null;
    target.llContent = null;
    target.btnGoOn = null;
    target.btnShare = null;
    target.btnNext = null;
    target.btnLottery = null;
    target.ivCancel = null;
  }
}
