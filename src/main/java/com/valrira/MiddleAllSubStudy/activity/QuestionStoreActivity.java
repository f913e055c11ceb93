/*
 * Lists question subjects in a grid and opens QuestionBankSActivity for a chosen subject. initView
 * attaches an adapter over the myQuestionData list. initData fills that same list from the API and
 * tells the adapter to refresh. A grid tap sends the tapped subject's id as the "subject" extra,
 * while the top bar's right button sends -1.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.GridViewQuesNumAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyQuestionSubjectData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class QuestionStoreActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.gv_course_type)
    GridView gvCourseType;
    GridViewQuesNumAdapter quesNumAdapter;
    /**
     * Shared with the adapter, so adding to it and calling notifyDataSetChanged updates the grid.
     */
    List<MyQuestionSubjectData> myQuestionData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question_store;
    }

    @Override
    public void initView() {
        quesNumAdapter = new GridViewQuesNumAdapter(mContext, myQuestionData);
        gvCourseType.setAdapter(quesNumAdapter);
    }

    @Override
    public void initData() {
        // The loading window is hidden on both the success and the error path.
        showLoadWindow("正在加载中...");
        Call<BaseResponse<List<MyQuestionSubjectData>>> call = mAPIService.getQuestionSubejects();
        call.enqueue(new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call, BaseResponse<List<MyQuestionSubjectData>> response) {
                List<MyQuestionSubjectData> subjterList = new ArrayList<>();
                //最后两个科目不显示
                for (int i = 0; i < response.getData().size() - 2; i++) {
                    subjterList.add(response.getData().get(i));
                }
                // Appends rather than replacing, so a second load would add the subjects again.
                myQuestionData.addAll(subjterList);
                quesNumAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadWindow();
                // The server or callback message is shown to the user as a short toast.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void bindListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                // Sends -1 as the subject instead of a subject id.
                intent.putExtra("subject", -1);
                startActivity(intent);
            }
        });
        gvCourseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes myQuestionData, the same list the adapter draws from, so
                // the tapped cell maps to its subject id.
                int subject = myQuestionData.get(position).getId();
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                intent.putExtra("subject", subject);
                startActivity(intent);
            }
        });
    }
}
