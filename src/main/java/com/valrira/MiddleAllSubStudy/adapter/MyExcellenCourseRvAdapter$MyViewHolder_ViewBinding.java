/*
 * Connects the views of one course card to the fields of MyExcellenCourseRvAdapter.MyViewHolder,
 * and later clears them. The constructor looks up each view by id in the source row and assigns it
 * to the holder. ButterKnife's required lookup throws if an id is missing or has the wrong type.
 * unbind nulls the same fields and drops the holder reference. A binding can therefore be cleared
 * only once.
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

public class MyExcellenCourseRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyExcellenCourseRvAdapter.MyViewHolder target;

  @UiThread
  public MyExcellenCourseRvAdapter$MyViewHolder_ViewBinding(MyExcellenCourseRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup carries the field's name in its message, so a missing id or a wrong view type
    // reports which field failed.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYPrice = Utils.findRequiredViewAsType(source, R.id.tv_y_price, "field 'tvYPrice'", TextView.class);
    // divider is fetched as a plain View rather than a typed widget, because only its background
    // is changed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExcellenCourseRvAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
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
