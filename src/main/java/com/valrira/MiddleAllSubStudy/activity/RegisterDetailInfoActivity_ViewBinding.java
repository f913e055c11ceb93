/*
 * Binds seven views of a registration-detail layout onto fields of the activity and clears them
 * again. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument constructor resolves each id through Utils.findRequiredViewAsType, which fails at
 * bind time if a view is missing or has another type. unbind nulls the stored target before
 * clearing the fields, so it can run only once per binding.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RegisterDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is the marker that the bindings were already cleared.
   */
  private RegisterDetailInfoActivity target;

  @UiThread
  public RegisterDetailInfoActivity_ViewBinding(RegisterDetailInfoActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterDetailInfoActivity_ViewBinding(RegisterDetailInfoActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent or the view is
    // not an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivStudent = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'ivStudent'", ImageView.class);
    target.ivParent = Utils.findRequiredViewAsType(source, R.id.iv_parent, "field 'ivParent'", ImageView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.flChooseGrade = Utils.findRequiredViewAsType(source, R.id.fl_choose_grade, "field 'flChooseGrade'", FrameLayout.class);
    target.tvEnterHost = Utils.findRequiredViewAsType(source, R.id.tv_enter_host, "field 'tvEnterHost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDetailInfoActivity target = this.target;
    // A second unbind call reaches this throw because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views alive after unbinding.
    target.etName = null;
    target.ivStudent = null;
    target.ivParent = null;
    target.ivTeacher = null;
    target.tvGrade = null;
    target.flChooseGrade = null;
    target.tvEnterHost = null;
  }
}
