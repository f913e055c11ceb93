/*
 * Binds the four views of the QR-code invite card onto a SharWithQRCodeViewHolder and clears them
 * again on unbind. The superclass constructor runs first and binds the five share-target layouts
 * from the same inflated root, so one view supplies both sets of fields.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class ShareActivity$SharWithQRCodeViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
  private ShareActivity.SharWithQRCodeViewHolder target;

  public ShareActivity$SharWithQRCodeViewHolder_ViewBinding(ShareActivity.SharWithQRCodeViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // class; here the cancel control must be an ImageView under iv_cancel.
    target.rlShareContent = Utils.findRequiredViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_user_qrcode, "field 'ivQRCode'", ImageView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareActivity.SharWithQRCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShareContent = null;
    target.ivQRCode = null;
    target.tvShareTitle = null;
    target.btnCancel = null;

    // The share-target fields are cleared last, through the superclass's own target reference.
    super.unbind();
  }
}
