/*
 * Binds the course fragment's views to its fields and later releases them, as a Butter Knife
 * Unbinder. The constructor looks up each view by resource id under the given root view and writes
 * it into the matching field of the target fragment. unbind nulls those same fields and drops the
 * target, so the fragment no longer holds the view tree. The constructor runs once before unbind,
 * and unbind may run only once.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;

public class ExcellentCourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ExcellentCourseFragment target;

  public ExcellentCourseFragment_ViewBinding(ExcellentCourseFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the layout or the view is not of the
    // given class. The quoted field name appears in the message, so the layout and these fields
    // must change together.
    target.ivServise = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivServise'", ImageView.class);
    target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", FrameLayout.class);
    target.tvTopbarChangeSub = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarChangeSub'", TextView.class);
    target.rlTopbarRight = Utils.findRequiredViewAsType(source, R.id.rl_topbar_right, "field 'rlTopbarRight'", RelativeLayout.class);
    // Fetched as a plain View, with no class check.
    target.mask = Utils.findRequiredView(source, R.id.view_home_mask, "field 'mask'");
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", IconTextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", IconTextView.class);
  }

  @Override
  public void unbind() {
    ExcellentCourseFragment target = this.target;
    // Fails loudly instead of silently doing nothing on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServise = null;
    target.tlCourse = null;
    target.vpCourse = null;
    target.layout_loading = null;
    target.tvTopbarChangeSub = null;
    target.rlTopbarRight = null;
    target.mask = null;
    target.llFilter = null;
    target.layoutBlank = null;
    target.tvVersion = null;
    target.tvGrade = null;
  }
}
