/*
 * Binds LoginActivity's view fields to views found by id under a source view, and clears them
 * again in unbind(). Both constructors search the views at once, so they need the activity's
 * content view to be in place first. Each lookup throws if its id is missing or the view found is
 * of another type. unbind() works once: it drops the activity reference and then nulls each field
 * it set, and a second call throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Uses the activity window's decor view as the root for every lookup, which covers the whole
     * content view set by the activity.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error thrown when a lookup fails. Fields
        // are matched by id, not by name. For example, btnSendsms is bound to tv_send_captcha and
        // tvPolicy to tv_police_agreement, both as TextView, so the layout must use a TextView or
        // subclass for those ids.
        target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
        target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.itvDelete = Utils.findRequiredViewAsType(source, R.id.itv_delete, "field 'itvDelete'", IconTextView.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'btnSendsms'", TextView.class);
        target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        // The two LinearLayout fields llCaptchaLogin and llPasswordLogin are bound like any other
        // view. Each id must exist in the layout even if the activity shows only one of them at a
        // time.
        target.llCaptchaLogin = Utils.findRequiredViewAsType(source, R.id.ll_captcha_login, "field 'llCaptchaLogin'", LinearLayout.class);
        target.etSecondPhone = Utils.findRequiredViewAsType(source, R.id.et_second_phone, "field 'etSecondPhone'", EditText.class);
        target.itvSecondDelete = Utils.findRequiredViewAsType(source, R.id.itv_second_delete, "field 'itvSecondDelete'", IconTextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
        target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
        target.tvUserAagreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAagreement'", TextView.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_police_agreement, "field 'tvPolicy'", TextView.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbAgreement'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes any later unbind() call fail at
        // the check above instead of touching the activity again.
        this.target = null;

        target.etUrlChange = null;
        target.tvUrlChange = null;
        target.etPhone = null;
        target.itvDelete = null;
        target.etCaptcha = null;
        target.btnSendsms = null;
        target.tvLoginRegister = null;
        target.llCaptchaLogin = null;
        target.etSecondPhone = null;
        target.itvSecondDelete = null;
        target.etPassword = null;
        target.tvLogin = null;
        target.tvLoginType = null;
        target.llPasswordLogin = null;
        target.tvUserAagreement = null;
        target.tvPolicy = null;
        target.tvForgetPassword = null;
        target.cbAgreement = null;
    }
}
