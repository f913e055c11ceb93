/*
 * Lets the user pick a subject and then one of its modules from two three-column grids filled from
 * the server. The chosen module is sent to the server, and then AIPracticeMatchActivity opens.
 * initView builds both adapters over empty lists and reads any preselected ids from the intent.
 * initData fetches the subject list for currentSid, works out which subject and module are
 * selected, and pushes the lists into the adapters. The tap listeners keep currentSid and
 * currentMid in step with the adapters' selected positions. Result code 5030 from the practice
 * screen is passed up, and this screen closes.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvModuleChooseAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RvSubjectChooseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.SubjectAndModuleBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.RecycleGridDivider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AISubjectChooseActivity extends BaseActivity {

    RecyclerView rvSubject;
    RecyclerView rvModule;
    TextView tvOpenAiPractice;
    private List<SubjectAndModuleBean.SubjectsBean> subjectsBeanList;
    private RvSubjectChooseAdapter subjectChooseAdapter;
    private List<SubjectAndModuleBean.SubjectsBean.ModulesBean> modulesBeanList;
    private RvModuleChooseAdapter moduleChooseAdapter;
    /**
     * Ids of the selected subject and module. They start from the "sid" and "mid" extras and are
     * changed by initData and by taps. currentMid is the value sent when the button is pressed.
     */
    private String currentSid;
    private String currentMid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_choose;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
        subjectsBeanList = new ArrayList<>();
        subjectChooseAdapter = new RvSubjectChooseAdapter(mContext, subjectsBeanList);
        rvSubject.setNestedScrollingEnabled(false);
        rvSubject.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Both grids share this setup: three vertical columns, with divider spacing of 16 dp and
        // 20 dp converted to pixels.
        rvSubject.addItemDecoration(new RecycleGridDivider(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 20)));
        rvSubject.setAdapter(subjectChooseAdapter);
        modulesBeanList = new ArrayList<>();
        moduleChooseAdapter = new RvModuleChooseAdapter(mContext, modulesBeanList);
        rvModule.setNestedScrollingEnabled(false);
        rvModule.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        rvModule.addItemDecoration(new RecycleGridDivider(DensityUtil.dip2px(mContext, 16), DensityUtil.dip2px(mContext, 20)));
        rvModule.setAdapter(moduleChooseAdapter);
        // With no extras, both ids stay null, and initData then falls back to the first subject
        // and its first module.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                currentSid = bundle.getString("sid");
                currentMid = bundle.getString("mid");
            }
        }
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getSubjectAndModule(currentSid).enqueue(new HttpCallback<BaseResponse<SubjectAndModuleBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubjectAndModuleBean>> call, BaseResponse<SubjectAndModuleBean> response) {
                SubjectAndModuleBean data = response.getData();
                if (data != null) {
                    // The field now points at the server's list, while the adapter keeps its own
                    // list until upData below.
                    subjectsBeanList = data.getSubjects();
                    if (subjectsBeanList != null && subjectsBeanList.size() != 0) {
                        // No preselected subject: take the first subject and its first module, if
                        // it has one. setSelectPos is not called on either adapter in this branch.
                        if (TextUtils.isEmpty(currentSid)) {
                            currentSid = subjectsBeanList.get(0).getId();
                            modulesBeanList = subjectsBeanList.get(0).getModules();
                            if (modulesBeanList != null && modulesBeanList.size() != 0) {
                                currentMid = modulesBeanList.get(0).getId();
                            }
                        } else {
                            // Find the subject whose id equals currentSid. For example, with
                            // subjects "a", "b", "c" and sid "b", position 1 is selected. If
                            // nothing matches, no position is set and modulesBeanList keeps its
                            // earlier value.
                            for (int i = 0; i < subjectsBeanList.size(); i++) {
                                if (subjectsBeanList.get(i).getId().equals(currentSid)) {
                                    subjectChooseAdapter.setSelectPos(i);
                                    modulesBeanList = subjectsBeanList.get(i).getModules();
                                    if (modulesBeanList == null) {
                                        modulesBeanList = new ArrayList<>();
                                    }
                                    // A preselected mid is matched against the subject's modules.
                                    // If it is not found, no module position is set and currentMid
                                    // keeps the passed value. Without a mid, the first module
                                    // becomes current.
                                    if (!TextUtils.isEmpty(currentMid)) {
                                        for (int j = 0; j < modulesBeanList.size(); j++) {
                                            if (modulesBeanList.get(j).getId().equals(currentMid)) {
                                                moduleChooseAdapter.setSelectPos(j);
                                                break;
                                            }
                                        }
                                    } else if (modulesBeanList.size() != 0) {
                                        currentMid = modulesBeanList.get(0).getId();
                                    }
                                    break;
                                }
                            }
                        }
                        // The adapters are refreshed only when the server returned a non-empty
                        // subject list. Otherwise both grids keep their earlier contents.
                        subjectChooseAdapter.upData(subjectsBeanList);
                        moduleChooseAdapter.upData(modulesBeanList);
                    }
                }
                // The loading window is hidden on both success and error, so it never stays up
                // after the request ends.
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadWindow();
            }
        });
    }

    @Override
    public void bindListener() {
        rvSubject.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvSubject) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int pos = vh.getAdapterPosition();
                // A tap on the subject that is already selected does nothing, so the module
                // selection is kept.
                if (pos != subjectChooseAdapter.getSelectPos()) {
                    subjectChooseAdapter.setSelectPosAndUpdata(pos);
                    // Module selection goes back to the first cell, because the module grid is
                    // about to show a different subject's modules.
                    moduleChooseAdapter.setSelectPos(0);
                    currentSid = subjectsBeanList.get(pos).getId();
                    modulesBeanList = subjectsBeanList.get(pos).getModules();
                    // currentMid moves to the new subject's first module only when that subject
                    // has modules.
                    if (modulesBeanList != null && modulesBeanList.size() != 0) {
                        currentMid = modulesBeanList.get(0).getId();
                    }
                    moduleChooseAdapter.upData(modulesBeanList);
                }
            }
        });
        rvModule.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvModule) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // There is no same-position check here. The id is read from modulesBeanList, which
                // holds the list last passed to the module adapter.
                int pos = vh.getAdapterPosition();
                moduleChooseAdapter.setSelectPosAndUpdata(pos);
                currentMid = modulesBeanList.get(pos).getId();
            }
        });
        tvOpenAiPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载中...");
                // The selected module is registered first. The practice screen opens only if this
                // call succeeds, and an error just hides the loading window.
                mAPIService.setSubjectAndModule(currentMid).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        hideLoadWindow();
                        Intent intent = new Intent(mContext, AIPracticeMatchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mid", currentMid);
                        intent.putExtras(bundle);
                        // Request code 5017 starts the practice screen. The result is handled in
                        // onActivityResult below.
                        startActivityForResult(intent, 5017);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        hideLoadWindow();
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns 5030 closes this screen and passes
        // 5030 on to its own caller.
        if (resultCode == 5030) {
            setResult(5030);
            finish();
        }
    }
}
