/*
 * Connects the subject course fragment to the views of its layout and later disconnects them. The
 * constructor finds eighteen views by resource id under the root view and writes each one into a
 * field of the target fragment. unbind clears the same eighteen fields and the target reference,
 * so the view tree can no longer be reached through the fragment. unbind depends on the
 * constructor having set target, and it throws if it is called a second time.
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

public class ExcellentCourseWithSubjectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound until unbind. After that it is null, which marks the bindings
   * as cleared.
   */
  private ExcellentCourseWithSubjectFragment target;

  public ExcellentCourseWithSubjectFragment_ViewBinding(ExcellentCourseWithSubjectFragment target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, makes this throw immediately with the quoted
    // field name in the message. Any layout change must therefore keep these ids and classes.
    target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", FrameLayout.class);
    target.tvTopbarChangeSub = Utils.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'tvTopbarChangeSub'", TextView.class);
    target.rlTopbarRight = Utils.findRequiredViewAsType(source, R.id.rl_topbar_right, "field 'rlTopbarRight'", RelativeLayout.class);
    // mask and viewStatusBar are fetched as plain View, with no class check.
    target.mask = Utils.findRequiredView(source, R.id.view_home_mask, "field 'mask'");
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_topbar_arrow, "field 'ivArrow'", ImageView.class);
    target.llTopbarMiddle = Utils.findRequiredViewAsType(source, R.id.ll_topbar_middle, "field 'llTopbarMiddle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", IconTextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", IconTextView.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    // Field names and ids need not match; only the id and the class are checked. For example,
    // itvBack is read from itv_left.
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_left, "field 'itvBack'", IconTextView.class);
    target.tvCustomServiceNum = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_num, "field 'tvCustomServiceNum'", TextView.class);
    target.ivServise = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivServise'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExcellentCourseWithSubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    target.tlCourse = null;
    target.vpCourse = null;
    target.llContainer = null;
    target.layout_loading = null;
    target.tvTopbarChangeSub = null;
    target.rlTopbarRight = null;
    target.mask = null;
    target.llFilter = null;
    target.layoutBlank = null;
    target.ivArrow = null;
    target.llTopbarMiddle = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvGrade = null;
    target.viewStatusBar = null;
    target.itvBack = null;
    target.tvCustomServiceNum = null;
    target.ivServise = null;
  }
}
