/*
 * Binds the back icon, both password inputs and the reset text view of a RestPasswordActivity by
 * id from a root view, and nulls them on unbind. Each lookup fails with an exception if the id is
 * missing or the view has another type, so a layout change shows up at bind time rather than as a
 * null field later.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.belrovio.loginlib.view.IconTextView;

public class RestPasswordActivity_ViewBinding implements Unbinder {
  private RestPasswordActivity target;

  public RestPasswordActivity_ViewBinding(RestPasswordActivity target) {
    // The one-argument form searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RestPasswordActivity_ViewBinding(RestPasswordActivity target, View source) {
    this.target = target;

    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
  }

  @Override
  public void unbind() {
    RestPasswordActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so the binding keeps no
    // reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvBack = null;
    target.etPassword = null;
    target.etPasswordSure = null;
    target.tvReset = null;
  }
}
