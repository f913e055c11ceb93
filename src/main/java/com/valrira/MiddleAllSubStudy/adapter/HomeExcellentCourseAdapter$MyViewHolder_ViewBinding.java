/*
 * Wires the eight views of one course row into a course holder and later releases them; the
 * constructor fills the holder's fields from the inflated row, and unbind may run only once, after
 * which the holder no longer references any of those views.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class HomeExcellentCourseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeExcellentCourseAdapter.MyViewHolder target;

  @UiThread
  public HomeExcellentCourseAdapter$MyViewHolder_ViewBinding(
      HomeExcellentCourseAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row has no view with that id
    // or the view has another type, so a layout mismatch shows up as soon as a holder is built
    // rather than at bind time.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYPrice = Utils.findRequiredViewAsType(source, R.id.tv_y_price, "field 'tvYPrice'", TextView.class);
    // The divider is needed only as a plain View, so no type check is made.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExcellentCourseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvVideo = null;
    target.tvTest = null;
    target.tvBuyCount = null;
    target.tvPrice = null;
    target.tvYPrice = null;
    target.divider = null;
  }
}
