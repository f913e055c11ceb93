/*
 * Shows the question-bank subjects as a two-column grid and opens the question bank for the tapped
 * subject. On init and on each login, the subjects are fetched from the API service and copied
 * into subjectData in server order. They are then rearranged into mySubjectData, the list that the
 * adapter displays and the click handler indexes, so grid positions and click positions refer to
 * the same items. initHolder must create the adapter before bindListener attaches its item
 * listener. A loading window covers each fetch, and either callback hides it.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MyExerciseAdapter;
import com.valrira.MiddleAllSubStudy.activity.QuestionBankSActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyQuestionSubjectData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 练习
 */

public class ExerciseFragment extends BaseFragment implements LoginStateObserver, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_exercise)
    RecyclerView rvExercise;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.view_statusBar)
    View viewStatusBar;
    /**
     * Subjects exactly as the server returned them; used only as the source for the reordering.
     */
    List<MyQuestionSubjectData> subjectData = new ArrayList<>();
    /**
     * Display order. It is given to the adapter and read by position in the item click handler.
     */
    List<MyQuestionSubjectData> mySubjectData = new ArrayList<>();
    MyExerciseAdapter exerciseAdapter;

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Logging out does nothing here; only a new login refetches the subjects.
        if (isLogin) {
            getSubjectData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, reapplying the light status bar style each time.
        StatusBarCompat.setLightStatusBar(getActivity().getWindow(), true);//黑色状态栏
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_exercise, container, false);

    }

    @Override
    public void initHolder(View view) {
        StatusBarCompat.setLightStatusBar(getActivity().getWindow(), true);//黑色状态栏
        // The adapter shares the mySubjectData list object, which stays empty until the first
        // fetch succeeds.
        exerciseAdapter = new MyExerciseAdapter(mContext, mySubjectData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvExercise.setLayoutManager(gridLayoutManager);
        rvExercise.setAdapter(exerciseAdapter);
    }

    @Override
    public void onResume() {
        // The white status bar colour is applied before the base class's onResume runs.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        super.onResume();
    }

    @Override
    public void initData() {
        getSubjectData();

    }


    @Override
    public void bindListener() {
        tvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                // Sends -1 in place of a subject id, unlike item taps, which send the tapped
                // subject's id.
                intent.putExtra("subject", -1);
                startActivity(intent);
            }
        });
        // exerciseAdapter is created in initHolder; if this runs first, the call fails on null.
        exerciseAdapter.setItemClickListener(new MyExerciseAdapter.ItemClickListener() {
            @Override
            public void onItemClickListentr(View view, int position) {
                // The position indexes mySubjectData, the same list the adapter displays, so it
                // matches the tapped cell.
                int subject = mySubjectData.get(position).getId();
                Intent intent = new Intent(mContext, QuestionBankSActivity.class);
                intent.putExtra("subject", subject);
                startActivity(intent);
            }
        });
    }


    public void getSubjectData() {
        // Hidden again in either callback below.
        showLoadWindow("正在加载中...");
        mAPIService.getQuestionSubejects().enqueue(
                new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call,
                                          BaseResponse<List<MyQuestionSubjectData>> response) {
                        // Both lists are cleared first, so repeated fetches (init plus each login)
                        // replace the items rather than append to them.
                        subjectData.clear();
                        subjectData.addAll(response.getData());
                        mySubjectData.clear();
                        // Reorder subjects for display
                        mySubjectData.add(subjectData.get(1));
                        // The result order is server positions 1,0,2,3,4,6,5: the first two and
                        // the last two are swapped. For [A,B,C,D,E,F,G], the grid shows
                        // [B,A,C,D,E,G,F]. Index 6 is read, so the response must hold at least
                        // seven subjects, and any beyond seven are not shown.
                        mySubjectData.add(subjectData.get(0));
                        mySubjectData.add(subjectData.get(2));
                        mySubjectData.add(subjectData.get(3));
                        mySubjectData.add(subjectData.get(4));
                        mySubjectData.add(subjectData.get(6));
                        mySubjectData.add(subjectData.get(5));
                        LogUtil.d("ExerciseFragment", mySubjectData.toString());
                        // Logs each displayed item's getSubject() value, one line per item.
                        for (int i = 0; i <mySubjectData.size() ; i++) {
                            LogUtil.d("ExerciseFragment",mySubjectData.get(i).getSubject().toString());
                        }
                        // Passes the same list the adapter was built with, then closes the loading
                        // window.
                        exerciseAdapter.upData(mySubjectData);
                        hideLoadWindow();
                    }

                    @Override
                    public void onError(int e, String msg) {
                        hideLoadWindow();
                        // The message from HttpCallback is shown as a short toast, and both lists
                        // keep their previous contents.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }
        );


    }

    @Override
    public void onRefresh() {

    }
}
