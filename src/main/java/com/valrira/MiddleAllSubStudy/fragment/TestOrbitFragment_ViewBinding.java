/*
 * Binds each view field of TestOrbitFragment to its view in source by resource id, and clears
 * those fields again on unbind. findRequiredViewAsType throws when an id is missing or the view
 * has another type, naming the field in the message, so the layout ids and the field types must
 * match.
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

public class TestOrbitFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private TestOrbitFragment target;

  public TestOrbitFragment_ViewBinding(TestOrbitFragment target, View source) {
    this.target = target;

    // Each id must resolve in source to the class given, e.g. chart_testCount_Pie must be a
    // PieChart, or binding fails here.
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ccvBgChart = Utils.findRequiredViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
    target.ccvTestNum = Utils.findRequiredViewAsType(source, R.id.ccv_test_num, "field 'ccvTestNum'", BarChart.class);
    target.tvTimeChoose = Utils.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    target.chartTestCountPie = Utils.findRequiredViewAsType(source, R.id.chart_testCount_Pie, "field 'chartTestCountPie'", PieChart.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCompleteQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_complete_question_num, "field 'tvCompleteQuestionNum'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvDoQueationTime = Utils.findRequiredViewAsType(source, R.id.tv_do_queation_time, "field 'tvDoQueationTime'", TextView.class);
    target.gvSubject = Utils.findRequiredViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvTotalCompleteQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_total_complete_question_num, "field 'tvTotalCompleteQuestionNum'", TextView.class);
    target.tvTotalTightRate = Utils.findRequiredViewAsType(source, R.id.tv_total_tight_rate, "field 'tvTotalTightRate'", TextView.class);
    target.tvBeatStudentPercent = Utils.findRequiredViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
    target.llCheckLastStudyReport = Utils.findRequiredViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestOrbitFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the view tree; code using these
    // fields afterward sees null.
    target.crlRefresh = null;
    target.ccvBgChart = null;
    target.ccvTestNum = null;
    target.tvTimeChoose = null;
    target.chartTestCountPie = null;
    target.tvPercent = null;
    target.tvSubject = null;
    target.tvCompleteQuestionNum = null;
    target.tvRightRate = null;
    target.tvDoQueationTime = null;
    target.gvSubject = null;
    target.tvTotalCompleteQuestionNum = null;
    target.tvTotalTightRate = null;
    target.tvBeatStudentPercent = null;
    target.llCheckLastStudyReport = null;
  }
}
