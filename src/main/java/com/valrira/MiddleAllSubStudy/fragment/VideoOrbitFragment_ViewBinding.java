/*
 * Binds fifteen views from the inflated layout by id into the package-visible fields of
 * VideoOrbitFragment, and clears them again on unbind. Each lookup fails at once when the view is
 * absent or has another type, naming the field in the message. The constructor must run before the
 * fragment uses these fields, and unbind can succeed only once per binding.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.MyGridView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class VideoOrbitFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the fields. It is set to null afterwards so a second unbind is
   * detected.
   */
  private VideoOrbitFragment target;

  public VideoOrbitFragment_ViewBinding(VideoOrbitFragment target, View source) {
    this.target = target;

    // The ids and field types here must match the fragment_video_orbit layout. The string names
    // the field in the error raised on a mismatch.
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ccvBgChart = Utils.findRequiredViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
    target.ccvWhatchTime = Utils.findRequiredViewAsType(source, R.id.ccv_whatch_time, "field 'ccvWhatchTime'", BarChart.class);
    target.tvTimeChoose = Utils.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    target.chartVideoCountPie = Utils.findRequiredViewAsType(source, R.id.chart_videoCount_Pie, "field 'chartVideoCountPie'", PieChart.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_watched_video_num, "field 'tvWatchedVideoNum'", TextView.class);
    target.tvNotWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_not_watched_video_num, "field 'tvNotWatchedVideoNum'", TextView.class);
    target.tvWatchedVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_watched_video_time, "field 'tvWatchedVideoTime'", TextView.class);
    target.gvSubject = Utils.findRequiredViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvAllWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_all_watched_video_num, "field 'tvAllWatchedVideoNum'", TextView.class);
    target.tvAllWatchedVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_all_watched_video_time, "field 'tvAllWatchedVideoTime'", TextView.class);
    target.tvBeatStudentPercent = Utils.findRequiredViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
    target.llCheckLastStudyReport = Utils.findRequiredViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoOrbitFragment target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views, so the fragment does not keep them
    // once the bound view is gone.
    target.crlRefresh = null;
    target.ccvBgChart = null;
    target.ccvWhatchTime = null;
    target.tvTimeChoose = null;
    target.chartVideoCountPie = null;
    target.tvPercent = null;
    target.tvSubject = null;
    target.tvWatchedVideoNum = null;
    target.tvNotWatchedVideoNum = null;
    target.tvWatchedVideoTime = null;
    target.gvSubject = null;
    target.tvAllWatchedVideoNum = null;
    target.tvAllWatchedVideoTime = null;
    target.tvBeatStudentPercent = null;
    target.llCheckLastStudyReport = null;
  }
}
