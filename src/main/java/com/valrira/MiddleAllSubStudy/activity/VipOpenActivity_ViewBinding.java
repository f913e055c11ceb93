/*
 * Binds the ten view fields of VipOpenActivity to their layout ids and clears them again. Both
 * constructors do the lookup at once. findRequiredViewAsType throws when an id is absent or its
 * view has another type. unbind nulls every field and may run only once per binding.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class VipOpenActivity_ViewBinding implements Unbinder {
  private VipOpenActivity target;

  public VipOpenActivity_ViewBinding(VipOpenActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipOpenActivity_ViewBinding(VipOpenActivity target, View source) {
    this.target = target;

    // The field named like a text view is bound as an ImageView, matching its declared type.
    target.tvVipOpenTop = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_top, "field 'tvVipOpenTop'", ImageView.class);
    target.tvVipOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_time, "field 'tvVipOpenTime'", TextView.class);
    target.tvVipOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_price, "field 'tvVipOpenPrice'", TextView.class);
    target.itvWxpay = Utils.findRequiredViewAsType(source, R.id.itv_wxpay, "field 'itvWxpay'", IconTextView.class);
    target.ivWxpayCheck = Utils.findRequiredViewAsType(source, R.id.iv_wxpay_check, "field 'ivWxpayCheck'", ImageView.class);
    target.rlWxpay = Utils.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    target.itvAlipay = Utils.findRequiredViewAsType(source, R.id.itv_alipay, "field 'itvAlipay'", IconTextView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    VipOpenActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipOpenTop = null;
    target.tvVipOpenTime = null;
    target.tvVipOpenPrice = null;
    target.itvWxpay = null;
    target.ivWxpayCheck = null;
    target.rlWxpay = null;
    target.itvAlipay = null;
    target.ivAlipayCheck = null;
    target.rlAlipay = null;
    target.btnConfirm = null;
  }
}
