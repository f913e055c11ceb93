/*
 * Connects PhoneSettingActivity's view fields to the views in its layout and later releases them.
 * The constructor looks up each field by id in the given root view, and unbind sets the same
 * fields to null. The fields are written directly, so they must stay non-private and in the same
 * package.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
  private PhoneSettingActivity target;

  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, fails here instead of
    // leaving a null field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.editOldphonenum = Utils.findRequiredViewAsType(source, R.id.edit_oldphonenum, "field 'editOldphonenum'", EditText.class);
    target.layoutOldphone = Utils.findRequiredViewAsType(source, R.id.layout_oldphone, "field 'layoutOldphone'", LinearLayout.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EditText.class);
    target.editCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'editCaptcha'", EditText.class);
    target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", Button.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneSettingActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.editOldphonenum = null;
    target.layoutOldphone = null;
    target.editPhonenum = null;
    target.editCaptcha = null;
    target.btnSendsms = null;
    target.btnComplete = null;
  }
}
