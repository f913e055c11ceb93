/*
 * Binds NoAccountBindFragment's nine view fields to their layout ids and clears them again. The
 * constructor must run with the inflated view before any listener uses those fields.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class NoAccountBindFragment_ViewBinding implements Unbinder {
  private NoAccountBindFragment target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here, with the
   * quoted field name in the message. iconCheck is taken as a plain View because only its
   * background is changed.
   */
  public NoAccountBindFragment_ViewBinding(NoAccountBindFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.iconCheck = Utils.findRequiredView(source, R.id.icon_check, "field 'iconCheck'");
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvCjktagreement = Utils.findRequiredViewAsType(source, R.id.tv_cjktagreement, "field 'tvCjktagreement'", TextView.class);
    target.tvRegisterBind = Utils.findRequiredViewAsType(source, R.id.tv_register_bind, "field 'tvRegisterBind'", TextView.class);
  }

  @Override
  public void unbind() {
    NoAccountBindFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws instead of clearing the
    // fields twice. Setting the fields to null lets the fragment let go of its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.tvSendCaptcha = null;
    target.etSetPassword = null;
    target.etInviteCode = null;
    target.iconCheck = null;
    target.tvAgree = null;
    target.tvCjktagreement = null;
    target.tvRegisterBind = null;
  }
}
