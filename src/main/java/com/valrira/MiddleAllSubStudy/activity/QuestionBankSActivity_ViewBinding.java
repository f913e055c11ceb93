/*
 * Butter Knife binding for QuestionBankSActivity. The constructor looks up each view by ID under a
 * root view and assigns it to the activity's matching field. Each lookup fails if the view is
 * missing or has the wrong type. unbind nulls those fields and drops the activity reference, so it
 * can run only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class QuestionBankSActivity_ViewBinding implements Unbinder {
  private QuestionBankSActivity target;

  @UiThread
  public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target, View source) {
    // Kept only so that unbind can clear the same activity's fields later.
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or not the stated type, and the quoted
    // field name appears in that error.
    target.textViewQuestionbankBackIcon = Utils.findRequiredViewAsType(source, R.id.textView_questionbank_backIcon, "field 'textViewQuestionbankBackIcon'", IconTextView.class);
    target.relativeLayoutQuestionbankBack = Utils.findRequiredViewAsType(source, R.id.relativeLayout_questionbank_back, "field 'relativeLayoutQuestionbankBack'", RelativeLayout.class);
    target.radioButtonQuestionbankLookQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_lookQuestion, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
    target.radioButtonQuestionbankDoQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_DoQuestion, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
    target.radioGroupQuestionbankChoose = Utils.findRequiredViewAsType(source, R.id.radioGroup_questionbank_choose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
    target.relativelayoutQuestionbankTopBar = Utils.findRequiredViewAsType(source, R.id.relativelayout_questionbank_topBar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
    target.frameLayoutQuestionbankContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_questionbank_container, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBankSActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound view releases the activity's references to the layout.
    target.textViewQuestionbankBackIcon = null;
    target.relativeLayoutQuestionbankBack = null;
    target.radioButtonQuestionbankLookQuestion = null;
    target.radioButtonQuestionbankDoQuestion = null;
    target.radioGroupQuestionbankChoose = null;
    target.relativelayoutQuestionbankTopBar = null;
    target.frameLayoutQuestionbankContainer = null;
  }
}
