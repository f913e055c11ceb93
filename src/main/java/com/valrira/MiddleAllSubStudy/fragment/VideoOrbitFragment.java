/*
 * Shows a student's video-learning statistics: a pie chart of per-module shares, a module grid,
 * lifetime totals and a bar chart of daily watch time. loadData fires two independent requests.
 * The pie callback fills the totals and calls handlePieData, and the bar callback calls
 * handleColumnData. The isPieDataBack and isColumnDataBack flags let whichever request finishes
 * second end the pull-to-refresh and hide the loading window. moduleList and pieItemPosList are
 * shared by the pie, the grid and the selection listener, so a tap on a grid cell or a slice maps
 * back to the same module.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoHistoryActivity;
import com.valrira.MiddleAllSubStudy.adapter.GridViewModuleAdapter;
import com.valrira.MiddleAllSubStudy.adapter.GridViewTimeChooseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.SubjectIndexData;
import com.valrira.MiddleAllSubStudy.bean.VideoLearnInfoBean;
import com.valrira.MiddleAllSubStudy.bean.VideoWatchTimeBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.MPChartHelper;
import com.valrira.MiddleAllSubStudy.view.MyGridView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 视频轨迹
 */

public class VideoOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    CanRefreshLayout crlRefresh;
    TextView tvTimeChoose;
    PieChart chartVideoCountPie;
    TextView tvPercent;
    TextView tvSubject;
    TextView tvWatchedVideoNum;
    TextView tvNotWatchedVideoNum;
    TextView tvWatchedVideoTime;
    MyGridView gvSubject;
    TextView tvAllWatchedVideoNum;
    TextView tvAllWatchedVideoTime;
    TextView tvBeatStudentPercent;
    BarChart ccvBgChart;
    BarChart ccvWhatchTime;
    LinearLayout llCheckLastStudyReport;
    /**
     * Sent with the pie request. It starts as "week" and is replaced from patternArr when a period
     * is picked in the time dialog.
     */
    private String pattern = "week";//筛选时间

    private String[] timeArr;//时间选择数组
    private String[] patternArr;//时间选择对应pattern数组
    private String[] moduleCircleBgRef;//模块圆圈背景资源
    private String[] moduleColorRef;//模块颜色资源
    private List<Float> columnData;//柱状数据集合
    private List<String> weekData; //一周的周数据
    private List<Integer> dataColors; //柱状颜色集合
    private List<SubjectIndexData> moduleList;//模块数据
    /**
     * Maps each pie slice index to the grid position of its module. This is needed because modules
     * with a zero value are shown in the grid but left out of the pie.
     */
    private List<Integer> pieItemPosList;//真正饼状图的Item位置
    /**
     * Together with isColumnDataBack, this is cleared at the start of each load and set by each
     * callback on success or error. The loading UI therefore closes only once both requests have
     * answered.
     */
    private boolean isPieDataBack = false;//饼状图是否获取到了数据
    private boolean isColumnDataBack = false;//柱状图是否获取到了数据

    private int nodataColor;//无数据颜色

    private List<Integer> nodataColors;
    /**
     * Upper bound passed to the background bar chart; it only ever grows, inside handleColumnData.
     */
    private float maxData;//柱状背景图的最大值

    private VideoLearnInfoBean learnInfoBean;//饼状图数据
    private VideoWatchTimeBean watchTimeBean;//柱状图数据
    private GridViewModuleAdapter moduleAdapter;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return mInflater.inflate(R.layout.fragment_video_orbit, null, false);
    }

    @Override
    public void initHolder(View mRootView) {
        crlRefresh.setOnRefreshListener(this);
        // Color used by the empty pie and the empty background bars until data arrives.
        nodataColor = mContext.getResources().getColor(R.color.nodata_color);
        MPChartHelper.setNoDataPiechart(chartVideoCountPie, nodataColor);

        nodataColors = new ArrayList<>();
        nodataColors.add(ContextCompat.getColor(mContext, R.color.nodata_color));
        // Axis labels for the week, derived from the day of week of the token store's request
        // time. They are recomputed whenever bar data arrives.
        weekData = DateUtils.getWeekData(DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));
        // Draws the background bars with a maximum of 0, so the chart shows an empty frame before
        // the first load.
        MPChartHelper.setNoDataBarchart(ccvBgChart, weekData, nodataColors, 0f);
        dataColors = new ArrayList<>();
        columnData = new ArrayList<>();
        moduleList = new ArrayList<>();
        pieItemPosList = new ArrayList<>();
    }

    @Override
    public void initData() {
        timeArr = getResources().getStringArray(R.array.arrTime);
        patternArr = getResources().getStringArray(R.array.arrTimePattern);
        moduleCircleBgRef = getResources().getStringArray(R.array.moduleCircleBgResId);
        moduleColorRef = getResources().getStringArray(R.array.moduleColorStr);

        // The adapter holds the same moduleList instance that handlePieData clears and refills, so
        // a later notifyDataSetChanged is enough to refresh the grid.
        moduleAdapter = new GridViewModuleAdapter(mContext, moduleList);
        gvSubject.setAdapter(moduleAdapter);
        // The first load uses the default "week" pattern.
        loadData(false);
    }

    @Override
    public void bindListener() {
        chartVideoCountPie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops scrolling parents from taking the gesture, so the pie can be rotated and
                // tapped. Returning false still lets the chart handle the event itself.
                chartVideoCountPie.getParent().requestDisallowInterceptTouchEvent(true); //拦截纵向滑动
                return false;
            }
        });
        chartVideoCountPie.setOnChartValueSelectedListener(new ValueTouchListener());
        gvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the pie slice whose grid position equals the tapped one. Modules with a
                // zero value have no slice, so tapping them changes nothing. Highlighting with the
                // listener flag set to true makes onValueSelected refresh the detail texts.
                int size = pieItemPosList.size();
                for (int i = 0; i < size; i++) {
                    if (pieItemPosList.get(i) == position) {
                        chartVideoCountPie.highlightValue(new Highlight(i, moduleList.get(position).getModuleValue(), 0), true);
                    }
                }
            }
        });
        tvTimeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeChooseDialog();
            }
        });
        llCheckLastStudyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the detail texts for a selected slice by searching moduleList for a module whose value
     * equals the slice's Y value. If two modules have equal values, the later one wins. If none
     * matches, a fresh empty ModulesBean is used.
     */
    private class ValueTouchListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight h) {
            VideoLearnInfoBean.ModulesBean modulesBean = new VideoLearnInfoBean.ModulesBean();
            for (SubjectIndexData bean : moduleList) {
                if (e.getY() == bean.getModuleValue()) {
                    modulesBean = bean.getVideModulesBean();
                }
            }
            tvWatchedVideoNum.setText(String.valueOf(modulesBean.getLooked()));
            tvNotWatchedVideoNum.setText(String.valueOf(modulesBean.getVideos() - modulesBean.getLooked()));
            // The times string is parsed and printed with two decimals in English locale, e.g.
            // "3.5" becomes "3.50" whatever the device locale.
            tvWatchedVideoTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(modulesBean.getTimes())));
            // The percent is the slice value rounded, e.g. 33.6 shows as "34%".
            tvPercent.setText(Math.round(e.getY()) + "%");
            // The long module name is swapped for its short label, the same mapping handlePieData
            // applies.
            if (modulesBean.getName().equals("趣味思维数学")) {
                tvSubject.setText("趣味数学");
            } else {
                tvSubject.setText(modulesBean.getName());
            }
        }

        @Override
        public void onNothingSelected() {

        }
    }

    /*
        显示时间选择Dialog
    */
    private void showTimeChooseDialog() {
        // The dialog is shown before its layout is set. This way the content goes into an already
        // created window instead of being replaced when the dialog builds its own content.
        final AlertDialog timeChooseBuilder = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        final Window window = timeChooseBuilder.getWindow();
        timeChooseBuilder.show();

        window.setContentView(R.layout.alertdialog_time_choose);
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog width is 84% of the display width, e.g. 1080 px gives 907.
        p.width = (int) (d.getWidth() * 0.84);
        window.setAttributes(p);

        GridView gv_type = (GridView) window.findViewById(R.id.gv_time);
        // The adapter receives the currently shown label along with all choices.
        gv_type.setAdapter(new GridViewTimeChooseAdapter(mContext, timeArr, tvTimeChoose.getText().toString()));
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label and the pattern are taken at the same index, so arrTime and
                // arrTimePattern must be in the same order and of equal length.
                tvTimeChoose.setText(timeArr[position]);
                pattern = patternArr[position];
                timeChooseBuilder.dismiss();
                loadData(false);
            }
        });
    }

    /*
    加载数据
    */
    public void loadData(boolean isRefresh) {
        // Both flags are reset before the requests start, so flags left from the previous load
        // cannot close the loading window early.
        isPieDataBack = false;
        isColumnDataBack = false;
        showLoadWindow("努力加载中...");
        // The pie request uses the currently selected pattern.
        mAPIService.getVideoLearnInfoData(499, pattern).enqueue(new HttpCallback<BaseResponse<VideoLearnInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoLearnInfoBean>> call, BaseResponse<VideoLearnInfoBean> response) {
                isPieDataBack = true;
                learnInfoBean = response.getData();

                //累计完成视频
                int aComplete = learnInfoBean.getAmount().getComplete();
                // A zero count shows as "--" instead of "0".
                if (aComplete != 0) {
                    tvAllWatchedVideoNum.setText(String.valueOf(aComplete));
                } else {
                    tvAllWatchedVideoNum.setText("--");
                }

                //累计学习强化时长
                String aMins = learnInfoBean.getAmount().getTotal();
                if (!TextUtils.isEmpty(aMins)) {
                    // The total arrives as a string of minutes and is rounded to whole minutes.
                    // DateUtils.minToHour then splits it into hour and minute strings.
                    int aHour = Math.round(Float.parseFloat(aMins));
                    String[] a_time = DateUtils.minToHour(aHour);
                    SpannableString ssAllTime;
                    // With hours, e.g. {"2","15"} gives "2h15mins", and the "h" at index 1 and the
                    // last four characters "mins" get the smaller gray style. Without hours, e.g.
                    // "15mins", the style runs from index 2 to the end.
                    if (!a_time[0].equals("0")) {
                        String dataTime = a_time[0] + "h" + a_time[1] + "mins";
                        ssAllTime = new SpannableString(dataTime);
                        ssAllTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), a_time[0].length(), a_time[0].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssAllTime.setSpan(new AbsoluteSizeSpan(15, true), a_time[0].length(), a_time[0].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssAllTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), dataTime.length() - 4, dataTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssAllTime.setSpan(new AbsoluteSizeSpan(15, true), dataTime.length() - 4, dataTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        String dataTime = a_time[1] + "mins";
                        ssAllTime = new SpannableString(dataTime);
                        ssAllTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), a_time[1].length(), dataTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssAllTime.setSpan(new AbsoluteSizeSpan(15, true), a_time[1].length(), dataTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // A total that rounds to zero minutes yields "0mins" and is shown as "--".
                    if (!ssAllTime.toString().equals("0mins")) {
                        tvAllWatchedVideoTime.setText(ssAllTime);
                    } else {
                        tvAllWatchedVideoTime.setText("--");
                    }
                } else {
                    tvAllWatchedVideoTime.setText("--");
                }
                //打败学生
                double bBeat = learnInfoBean.getAmount().getBeat();
                // A nonzero beat value such as 85.5 becomes "85.5%", with only the trailing % sign
                // styled smaller.
                if (bBeat != 0) {
                    String dataPercent = bBeat + "%";
                    SpannableString ssPercent = new SpannableString(dataPercent);
                    ssPercent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.font_a2)), dataPercent.length() - 1, dataPercent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssPercent.setSpan(new AbsoluteSizeSpan(15, true), dataPercent.length() - 1, dataPercent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvBeatStudentPercent.setText(ssPercent);
                } else {
                    tvBeatStudentPercent.setText("--");
                }
                // Refreshes the pie, grid and detail texts from learnInfoBean before possibly
                // closing the loading UI.
                handlePieData();
                if (isColumnDataBack) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // An error still counts as an answer, so whichever callback runs last can close
                // the loading UI.
                isPieDataBack = true;
                if (isColumnDataBack) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

            }
        });

        // The bar request always asks for "week", whatever pattern is selected.
        mAPIService.getVideoWatchTimeData(499, "week").enqueue(new HttpCallback<BaseResponse<VideoWatchTimeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoWatchTimeBean>> call, BaseResponse<VideoWatchTimeBean> response) {
                isColumnDataBack = true;
                // The week labels are recomputed per response, so they follow the latest request
                // time.
                weekData = DateUtils.getWeekData(DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));
                watchTimeBean = response.getData();
                handleColumnData();
                if (isPieDataBack) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                isColumnDataBack = true;
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                if (isPieDataBack) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }
        });
    }

    //处理柱形数据
    private void handleColumnData() {
        // Old bars and colors are cleared first. If the chart list is missing or empty, the method
        // returns and both charts keep what they last drew.
        columnData.clear();
        dataColors.clear();
        List<VideoWatchTimeBean.ChartBean> chartList = watchTimeBean.getChart();
        if (chartList == null || chartList.size() == 0) {
            return;
        }
        List<VideoWatchTimeBean.ChartBean> watchTimeList = watchTimeBean.getChart();
        // The first chart entry only seeds max; bars are built from entry 1 onward, so N entries
        // yield N-1 bars.
        Float max = Float.valueOf(watchTimeList.get(0).getTotal());
        int size = watchTimeBean.getChart().size();
        for (int i = 1; i < size; i++) {
            Float mins = Float.valueOf(watchTimeBean.getChart().get(i).getTotal());
            columnData.add(mins);
            if (mins > max) {
                max = mins;
            }
        }
        int dataSize = columnData.size();
        for (int i = 0; i < dataSize; i++) {
            Float data = columnData.get(i);
            if (maxData < columnData.get(i)) {
                maxData = columnData.get(i);
            }
            // Colors are split by thirds of max. For example, with max 90, a value of 20 gets the
            // first color, 45 the second and 80 the third. Zero falls to the else branch and gets
            // the third color.
            if (data > 0 && data <= max / 3) {
                dataColors.add(Color.parseColor("#A492F1"));
            } else if (data > max / 3 && data <= max * 2 / 3) {
                dataColors.add(Color.parseColor("#9FD4FD"));
            } else {
                dataColors.add(Color.parseColor("#AAEFFF"));
            }
        }
        // The background bars are scaled to maxData. The foreground bars draw columnData with
        // dataColors in the same order.
        MPChartHelper.setNoDataBarchart(ccvBgChart, weekData, nodataColors, maxData);
        MPChartHelper.setBarChart(ccvWhatchTime, weekData, columnData, 2, null, dataColors, true, true);
    }

    /**
     * 处理饼状图数据
     */
    protected void handlePieData() {
        moduleList.clear();
        pieItemPosList.clear();
        List<Float> valueList = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<VideoLearnInfoBean.ModulesBean> modulesBeanList = new ArrayList<>();
        // Module order follows the map's entry order, which also decides the color and grid
        // position assigned below.
        Set<Map.Entry<String, VideoLearnInfoBean.ModulesBean>> modulesSize = learnInfoBean.getModules().entrySet();
        for (Map.Entry<String, VideoLearnInfoBean.ModulesBean> item : modulesSize) {
            VideoLearnInfoBean.ModulesBean modulesBean = item.getValue();
            if (modulesBean.getName().equals("趣味思维数学")) {
                // The module's percent string is parsed as its slice value; a non-numeric percent
                // throws NumberFormatException.
                moduleList.add(new SubjectIndexData(modulesBean, "趣味数学", Float.parseFloat(modulesBean.getPercent())));
            } else {
                moduleList.add(new SubjectIndexData(modulesBean, modulesBean.getName(), Float.parseFloat(modulesBean.getPercent())));
            }
        }
        int moduleSize = modulesSize.size();
        for (int i = 0; i < moduleSize; i++) {
            // With up to six modules, each gets the background and color at its own index in the
            // resource arrays, so those arrays need at least that many entries. With seven or
            // more, all modules share the first entry.
            if (modulesSize.size() < 7) {//此处为模块分配背景和颜色
                moduleList.get(i).setModuleBgResId(getResources().getIdentifier(moduleCircleBgRef[i], "drawable", mContext.getPackageName()));
                moduleList.get(i).setModuleColor(Color.parseColor(moduleColorRef[i]));
            } else {
                moduleList.get(i).setModuleBgResId(getResources().getIdentifier(moduleCircleBgRef[0], "drawable", mContext.getPackageName()));
                moduleList.get(i).setModuleColor(Color.parseColor(moduleColorRef[0]));
            }
            //过滤掉保存的饼状图数据中的空值
            float value = moduleList.get(i).getModuleValue();
            // Zero-valued modules stay in moduleList for the grid but are left out of the pie
            // values, the colors and pieItemPosList.
            if (value != 0) {
                valueList.add(value);
                colors.add(moduleList.get(i).getModuleColor());
                pieItemPosList.add(i);
                modulesBeanList.add(moduleList.get(i).getVideModulesBean());
            }
        }
        moduleAdapter.notifyDataSetChanged();
        if (valueList.size() != 0) {
            chartVideoCountPie.setTouchEnabled(true);
            MPChartHelper.setPieChart(chartVideoCountPie, valueList, colors, false, true);
            // Highlights the first slice without the listener flag, so the detail texts are set by
            // the block below rather than by onValueSelected.
            chartVideoCountPie.highlightValue(new Highlight(0, valueList.get(0), 0));
        } else {
            chartVideoCountPie.setTouchEnabled(false);
            MPChartHelper.setNoDataPiechart(chartVideoCountPie, nodataColor);
        }

        if (modulesBeanList.size() != 0) {
            VideoLearnInfoBean.ModulesBean modulesBean = modulesBeanList.get(0);
            tvWatchedVideoNum.setText(String.valueOf(modulesBean.getLooked()));
            tvNotWatchedVideoNum.setText(String.valueOf(modulesBean.getVideos() - modulesBean.getLooked()));
            tvWatchedVideoTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(modulesBean.getTimes())));
            // Here the percent comes from the module's string, e.g. "12.4" shows as "12%".
            tvPercent.setText(Math.round(Float.parseFloat(modulesBean.getPercent())) + "%");
            if (modulesBean.getName().equals("趣味思维数学")) {
                tvSubject.setText("趣味数学");
            } else {
                tvSubject.setText(modulesBean.getName());
            }
        } else {
            // With no nonzero module, the detail texts are reset to zeros and placeholders.
            tvWatchedVideoNum.setText("0");
            tvNotWatchedVideoNum.setText("0");
            tvWatchedVideoTime.setText("0");
            tvPercent.setText("--");
            tvSubject.setText("");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads both charts with the current pattern.
        loadData(true);
    }
}
