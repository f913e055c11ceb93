/*
 * Binds the twenty views of the cash-withdrawal screen onto the activity's package-visible fields,
 * and clears them again on unbind. The one-argument constructor searches from the window's decor
 * view. The two-argument constructor looks up each id with Utils.findRequiredViewAsType, so a
 * missing view or a view of the wrong type fails immediately, before any listener in the activity
 * uses it. unbind clears the stored target first, which turns a second call into an
 * IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RequestCashBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses that null as its cleared
   * marker.
   */
  private RequestCashBackActivity target;

  @UiThread
  public RequestCashBackActivity_ViewBinding(RequestCashBackActivity target) {
    // Delegates with the decor view as root, so lookups cover the whole content layout set in the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestCashBackActivity_ViewBinding(RequestCashBackActivity target, View source) {
    // The target is stored before any lookup, and every field below is assigned on it.
    this.target = target;

    // Each call needs the id, a description of the field for the error message, and the expected
    // class, which is checked before the field is assigned.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomService'", ImageView.class);
    target.ivAddCashAccount = Utils.findRequiredViewAsType(source, R.id.iv_add_cash_account, "field 'ivAddCashAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvChangeAccount = Utils.findRequiredViewAsType(source, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    target.llHaveAccount = Utils.findRequiredViewAsType(source, R.id.ll_have_account, "field 'llHaveAccount'", LinearLayout.class);
    target.etCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    target.ivCleanCashInput = Utils.findRequiredViewAsType(source, R.id.iv_clean_cash_input, "field 'ivCleanCashInput'", ImageView.class);
    target.tvCanGetCash = Utils.findRequiredViewAsType(source, R.id.tv_can_get_cash, "field 'tvCanGetCash'", TextView.class);
    target.tvGetAllCash = Utils.findRequiredViewAsType(source, R.id.tv_get_all_cash, "field 'tvGetAllCash'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    target.tvSureGetCash = Utils.findRequiredViewAsType(source, R.id.tv_sure_get_cash, "field 'tvSureGetCash'", TextView.class);
    target.llGetCashContainer = Utils.findRequiredViewAsType(source, R.id.ll_get_cash_container, "field 'llGetCashContainer'", LinearLayout.class);
    target.tvInviteAgain = Utils.findRequiredViewAsType(source, R.id.tv_invite_again, "field 'tvInviteAgain'", TextView.class);
    target.llGetCashSucceed = Utils.findRequiredViewAsType(source, R.id.ll_get_cash_succeed, "field 'llGetCashSucceed'", LinearLayout.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
    target.llGetCashFailed = Utils.findRequiredViewAsType(source, R.id.ll_get_cash_failed, "field 'llGetCashFailed'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The id iv_customer_service_num is bound as a TextView, because the badge count is written to
    // it as text.
    target.tvCustomServiceNum = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_num, "field 'tvCustomServiceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCashBackActivity target = this.target;
    // Throwing here makes a double unbind visible instead of silently nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an exception while clearing still leaves the
    // binding marked as cleared.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.ivBack = null;
    target.ivCustomService = null;
    target.ivAddCashAccount = null;
    target.tvAccount = null;
    target.tvChangeAccount = null;
    target.llHaveAccount = null;
    target.etCash = null;
    target.ivCleanCashInput = null;
    target.tvCanGetCash = null;
    target.tvGetAllCash = null;
    target.etCaptcha = null;
    target.tvSendCaptcha = null;
    target.tvSureGetCash = null;
    target.llGetCashContainer = null;
    target.tvInviteAgain = null;
    target.llGetCashSucceed = null;
    target.tvTryAgain = null;
    target.llGetCashFailed = null;
    target.tvTitle = null;
    target.tvCustomServiceNum = null;
  }
}
