/*
 * Shows the user's AI practice report and lets them change the subject and module or start another
 * practice. Each time the screen resumes, it fetches the report. It then fills the subject and
 * module header and the comment and author, and turns the per-subject results into a two-level
 * collapsible list that RvAIReportAdapter displays. The subject and module ids from the report are
 * kept in fields and passed to the match screen and the subject-choose screen. A result code of
 * 5030 from either screen closes this one.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvAIReportAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AIPracticeReportBean;
import com.valrira.MiddleAllSubStudy.bean.ReportListData;
import com.valrira.MiddleAllSubStudy.bean.TreeItem;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

public class AIStatisticsActivity extends BaseActivity {

    /**
     * The view fields are package-private because AIStatisticsActivity_ViewBinding assigns them
     * directly.
     */
    TopBar topbar;
    RecyclerView rvPracticeStatistic;
    TextView tvComment;
    TextView tvAuthor;
    TextView tvSubjectGrade;
    LinearLayout llSubjectGrade;
    TextView tvOpenAiStudy;
    /**
     * The flat list of rows currently shown. The adapter is built on this same list object, and
     * handlerData refills it in place.
     */
    private List<TreeItem<ReportListData>> resultBeanList;//最终的显示结果
    private RvAIReportAdapter reportAdapter;
    /**
     * Both ids stay null until a report with a module arrives, so a click before that puts null
     * values in the extras.
     */
    private String choosedSid;
    private String choosedMid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_statistics;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
        resultBeanList = new ArrayList<>();
        // The adapter gets the same list that handlerData later clears and refills.
        reportAdapter = new RvAIReportAdapter(mContext, resultBeanList);
        rvPracticeStatistic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvPracticeStatistic.setAdapter(reportAdapter);
        // Adds, removes and changes animate in 100 ms and moves in 200 ms, so rows inserted into
        // or removed from the list animate briefly.
        rvPracticeStatistic.getItemAnimator().setAddDuration(100);
        rvPracticeStatistic.getItemAnimator().setRemoveDuration(100);
        rvPracticeStatistic.getItemAnimator().setMoveDuration(200);
        rvPracticeStatistic.getItemAnimator().setChangeDuration(100);
    }

    /**
     * Left empty because loading happens in onResume, which also reloads the report after
     * returning from a launched screen.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so each visit issues a new request.
        mAPIService.getAIPracticeReport().enqueue(new HttpCallback<BaseResponse<AIPracticeReportBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticeReportBean>> call, BaseResponse<AIPracticeReportBean> response) {
                AIPracticeReportBean data = response.getData();
                // With no data, the views and list keep whatever they showed before.
                if (data == null) {
                    return;
                }
                AIPracticeReportBean.ModuleBeanX module = data.getModule();
                if (module != null) {
                    //之前选择过年级和纲目
                    tvSubjectGrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // For example, subject "Math" and module "Algebra" produce "【Math Algebra】";
                    // setFlags replaces all paint flags with just underline and anti-alias.
                    tvSubjectGrade.setText("【" + module.getSubject().getName() + " " + module.getModule().getName()+"】");
                    choosedSid = module.getSubject().getId();
                    choosedMid = module.getModule().getId();
                }

                AIPracticeReportBean.AssessBean assess = data.getAssess();
                if(assess!=null){
                    tvComment.setText(assess.getContent());
                    tvAuthor.setText(assess.getAuthor());
                }
                // A null result leaves the previous rows in place rather than clearing them.
                List<AIPracticeReportBean.ResultBean> result = data.getResult();
                if (result != null) {
                    handlerData(result);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Rebuilds the rows from scratch. Each subject gets a level-1 row, and its modules become
     * level-2 children, but only the first child is also put in the visible list. For example,
     * subjects A with 3 modules and B with none give the visible list [A, A's first module, B],
     * while A holds all 3 children.
     */
    private void handlerData(List<AIPracticeReportBean.ResultBean> list) {
        resultBeanList.clear();
        //可折叠列表第一层
        for (AIPracticeReportBean.ResultBean resultBean : list) {
            // Each row gets a new random UUID, so row keys differ between refreshes even when the
            // data is the same.
            TreeItem<ReportListData> treeItem1 = new TreeItem<>(RvAIReportAdapter.SUBJECT_FLAG, false, true, 1, UUID.randomUUID().toString());
            // Added before its data is set; because the same object is referenced, it still
            // appears with its data.
            resultBeanList.add(treeItem1);
            ReportListData data1 = new ReportListData(resultBean.getName());
            treeItem1.setData(data1);
            //如果有第二层数据的话
            List<AIPracticeReportBean.ResultBean.ModuleBeanXX> moduleBeanXXList = resultBean.getModule();
            // A subject with no modules stays a lone header row with no children list set.
            if(moduleBeanXXList==null||moduleBeanXXList.size()==0){
                continue;
            }
            List<TreeItem<ReportListData>> subTreeItemList = new ArrayList<>();
            for (int i = 0; i < moduleBeanXXList.size(); i++) {
                TreeItem<ReportListData> treeItem2 = new TreeItem<>(RvAIReportAdapter.MODULE_FLAG, false, false, 2, UUID.randomUUID().toString());
                // The parent link lets each module row refer back to its subject row.
                treeItem2.setParentBean(treeItem1);//设置父亲节点是treeItem1
                AIPracticeReportBean.ResultBean.ModuleBeanXX moduleBeanXX = moduleBeanXXList.get(i);
                ReportListData data2 = new ReportListData(moduleBeanXX.getName(), moduleBeanXX.getNumber(), moduleBeanXX.getRate());
                treeItem2.setData(data2);
                // Only the first module row is marked visible and inserted directly after its
                // subject row; the others exist only in the subject's children list.
                if(i==0){//默认有第一个节点
                    treeItem2.setVisibleDefault(true);
                    resultBeanList.add(treeItem2);
                }
                subTreeItemList.add(treeItem2);
            }
            // The children list holds every module row, including the first one already shown.
            treeItem1.setChildrenList(subTreeItemList);
        }
        // Hands the adapter the same list instance it was created with, after the refill.
        reportAdapter.upData(resultBeanList);
    }

    @Override
    public void bindListener() {
        tvOpenAiStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the module id (possibly null) to the match screen under request code
                // 5015.
                Intent intent = new Intent(mContext,AIPracticeMatchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mid",choosedMid);
                intent.putExtras(bundle);
                startActivityForResult(intent,5015);
            }
        });

        tvSubjectGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both current ids to the choose screen under request code 5016.
                Intent intent = new Intent(mContext, AISubjectChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sid",choosedSid);
                bundle.putString("mid",choosedMid);
                intent.putExtras(bundle);
                startActivityForResult(intent,5016);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so 5030 returned from either launched screen closes
        // this one.
        if(resultCode==5030){//传回结果码
            finish();
        }
    }
}
