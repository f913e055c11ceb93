/*
 * Links NickSettingActivity's nickname input and complete button to their views with ButterKnife,
 * and sets both fields back to null in unbind.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class NickSettingActivity_ViewBinding implements Unbinder {
  private NickSettingActivity target;

  @UiThread
  public NickSettingActivity_ViewBinding(NickSettingActivity target) {
    // With no source view given, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickSettingActivity_ViewBinding(NickSettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the error message names the
    // field.
    target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickSettingActivity target = this.target;
    // unbind can run only once: target is set to null afterward, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNick = null;
    target.btnComplete = null;
  }
}
