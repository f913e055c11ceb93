/*
 * Binds the twelve views of one course row into the fields of a
 * RvCourseCenterAdapter.CourseViewHolder, and later clears them again. The constructor looks up
 * each view by id under the given root view and casts it to the field's type.
 * Utils.findRequiredViewAsType fails with an exception when an id is absent or the type does not
 * match, and the field name string is used in that message. unbind nulls every field it set, and
 * it may run only once per binding.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvCourseCenterAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  private RvCourseCenterAdapter.CourseViewHolder target;

  public RvCourseCenterAdapter$CourseViewHolder_ViewBinding(RvCourseCenterAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only under source, so the ids must exist in the inflated row layout or
    // construction fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSerialized = Utils.findRequiredViewAsType(source, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvExerc = Utils.findRequiredViewAsType(source, R.id.tv_exerc, "field 'tvExerc'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCjbOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_cjb_old_price, "field 'tvCjbOldPrice'", TextView.class);
    target.tvAddShoppingcar = Utils.findRequiredViewAsType(source, R.id.tv_add_shoppingcar, "field 'tvAddShoppingcar'", TextView.class);
    target.tvCjbOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_cjb_old_price_line, "field 'tvCjbOldPriceLine'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local first so the fields can still be cleared after the member
    // reference is dropped.
    RvCourseCenterAdapter.CourseViewHolder target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivPic = null;
    target.tvSerialized = null;
    target.tvVideo = null;
    target.tvExerc = null;
    target.tvBuyCount = null;
    target.llContent = null;
    target.tvPrice = null;
    target.tvCjbOldPrice = null;
    target.tvAddShoppingcar = null;
    target.tvCjbOldPriceLine = null;
  }
}
