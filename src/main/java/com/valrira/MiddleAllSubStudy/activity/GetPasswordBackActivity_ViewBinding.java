/*
 * Binds the five view fields of GetPasswordBackActivity to their layout ids, looking each one up
 * in the given root view, or in the window's decor view by default. Butterknife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears the
 * fields and the stored target.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.belrovio.loginlib.view.IconTextView;
import com.belrovio.loginlib.view.VerificationBoxView;

public class GetPasswordBackActivity_ViewBinding implements Unbinder {
  private GetPasswordBackActivity target;

  public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target,
      View source) {
    this.target = target;

    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.vbVerification = Utils.findRequiredViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
  }

  @Override
  public void unbind() {
    GetPasswordBackActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvBack = null;
    target.tvPhoneNumber = null;
    target.vbVerification = null;
    target.tvNextStep = null;
    target.btnSendsms = null;
  }
}
