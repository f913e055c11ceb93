/*
 * Shows the video list of one course and sends a tap on a video to its after-class exercises.
 * initData reads the course id and title from the intent extras. getCourseData then fetches the
 * course detail, refills courselist and calls showView, which sets the title and attaches a fresh
 * adapter and click listener. The video's question counts decide what a tap does: show a notice,
 * show a review prompt, or open the exercise screen. Both exercise screens start with request code
 * 5008, and onActivityResult reloads the data when that code comes back so the counts stay
 * current.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.CoureseDetailAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.VideoDetailBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.ToastUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

public class CourseDetailActivity extends BaseActivity  {
    @BindView(R.id.rl_course_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_bar_title)
    TextView tvTitle;
    /**
     * The adapter built in showView shares this list. Each load clears and refills it in place, so
     * positions from the click listener index into the latest data.
     */
    private List<VideoDetailBean.VideosBean> courselist = new LinkedList<>();
    private boolean isbuy;
    private String vid ;
    private String title;
    private String cid;
    private CoureseDetailAdapter adapter;
    private AlertDialog intentBuilder;
    @OnClick(R.id.iv_bar_back)
    void back() {
        finish();
    };
    /**
     * Set again on each tap: -1 means the video has no questions, 0 means all are done (review),
     * and 1 means some remain.
     */
    private int canExercise = -1;
    @Override
    public int getLayoutId() {

        return R.layout.activitiy_course_detail;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void initData() {
        // If the intent or its bundle is missing, both extras stay null and getCourseData still
        // runs.
        Intent intent = getIntent();
        if (intent!=null){
            Bundle extras = intent.getExtras();
            if (extras!=null){
                cid=extras.getString("cid");
                title=extras.getString("title");

            }
        }
        getCourseData();
    }

    @Override
    public void bindListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share library gets the result first, before the reload check and before the base
        // class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from either exercise screen triggers a
        // reload, whatever its result code.
        if (requestCode == 5008) {
            getCourseData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void getCourseData() {
        // Both onSuccess and onError hide the loading window.
        this.showLoadWindow("正在加载中...");
        // Sends cid and vid, plus the number 499 as a string. vid is whatever the field holds at
        // call time.
        mAPIService.getVideoDeatailData(cid,vid,String.valueOf(499)).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean videoDetailBean = response.getData();
                // Clearing before addAll replaces the list rather than appending to it, so
                // repeated loads never duplicate videos.
                courselist.clear();
                courselist.addAll(videoDetailBean.getVideos());
                for (int i = 0 ; i<courselist.size();i++){
                    LogUtil.d("testCourse",courselist.get(i).getTitle().toString());
                }
                // Only an is_buy of exactly 1 counts as bought.
                isbuy=videoDetailBean.getIs_buy()==1?true:false;
                showView();
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadWindow();
                ToastUtils.showToast(mContext,errorMessage,Toast.LENGTH_SHORT);
            }
        });
    }

    private void showView() {
        tvTitle.setText(title);
        // Every successful load attaches a new adapter and listener, replacing the previous ones.
        adapter = new CoureseDetailAdapter(mContext,courselist);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        rvDetail.setLayoutManager(manager);
        rvDetail.setAdapter(adapter);
        adapter.setClickListener(new CoureseDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClickListentr(View view, int position) {
                VideoDetailBean.VideosBean api_videos = courselist.get(position);
                //判断是否有课后练习
                int question_num = api_videos.getQuestion_num() == null ? 0 : Integer.parseInt(api_videos.getQuestion_num());
                // Example: 5 questions with 3 done gives 1 (open exercises), and 5 with 5 done
                // gives 0 (review prompt). 0 questions with 0 done gives -1, because 0 < 0 is
                // false and question_num is 0.
                if (api_videos.getComplete_question() < question_num ) {
                    canExercise=1;
                } else if (question_num == 0) {
                    canExercise = -1;
                }else {
                    canExercise = 0;
                }
                switch (canExercise){
                    case -1:
                        Toast.makeText(mContext,"本课程暂未提供习题",Toast.LENGTH_SHORT).show();
                        break;
                        case 0:
                            showIntentWindow(api_videos.getVid());
                            break;
                    case 1:
                        Intent exerciseOnline = new Intent(mContext, ExerciseOnlineActivity.class);
                        //传递 (整数格式)
                        Bundle vidBundle = new Bundle();
                        // The exercise screen gets the video id as an int, so getVid must hold a
                        // numeric string. The review screen below receives it as a string instead.
                        int vid = Integer.parseInt(api_videos.getVid());
                        vidBundle.putInt("vid", vid);
                        vidBundle.putString("from", "视频");
                        exerciseOnline.putExtras(vidBundle);
                        startActivityForResult(exerciseOnline, 5008);
                        break;
                }

            }
        });
    }
    //复习练习提示框
    private void showIntentWindow( final String video_id) {

        // Reassigned on each call. The button handlers dismiss whichever dialog the field holds
        // when they are clicked.
        intentBuilder = new AlertDialog.Builder(mContext).create();
        Window intentWindow = intentBuilder.getWindow();
        // The custom layout is set after show() so the dialog's own content, built when it is
        // first shown, does not replace it.
        intentBuilder.show();
        intentWindow.setContentView(R.layout.alertdialog_notitle);

        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = intentWindow.getAttributes();
        // The width is 84% of the display width, truncated; a 1080-pixel display gives 907.
        params.width = (int) (d.getWidth() * 0.84);
        intentWindow.setAttributes(params);

        TextView tv_intent = (TextView) intentWindow.findViewById(R.id.tv_info);
        tv_intent.setText("本节题目已全部做完，复习题目将不会获得积分");

        Button goan = (Button) intentWindow.findViewById(R.id.btn_sure);

        goan.setText("去做题");
        goan.setTextColor(Color.rgb(0, 183, 238));

        Button gowatch = (Button) intentWindow.findViewById(R.id.btn_cancel);

        goan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", video_id);
                intent.putExtras(bundle);
                // Uses the same request code as the exercise screen, so returning from review also
                // reloads the list.
                startActivityForResult(intent, 5008);
                intentBuilder.dismiss();
            }
        });
        // The cancel button keeps its text from the layout and only closes the dialog.
        gowatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentBuilder.dismiss();
            }
        });

    }
}
