/*
 * Looks up the eleven views of a shopping cart row by id in the source view and assigns each one
 * to the matching field of RvShoppingCartAdapter.ViewHolder. unbind then nulls the same eleven
 * fields and drops the reference to the holder.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvShoppingCartAdapter.ViewHolder target;

  @UiThread
  public RvShoppingCartAdapter$ViewHolder_ViewBinding(RvShoppingCartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view has a
    // different type. The quoted field name appears in that failure message, which helps trace a
    // mismatched layout.
    target.tvNameItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.tv_name_item_shoppingcart, "field 'tvNameItemShoppingcart'", TextView.class);
    target.tvSnameItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.tv_sname_item_shoppingcart, "field 'tvSnameItemShoppingcart'", TextView.class);
    target.ivShoppingcartSelect = Utils.findRequiredViewAsType(source, R.id.iv_shoppingcart_select, "field 'ivShoppingcartSelect'", ImageView.class);
    target.ivItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.iv_item_shoppingcart, "field 'ivItemShoppingcart'", ImageView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
    target.tvYpriceLine = Utils.findRequiredViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local so that this.target can be cleared before the fields are
    // reset, which makes any later unbind call fail at the null check.
    RvShoppingCartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field removes the holder's references to the row's views after unbinding,
    // so the row views are no longer held through these fields.
    target.tvNameItemShoppingcart = null;
    target.tvSnameItemShoppingcart = null;
    target.ivShoppingcartSelect = null;
    target.ivItemShoppingcart = null;
    target.tvCourseNum = null;
    target.tvVideoNum = null;
    target.rl = null;
    target.tvQuestionNum = null;
    target.tvPrice = null;
    target.tvYprice = null;
    target.tvYpriceLine = null;
  }
}
