/*
 * Shows a student's practice statistics: a pie chart and a grid of per-module shares, overall
 * totals with a beat percentage, and a bar chart of question counts per weekday. initHolder puts
 * both charts in their no-data look and allocates the lists. initData loads the resource arrays
 * and the grid adapter, then starts the first loadData. loadData fires two requests at once: the
 * module-info reply fills the totals and hands off to handlePieData, the question-count reply to
 * handleColumnData, and two shared flags let whichever reply comes last end the refresh and the
 * loading window. moduleList and pieItemPosList are shared by handlePieData, the grid click
 * handler and ValueTouchListener, so they must stay in step.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.adapter.GridViewModuleAdapter;
import com.valrira.MiddleAllSubStudy.adapter.GridViewTimeChooseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.IndexSubjectStudyData;
import com.valrira.MiddleAllSubStudy.bean.ModuleDoQuestionBean;
import com.valrira.MiddleAllSubStudy.bean.ModuleQuestionInfoBean;
import com.valrira.MiddleAllSubStudy.bean.SubjectIndexData;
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class TestOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener{
    CanRefreshLayout crlRefresh;
    BarChart ccvBgChart;
    BarChart ccvTestNum;
    TextView tvTimeChoose;
    PieChart chartTestCountPie;
    TextView tvPercent;
    TextView tvSubject;
    TextView tvCompleteQuestionNum;
    TextView tvRightRate;
    TextView tvDoQueationTime;
    MyGridView gvSubject;
    TextView tvTotalCompleteQuestionNum;
    TextView tvTotalTightRate;
    TextView tvBeatStudentPercent;
    LinearLayout llCheckLastStudyReport;
    /**
     * Labels shown in the time picker; patternArr holds the request key at the same index, so both
     * resource arrays must have equal length and order.
     */
    private String[] timeArr;
    private String[] patternArr;
    /**
     * Time-range key for the module-info request; it starts as "week" and is replaced when the
     * user picks a range in the dialog.
     */
    private String pattern="week";
    /**
     * Bar heights for ccvTestNum, rebuilt by handleColumnData; dataColors holds one color per
     * entry in the same order.
     */
    private List<Float> columnData;
    private List<String> weekData;
    private List<Integer> dataColors;

    private List<Integer> pieItemPosList;//扇形各项在模块列表中的位置
    private List<SubjectIndexData> moduleList;
    private GridViewModuleAdapter moduleAdapter;

    /**
     * Drawable names and color strings, looked up by module position in handlePieData.
     */
    private String[] moduleCircleBgRef;
    private String[] moduleColorRef;

    /**
     * One-element color list holding nodataColor, used for the background bar chart.
     */
    private List<Integer> nodataColors;
    private int nodataColor;

    private ModuleDoQuestionBean doQuestionBean;
    private ModuleQuestionInfoBean moduleQuesInfoBean;

    /**
     * Each request's callback sets its flag on success or error; the callback that finds the other
     * flag already set ends the refresh and hides the loading window.
     */
    private boolean isPieDataBack=false;
    private boolean isColumnDataBack=false;
    /**
     * Largest value in columnData, handed to the background bar chart on each column update; 0
     * when there is no data.
     */
    private float maxData;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_test_orbit, container, false);
        return view;
    }

    @Override
    public void initHolder(View view) {
        crlRefresh.setOnRefreshListener(this);
        nodataColors=new ArrayList<>();
        nodataColor=ContextCompat.getColor(mContext, R.color.nodata_color);
        nodataColors.add(nodataColor);
        // Both charts start in the no-data look so the screen is not blank before the first reply;
        // the week labels come from the token store's request time.
        MPChartHelper.setNoDataPiechart(chartTestCountPie,nodataColor);
        weekData= DateUtils.getWeekData(DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));
        MPChartHelper.setNoDataBarchart(ccvBgChart,weekData,nodataColors,0);
        dataColors = new ArrayList<>();
        columnData = new ArrayList<>();
        // handlePieData clears and refills this same list object and then calls
        // notifyDataSetChanged, so it is never reassigned after the adapter receives it in
        // initData.
        moduleList=new ArrayList<>();
        pieItemPosList=new ArrayList<>();
    }

    @Override
    public void initData() {
        timeArr=getResources().getStringArray(R.array.arrTime);
        patternArr=getResources().getStringArray(R.array.arrTimePattern);
        moduleCircleBgRef=getResources().getStringArray(R.array.moduleCircleBgResId);
        moduleColorRef=getResources().getStringArray(R.array.moduleColorStr);
        moduleAdapter=new GridViewModuleAdapter(mContext,moduleList);
        gvSubject.setAdapter(moduleAdapter);
        loadData(false);
    }

    @Override
    public void bindListener() {
        chartTestCountPie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops parent views from intercepting the gesture so the pie keeps the drag;
                // returning false still lets the chart handle the event itself.
                chartTestCountPie.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        chartTestCountPie.setOnChartValueSelectedListener(new ValueTouchListener());

        gvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //找到所点模块在扇形图中的位置并高亮
                int size = pieItemPosList.size();
                // pieItemPosList maps slice index to grid position, since zero-valued modules get
                // no slice: modules A=40, B=0, C=60 give [0, 2], so tapping C (i=2) highlights
                // slice 1 and tapping B highlights nothing.
                for(int index = 0; index < size; index++){
                    if(pieItemPosList.get(index)==i){
                        // Passing true makes the chart call its selection listener, so the detail
                        // texts follow the grid tap.
                        chartTestCountPie.highlightValue(new Highlight(index,moduleList.get(i).getModuleValue(),0),true);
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
                getStudyReport();
            }
        });
    }

    /**
     * Fetches the study report list and opens a WebDisActivity for each entry whose URL has an
     * http or https scheme, one activity per such entry; the loading window is hidden first in
     * both outcomes.
     */
    private void getStudyReport(){
        showLoadWindow("正在加载中...");
        mAPIService.getIndexSubjectStudyData().enqueue(new HttpCallback<BaseResponse<IndexSubjectStudyData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<IndexSubjectStudyData>> call, BaseResponse<IndexSubjectStudyData> response) {
                hideLoadWindow();
                List<IndexSubjectStudyData.StudyBean> datas=response.getData().getStudy();
                for(IndexSubjectStudyData.StudyBean bean:datas){
                    String url=bean.getUrl();
                    Uri uri=Uri.parse(url);
                    String scheme=uri.getScheme();
                    // Uri.getScheme returns null for a relative string such as "report/1", so null
                    // is tested before equalsIgnoreCase; "HTTPS" passes as well.
                    if(scheme==null||(!scheme.equalsIgnoreCase("http")&&!scheme.equalsIgnoreCase("https"))){
                        continue;
                    }
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    // The URL travels in the extras under the "jump_url" key.
                    bundle.putString("jump_url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }
    /**
     * Builds a centered dialog whose grid lists timeArr, with the current label passed in from
     * tvTimeChoose's text; picking item pos sets the label and pattern from the same index, closes
     * the dialog and reloads.
     */
    private void showTimeChooseDialog() {
        final AlertDialog timeChooseBuilder = new AlertDialog.Builder(mContext,R.style.dialog_center).create();
        final Window window = timeChooseBuilder.getWindow();
        // The dialog is shown first so the custom layout set next replaces its content rather than
        // being overwritten when the dialog is created.
        timeChooseBuilder.show();
        window.setContentView(R.layout.alertdialog_time_choose);
        Display display0 = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 84% of the display width: 1080 px gives (int) 907.2 = 907.
        lp.width = (int) (display0.getWidth() * 0.84);
        window.setAttributes(lp);
        GridView gvTime = (GridView) window.findViewById(R.id.gv_time);
        GridViewTimeChooseAdapter adapter = new GridViewTimeChooseAdapter(mContext,timeArr,tvTimeChoose.getText().toString());
        gvTime.setAdapter(adapter);
        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                tvTimeChoose.setText(timeArr[pos]);
                pattern=patternArr[pos];
                timeChooseBuilder.dismiss();
                loadData(false);
            }
        });
    }

    /**
     * Resets both flags, shows the loading window and sends both requests, which may finish in
     * either order. The module-info request uses the chosen pattern, while the question-count
     * request always asks for "week".
     */
    public void loadData(boolean isRefresh){
        isPieDataBack=false;
        isColumnDataBack=false;
        showLoadWindow("努力加载中...");
        mAPIService.getModuleQuestionInfoData(499,pattern).enqueue(new HttpCallback<BaseResponse<ModuleQuestionInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ModuleQuestionInfoBean>> call, BaseResponse<ModuleQuestionInfoBean> response) {
                isPieDataBack=true;
                moduleQuesInfoBean=response.getData();
                //总体完成题目数量
                int count = moduleQuesInfoBean.getAmount().getCount();
                // A zero count shows "--" for both totals, which also keeps the rate from dividing
                // by zero.
                if(count!=0){
                    tvTotalCompleteQuestionNum.setText(String.valueOf(count));
                    //总体正确率
                    float tightRate = (float) moduleQuesInfoBean.getAmount().getRight() / moduleQuesInfoBean.getAmount().getCount() * 100;
                    NumberFormat numberInstance = java.text.NumberFormat.getNumberInstance();
                    // At most two decimals, in the default locale's number format: 66.6666 becomes
                    // "66.67"; the last character, the "%", is then tinted and set to 15dp.
                    numberInstance.setMaximumFractionDigits(2);
                    String result = numberInstance.format(tightRate)+"%";
                    SpannableString spannableString = new SpannableString(result);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.font_a2)), result.length()-1, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(15,true), result.length()-1, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTotalTightRate.setText(spannableString);
                }else{
                    tvTotalCompleteQuestionNum.setText("--");
                    tvTotalTightRate.setText("--");
                }

                //击败学生百分比
                double beat = moduleQuesInfoBean.getAmount().getBeat();
                // A beat of exactly 0 shows "--"; otherwise the double is printed as is, so 12.5
                // shows "12.5%" and 30 shows "30.0%", with the same styled "%".
                if(beat!=0){
                    String s=beat+"%";
                    SpannableString spannableString = new SpannableString(s);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.font_a2)), s.length()-1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(15,true), s.length()-1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvBeatStudentPercent.setText(spannableString);
                }else{
                    tvBeatStudentPercent.setText("--");
                }
                handlePieData();
                if(isColumnDataBack){
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                isPieDataBack=true;
                // An error still counts as a reply, so the loading window closes once the other
                // request is done too.
                if(isColumnDataBack){
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

        mAPIService.getModuleDoQuestionData(499,"week").enqueue(new HttpCallback<BaseResponse<ModuleDoQuestionBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ModuleDoQuestionBean>> call, BaseResponse<ModuleDoQuestionBean> response) {
                isColumnDataBack=true;
                // Week labels are recomputed from the latest request time so the bar axis follows
                // the current day.
                weekData= DateUtils.getWeekData(DateUtils.getDayOfWeek(TokenStore.getTokenStore().getRequestTime()));
                doQuestionBean = response.getData();
                handleColumnData();
                if(isPieDataBack){
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                isColumnDataBack=true;
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                if(isPieDataBack){
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }
        });
    }

    /**
     * Turns the chart entries into bar values and colors, then redraws both bar charts. With no
     * entries it returns right after clearing, so the charts keep what they last drew.
     */
    private void handleColumnData(){
        columnData.clear();
        dataColors.clear();
        maxData=0;
        if(doQuestionBean.getChart()==null||doQuestionBean.getChart().size()==0){
            return;
        }
        // The first entry only seeds max; the loop starts at 1, so bars come from entries 1
        // onward: totals [5, 0, 12, 30] give columnData [0, 12, 30] and max 30.
        Float max = Float.valueOf(doQuestionBean.getChart().get(0).getTotal());
        int size = doQuestionBean.getChart().size();
        for (int k = 1; k < size; k++) {
            Float total = Float.valueOf(doQuestionBean.getChart().get(k).getTotal());
            columnData.add(total);
            if (total > max) {
                max = total;
            }
        }
        int size2 = columnData.size();
        for (int i = 0; i < size2; i++) {
            Float aFloat = columnData.get(i);
            if(maxData<columnData.get(i)){
                maxData=columnData.get(i);
            }
            // Three bands relative to max: with max 30, 8 takes the first color, 15 the second and
            // 25 the third; 0 fails the first test's lower bound and falls to the third color.
            if (aFloat>0&&aFloat <= max / 3) {
                dataColors.add(Color.parseColor("#A492F1"));
            } else if (aFloat > max / 3 && aFloat <= max * 2 / 3) {
                dataColors.add(Color.parseColor("#9FD4FD"));
            } else {
                dataColors.add(Color.parseColor("#AAEFFF"));
            }
        }

        // ccvBgChart gets the no-data color scaled by maxData, and ccvTestNum gets the real bars
        // with one color each.
        MPChartHelper.setNoDataBarchart(ccvBgChart,weekData,nodataColors,maxData);
        MPChartHelper.setBarChart(ccvTestNum,weekData,columnData,0,null,dataColors,true,true);
    }

    /**
     * Rebuilds moduleList from the modules map in its iteration order and gives each module a
     * drawable and a color. Only non-zero modules become pie slices, and their positions go into
     * pieItemPosList. The first slice is then highlighted, and its module's figures fill the
     * detail texts.
     */
    protected void handlePieData() {
        moduleList.clear();
        pieItemPosList.clear();
        List<Float> pieData=new ArrayList<>();
        List<Integer> pieColors=new ArrayList<>();
        List<ModuleQuestionInfoBean.ModulesBean> testModuleBeen=new ArrayList<>();
        //为扇形每个item填充内容
        Set<Map.Entry<String, ModuleQuestionInfoBean.ModulesBean>> entrySet = moduleQuesInfoBean.getModules().entrySet();
        Iterator<Map.Entry<String, ModuleQuestionInfoBean.ModulesBean>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ModuleQuestionInfoBean.ModulesBean> next = iterator.next();
            ModuleQuestionInfoBean.ModulesBean testBean = next.getValue();
            if(testBean.getName().equals("趣味思维数学")){
                // The module with this name is listed under the shorter label; the percent string
                // is parsed as the slice value, so a non-numeric percent throws
                // NumberFormatException.
                moduleList.add(new SubjectIndexData(testBean,"趣味数学",Float.parseFloat(testBean.getPercent())));
            }else{
                moduleList.add(new SubjectIndexData(testBean,testBean.getName(),Float.parseFloat(testBean.getPercent())));
            }
        }
        int moduleListSize = entrySet.size();
        for(int i=0; i<moduleListSize; i++){
            // With fewer than seven modules, each takes the resource entry at its own index, so
            // both arrays need at least that many entries; with seven or more, all share entry 0.
            if(entrySet.size()<7){
                //设置圆圈背景颜色
                moduleList.get(i).setModuleBgResId(getResources().getIdentifier(moduleCircleBgRef[i],"drawable",mContext.getPackageName()));
                //设置模块颜色
                moduleList.get(i).setModuleColor(Color.parseColor(moduleColorRef[i]));
            }else{
                //设置圆圈背景颜色
                moduleList.get(i).setModuleBgResId(getResources().getIdentifier(moduleCircleBgRef[0],"drawable",mContext.getPackageName()));
                //设置模块颜色
                moduleList.get(i).setModuleColor(Color.parseColor(moduleColorRef[0]));
            }

            // Zero-valued modules stay in the grid but get no slice, which is why slice and grid
            // positions can differ.
            if(moduleList.get(i).getModuleValue()!=0){
                pieData.add(moduleList.get(i).getModuleValue());
                pieColors.add(moduleList.get(i).getModuleColor());
                pieItemPosList.add(i);
                testModuleBeen.add(moduleList.get(i).getTestModuleBean());
            }
        }
        //变更模块数据后，adapter要主动重新加载
        moduleAdapter.notifyDataSetChanged();

        // With no non-zero module the pie is made untouchable and drawn as no-data.
        if(pieData.size()!=0){
            chartTestCountPie.setTouchEnabled(true);
            MPChartHelper.setPieChart(chartTestCountPie, pieData,  pieColors, false,true);
            // Highlight(x 0, the first value, dataset 0) selects the first slice; this overload
            // does not call the selection listener, so the texts are set directly below.
            Highlight highlight=new Highlight(0,pieData.get(0),0);
            chartTestCountPie.highlightValue(highlight);
        }else{
            chartTestCountPie.setTouchEnabled(false);
            MPChartHelper.setNoDataPiechart(chartTestCountPie,nodataColor);
        }

        if(testModuleBeen.size()!=0){
            ModuleQuestionInfoBean.ModulesBean moduleBean = testModuleBeen.get(0);
            tvCompleteQuestionNum.setText(String.valueOf(moduleBean.getCount()));
            tvRightRate.setText(String.valueOf(moduleBean.getRight_percent()));
            // Time is printed with two decimals and English digits: 3.456 becomes "3.46".
            tvDoQueationTime.setText(String.format(Locale.ENGLISH,"%.2f",moduleBean.getTimelen()));
            // The percent string is rounded to a whole number: "33.6" shows "34%".
            tvPercent.setText(Math.round(Float.parseFloat((moduleBean.getPercent())))+"%");
            if(moduleBean.getName().equals("趣味思维数学")){
                tvSubject.setText("趣味数学");
            }else{
                tvSubject.setText(moduleBean.getName());
            }
        }else{
            // With no slice the counts and time show zero, the percent "--" and the subject
            // nothing.
            tvCompleteQuestionNum.setText("0");
            tvRightRate.setText("0");
            tvDoQueationTime.setText("0");
            tvPercent.setText("--");
            tvSubject.setText("");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads both datasets with the current pattern.
        loadData(true);
    }

    /**
     * Fills the detail texts for the chosen slice by finding the module whose value equals the
     * slice's y. If several modules share that value, the last one in moduleList wins. The percent
     * shown is the slice value rounded.
     */
    private class ValueTouchListener implements OnChartValueSelectedListener{

        @Override
        public void onValueSelected(Entry entry, Highlight highlight) {
            ModuleQuestionInfoBean.ModulesBean moduleBean=new ModuleQuestionInfoBean.ModulesBean();
            for (SubjectIndexData subjectData : moduleList) {
                if (entry.getY() == subjectData.getModuleValue()) {
                    moduleBean = subjectData.getTestModuleBean();
                }
            }
            tvCompleteQuestionNum.setText(String.valueOf(moduleBean.getCount()));
            tvRightRate.setText(String.valueOf(moduleBean.getRight_percent()));
            tvDoQueationTime.setText(String.format(Locale.ENGLISH,"%.2f",moduleBean.getTimelen()));
            tvPercent.setText(Math.round(entry.getY())+"%");
            if(moduleBean.getName().equals("趣味思维数学")){
                tvSubject.setText("趣味数学");
            }else{
                tvSubject.setText(moduleBean.getName());
            }
        }

        @Override
        public void onNothingSelected() {

        }
    }
}
