/*
 * Plays an intro GIF once and then reveals the button that starts AI study, with a short wobble.
 * If a subject and module were chosen before, it also reveals the line showing them. Each time the
 * screen resumes, it asks the server whether a choice exists and stores the status and the subject
 * and module ids. The GIF's completion and the server reply can arrive in either order, and both
 * paths check the other before showing the subject line. The button opens the match screen when a
 * choice exists and the choose screen otherwise, and result code 5030 closes this screen.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.IsChooseSubjectGradeBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import retrofit2.Call;

public class AIStudyFirstInActivity extends BaseActivity {

    /**
     * The status values compared against the server's reply; only 4 counts as a previous choice.
     */
    public static final int ALREADY_CHOOSED=4;
    public static final int HAS_NOT_CHOOSE=3;

    ImageView ivForeGif;
    TextView tvOpenAiStudy;
    TextView tvSubjectGrade;
    LinearLayout llSubjectGrade;

    private String choosedMid;
    private String choosedSid;
    /**
     * Starts as HAS_NOT_CHOOSE, so a button click before the reply arrives opens the choose
     * screen.
     */
    private int status=HAS_NOT_CHOOSE;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_study_first_in;
    }

    @Override
    public void initView() {
        try {
            // If loading the GIF throws IOException, the completion listener is never registered,
            // so the reveal code below does not run.
            GifDrawable gif = new GifDrawable(getResources(), R.mipmap.ai_study_first_in_gif);
            // A loop count of 1 plays the GIF once, so the completion callback fires a single
            // time.
            gif.setLoopCount(1);
            gif.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    // Shows the subject line only if the reply already said 4; if the reply comes
                    // later, the check in onSuccess shows it instead.
                    if (status==ALREADY_CHOOSED){
                        llSubjectGrade.setVisibility(View.VISIBLE);
                    }
                    tvOpenAiStudy.setVisibility(View.VISIBLE);
                    // Rotation keyframes swing the button ±5°, then ±3°, then ±1°, returning to 0°
                    // between each swing, over 1000 ms, slowing toward the end.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(tvOpenAiStudy, "rotation",
                            0.0F,5.0F,0.0F,-5.0F,0.0F,3.0F,0.0F,-3.0F,0.0F,1.0F,0.0F,-1.0F, 0.0F);
                    oa.setDuration(1000);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.start();
                }
            });
            ivForeGif.setImageDrawable(gif);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mAPIService.isChooseSubjectGrade().enqueue(new HttpCallback<BaseResponse<IsChooseSubjectGradeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<IsChooseSubjectGradeBean>> call, BaseResponse<IsChooseSubjectGradeBean> response) {
                IsChooseSubjectGradeBean data = response.getData();
                if(data!=null){
                    // The server's status is stored as given; any value other than 4 sends a click
                    // to the choose screen.
                    status = data.getStatus();
                    IsChooseSubjectGradeBean.ModuleBeanX module = data.getModule();
                    if(status == ALREADY_CHOOSED&&module!=null){
                        //之前选择过年级和纲目
                        tvSubjectGrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvSubjectGrade.setText("【" + module.getSubject().getName() + " " + module.getModule().getName()+"】");
                        choosedSid = module.getSubject().getId();
                        choosedMid = module.getModule().getId();
                        // The button only becomes visible once the GIF has finished, so this shows
                        // the subject line only when the reply arrives after the animation.
                        if(tvOpenAiStudy.getVisibility() == View.VISIBLE){
                            llSubjectGrade.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void bindListener() {
        tvOpenAiStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a previous choice, only the module id is passed to the match screen;
                // otherwise the choose screen opens without extras.
                if(status==ALREADY_CHOOSED) {
                    Intent intent = new Intent(mContext,AIPracticeMatchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mid",choosedMid);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,5015);
                }else {
                    startActivityForResult(new Intent(mContext, AISubjectChooseActivity.class),5016);
                }
            }
        });

        tvSubjectGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored ids so the choose screen receives the current subject and
                // module, both null if no choice was loaded.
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
        // The request code is not checked, so 5030 from either launched screen closes this one.
        if(resultCode==5030){//传回结果码
            finish();
        }
    }
}
