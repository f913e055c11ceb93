/*
 * Fills the activity's view fields from a view tree and clears them again. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one accepts any
 * root view. Each field is looked up by id and expected type through findRequiredViewAsType, with
 * the quoted field name passed along to identify it. unbind nulls every field and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class SubjectSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held only until unbind. Null afterwards marks the bindings as
   * cleared.
   */
  private SubjectSettingActivity target;

  public SubjectSettingActivity_ViewBinding(SubjectSettingActivity target) {
    // The lookups run at once in the delegated constructor, so the activity's layout must already
    // be in its window.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectSettingActivity_ViewBinding(SubjectSettingActivity target, View source) {
    this.target = target;

    target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
    target.tvMath = Utils.findRequiredViewAsType(source, R.id.tv_math, "field 'tvMath'", TextView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.linearlayoutChose1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_chose1, "field 'linearlayoutChose1'", LinearLayout.class);
    target.tvPhysics = Utils.findRequiredViewAsType(source, R.id.tv_physics, "field 'tvPhysics'", TextView.class);
    target.tvChemistry = Utils.findRequiredViewAsType(source, R.id.tv_chemistry, "field 'tvChemistry'", TextView.class);
    target.tvHighMath = Utils.findRequiredViewAsType(source, R.id.tv_high_math, "field 'tvHighMath'", TextView.class);
    target.linearlayoutChose2 = Utils.findRequiredViewAsType(source, R.id.linearlayout_chose2, "field 'linearlayoutChose2'", LinearLayout.class);
    target.tvPrimaryMathOlympiad = Utils.findRequiredViewAsType(source, R.id.tv_primary_math_olympiad, "field 'tvPrimaryMathOlympiad'", TextView.class);
    target.linearlayoutChose3 = Utils.findRequiredViewAsType(source, R.id.linearlayout_chose3, "field 'linearlayoutChose3'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    SubjectSettingActivity target = this.target;
    // The target is read into a local and the field cleared before the views are nulled, so a
    // repeated unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChinese = null;
    target.tvMath = null;
    target.tvEnglish = null;
    target.linearlayoutChose1 = null;
    target.tvPhysics = null;
    target.tvChemistry = null;
    target.tvHighMath = null;
    target.linearlayoutChose2 = null;
    target.tvPrimaryMathOlympiad = null;
    target.linearlayoutChose3 = null;
    target.btnComplete = null;
  }
}
