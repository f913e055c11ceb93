/*
 * Binds the twelve views of a package row to RvPackagelistAdapter.ViewHolder and releases them
 * again. The constructor looks up each id in the row view and stores the view in the holder field
 * of the same name. unbind clears target first, then nulls all twelve fields, so the holder stops
 * referencing its views. unbind can run only once per binding.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvPackagelistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvPackagelistAdapter.ViewHolder target;

  public RvPackagelistAdapter$ViewHolder_ViewBinding(RvPackagelistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws
    // IllegalStateException naming the quoted field. The layout passed in must therefore hold all
    // twelve ids.
    target.ivPackagePic = Utils.findRequiredViewAsType(source, R.id.iv_package_pic, "field 'ivPackagePic'", ImageView.class);
    target.tvPackageBuyerNum = Utils.findRequiredViewAsType(source, R.id.tv_package_buyer_num, "field 'tvPackageBuyerNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.tvFavorableSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_favorable_super_coin_price, "field 'tvFavorableSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price, "field 'tvSuperCoinPrice'", TextView.class);
    // tvSuperCoinPriceLine is bound as a TextView, although the adapter only sets its width.
    target.tvSuperCoinPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price_line, "field 'tvSuperCoinPriceLine'", TextView.class);
  }

  @Override
  public void unbind() {
    RvPackagelistAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPackagePic = null;
    target.tvPackageBuyerNum = null;
    target.tvTitle = null;
    target.tvCourse = null;
    target.tvCourseNum = null;
    target.tvVideo = null;
    target.tvVideoNum = null;
    target.tvExercise = null;
    target.tvExerciseNum = null;
    target.tvFavorableSuperCoinPrice = null;
    target.tvSuperCoinPrice = null;
    target.tvSuperCoinPriceLine = null;
  }
}
