/*
 * Finds the title bar, password field, email field and button in the email setting layout and
 * stores them in the activity's fields. unbind nulls them again and can run only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class EmailSettingActivity_ViewBinding implements Unbinder {
  private EmailSettingActivity target;

  public EmailSettingActivity_ViewBinding(EmailSettingActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  public EmailSettingActivity_ViewBinding(EmailSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails when binding rather than later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.btnGetemail = Utils.findRequiredViewAsType(source, R.id.btn_getemail, "field 'btnGetemail'", Button.class);
  }

  @Override
  public void unbind() {
    EmailSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.editPassword = null;
    target.editEmail = null;
    target.btnGetemail = null;
  }
}
