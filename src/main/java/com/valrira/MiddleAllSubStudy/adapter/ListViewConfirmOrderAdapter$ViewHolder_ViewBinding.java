/*
 * Connects each view field of the confirm-order row holder to its child view in an inflated row,
 * and later clears those fields again. The constructor looks up every id under the given source
 * view and casts the result to the field's type, so the holder is complete once it returns. unbind
 * drops the holder reference before nulling the fields, which makes a second call fail rather than
 * run twice. ButterKnife.bind, called from the holder's constructor in
 * ListViewConfirmOrderAdapter, finds this class by the holder's class name.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class ListViewConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and that null is how a later unbind call knows
   * the bindings are already gone.
   */
  private ListViewConfirmOrderAdapter.ViewHolder target;

  public ListViewConfirmOrderAdapter$ViewHolder_ViewBinding(ListViewConfirmOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the row
    // or the view has another type. So removing any of these ids from the layout breaks row
    // creation instead of leaving a null field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ttvVideo = Utils.findRequiredViewAsType(source, R.id.ttv_video, "field 'ttvVideo'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_videoNum, "field 'tvVideoNum'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_testNum, "field 'tvTestNum'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.llSubInfo = Utils.findRequiredViewAsType(source, R.id.ll_sub_info, "field 'llSubInfo'", LinearLayout.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
    target.tvYpriceLine = Utils.findRequiredViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
    target.rlYprice = Utils.findRequiredViewAsType(source, R.id.rl_yprice, "field 'rlYprice'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
    // This field uses the project's IconTextView, so the view with id tv_courseIcon in the row
    // layout must be of that class or the cast check fails.
    target.tvCourseIcon = Utils.findRequiredViewAsType(source, R.id.tv_courseIcon, "field 'tvCourseIcon'", IconTextView.class);
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
  }

  @Override
  public void unbind() {
    ListViewConfirmOrderAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.ttvVideo = null;
    target.tvVideoNum = null;
    target.tvTest = null;
    target.tvTestNum = null;
    target.llInfoContainer = null;
    target.tvSub = null;
    target.llSubInfo = null;
    target.tvValidity = null;
    target.tvPrice = null;
    target.tvYprice = null;
    target.tvYpriceLine = null;
    target.rlYprice = null;
    target.rlContent = null;
    target.tvCourse = null;
    target.tvCourseNum = null;
    target.tvCourseIcon = null;
    target.rlCourse = null;
    target.lvCourse = null;
  }
}
