/*
 * Links NamesettingActivity's name input and complete button to their views with ButterKnife, and
 * sets both fields back to null in unbind.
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

public class NamesettingActivity_ViewBinding implements Unbinder {
  private NamesettingActivity target;

  @UiThread
  public NamesettingActivity_ViewBinding(NamesettingActivity target) {
    // This one-argument form searches the activity's window decor view, which needs the layout to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NamesettingActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.btnComplete = null;
  }
}
