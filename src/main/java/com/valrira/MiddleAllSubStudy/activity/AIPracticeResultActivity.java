/*
 * Shows the result of an AI practice run. The qs_id and mid extras from the intent are read, the
 * result is fetched through mAPIService, and the response fills in the subject, score, a
 * highlighted level, five per-difficulty marks, an assessment and a horizontal list of recommended
 * courses. onNewIntent repeats the load, so a reused instance refreshes in place. Three fields
 * remember the highlighted views so the next load can grey them out again. Buttons return to the
 * previous screen, start a new practice run with the same mid, or open a suggested course.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvAIRecommendCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AIPracticeResultBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;

public class AIPracticeResultActivity extends BaseActivity {


    @BindView(R.id.tv_back_host)
    TextView tvBackHost;
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_practice_again)
    TextView tvPracticeAgain;
    @BindView(R.id.rv_recommend_course)
    RecyclerView rvRecommendCourse;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_module)
    TextView tvModule;
    @BindView(R.id.tv_final_marks)
    TextView tvFinalMarks;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_firstlevel)
    TextView tvFirstLevel;
    @BindView(R.id.tv_secondlevel)
    TextView tvSecondLevel;
    @BindView(R.id.tv_thirdlevel)
    TextView tvThirdLevel;
    @BindView(R.id.tv_forthlevel)
    TextView tvForthLevel;
    @BindView(R.id.tv_fifthlevel)
    TextView tvFifthLevel;
    @BindView(R.id.tv_first_level_rank)
    TextView tvFirstLevelRank;
    @BindView(R.id.tv_second_level_rank)
    TextView tvSecondLevelRank;
    @BindView(R.id.tv_third_level_rank)
    TextView tvThirdLevelRank;
    @BindView(R.id.tv_forth_level_rank)
    TextView tvForthLevelRank;
    @BindView(R.id.tv_fifth_level_rank)
    TextView tvFifthLevelRank;
    @BindView(R.id.tv_easy_rank)
    TextView tvEasyRank;
    @BindView(R.id.tv_simple_rank)
    TextView tvSimpleRank;
    @BindView(R.id.tv_normal_rank)
    TextView tvNormalRank;
    @BindView(R.id.tv_hard_rank)
    TextView tvHardRank;
    @BindView(R.id.tv_insane_rank)
    TextView tvInsaneRank;
    @BindView(R.id.tv_easy_marks)
    TextView tvEasyMarks;
    @BindView(R.id.tv_simple_marks)
    TextView tvSimpleMarks;
    @BindView(R.id.tv_normal_marks)
    TextView tvNormalMarks;
    @BindView(R.id.tv_hard_marks)
    TextView tvHardMarks;
    @BindView(R.id.tv_insane_marks)
    TextView tvInsaneMarks;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_marks)
    LinearLayout llMarks;
    @BindView(R.id.fl_question_level)
    FrameLayout flQuestionLevel;
    @BindView(R.id.tv_second_first_level)                   //进入2级，1级的分
    TextView tvSecondFirstLevel;
    @BindView(R.id.tv_second_second_level)
    TextView tvSecondSecondLevel;
    @BindView(R.id.tv_second_third_level)
    TextView tvSecondThirdLevel;
    @BindView(R.id.tv_second_forth_level)
    TextView tvSecondForthLevel;
    @BindView(R.id.tv_second_fifth_level)
    TextView tvSecondFifthLevel;
    @BindView(R.id.ll_second_into_level)
    LinearLayout llSecondIntoLevel;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    private RvAIRecommendCourseAdapter courseAdapter;
    /**
     * Holds the suggestions that item clicks index into; it is replaced by the list from each
     * successful response.
     */
    private List<AIPracticeResultBean.SuggestBean> suggestCourseList;
    /**
     * Kept across loads: if a new intent has no extras, the previous qs_id is requested again.
     */
    private int qs_id;
    private String chooseMid;
    /**
     * The three views last coloured blue; all are null until a level from 1 to 5 has matched once.
     */
    private TextView lastLevel;
    private TextView lastLevelRank;
    private TextView lastSecondLevel;


    @Override
    public void initView() {
        suggestCourseList = new ArrayList<>();
        // The adapter starts with an empty list and is filled when the result arrives.
        courseAdapter = new RvAIRecommendCourseAdapter(mContext, suggestCourseList);
        rvRecommendCourse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Adds a transparent 13dp divider, which leaves a gap between the horizontal course cards.
        rvRecommendCourse.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(mContext, 13), Color.TRANSPARENT));
        rvRecommendCourse.setAdapter(courseAdapter);

    }

    @Override
    public void initData() {
            // The first load uses the intent that launched the activity.
            handleResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleResult(intent);      //AIPracticeResultActivity已经实例化过了，所以跳回时，不会进入onCreate方法
    }

    private void handleResult(Intent intent) {
        // A null intent or missing extras leave qs_id and mid as they were. Bundle.getInt returns
        // 0 when the key is absent.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                qs_id = extras.getInt("qs_id");
                chooseMid = extras.getString("mid");
            }
        }

        // Both callbacks hide this loading window, including a success whose data is null.
        showLoadWindow("加载中...");
        mAPIService.getAIPracticeResult(qs_id).enqueue(new HttpCallback<BaseResponse<AIPracticeResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticeResultBean>> call, BaseResponse<AIPracticeResultBean> response) {
                AIPracticeResultBean aiPracticeResultBean = response.getData();
                if (aiPracticeResultBean!=null){
                    // When first is 0, the level bar, the question-level frame and the marks block
                    // are hidden, and the second-entry row is shown. Any other value does the
                    // reverse.
                    if (aiPracticeResultBean.getFirst() == 0){
                        llLevel.setVisibility(View.GONE);
                        flQuestionLevel.setVisibility(View.GONE);
                        llMarks.setVisibility(View.GONE);
                        llSecondIntoLevel.setVisibility(View.VISIBLE);
                    } else {
                        llLevel.setVisibility(View.VISIBLE);
                        flQuestionLevel.setVisibility(View.VISIBLE);
                        llMarks.setVisibility(View.VISIBLE);
                        llSecondIntoLevel.setVisibility(View.GONE);
                    }

                    AIPracticeResultBean.RecordBean recordBean = aiPracticeResultBean.getRecord();
                    // With no record, level stays "1", so the first level is highlighted.
                    String level = "1";
                    if(recordBean != null) {
                        tvSubject.setText(recordBean.getSubject());
                        tvModule.setText(recordBean.getModule());
                        tvFinalMarks.setText(recordBean.getScore()+"分");
                        level = recordBean.getLevel();
                    }

                    // Restores the default colours on the previous highlight before the new level
                    // is coloured.
                    if (lastLevel!=null && lastLevelRank!=null && lastSecondLevel!=null){
                        lastLevel.setTextColor(Color.parseColor("#333333"));
                        lastLevelRank.setTextColor(Color.parseColor("#999999"));
                        lastSecondLevel.setTextColor(Color.parseColor("#b3b3b3"));
                    }


                    // Only "1" to "5" match. Any other value, such as "6", highlights nothing,
                    // leaves the image unchanged, and keeps the last fields pointing at views that
                    // were just greyed.
                    switch (level){
                        case "1":
                            ivLevel.setImageResource(R.mipmap.pic_one);
                            tvFirstLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvFirstLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondFirstLevel.setTextColor(Color.parseColor("#4286F5"));
                            // These references let the next load undo this highlight.
                            lastLevel = tvFirstLevel;
                            lastLevelRank = tvFirstLevelRank;
                            lastSecondLevel = tvSecondFirstLevel;
                            break;
                        case "2":
                            ivLevel.setImageResource(R.mipmap.pic_two);
                            tvSecondLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondSecondLevel.setTextColor(Color.parseColor("#4286F5"));

                            lastLevel = tvSecondLevel;
                            lastLevelRank = tvSecondLevelRank;
                            lastSecondLevel = tvSecondSecondLevel;
                            break;
                        case "3":
                            ivLevel.setImageResource(R.mipmap.pic_three);
                            tvThirdLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvThirdLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondThirdLevel.setTextColor(Color.parseColor("#4286F5"));

                            lastLevel = tvThirdLevel;
                            lastLevelRank = tvThirdLevelRank;
                            lastSecondLevel = tvSecondThirdLevel;
                            break;
                        case "4":
                            ivLevel.setImageResource(R.mipmap.pic_four);
                            tvForthLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvForthLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondForthLevel.setTextColor(Color.parseColor("#4286F5"));

                            lastLevel = tvForthLevel;
                            lastLevelRank = tvForthLevelRank;
                            lastSecondLevel = tvSecondForthLevel;
                            break;
                        case "5":
                            ivLevel.setImageResource(R.mipmap.pic_five);
                            tvFifthLevel.setTextColor(Color.parseColor("#4286F5"));
                            tvFifthLevelRank.setTextColor(Color.parseColor("#4286F5"));
                            tvSecondFifthLevel.setTextColor(Color.parseColor("#4286F5"));

                            lastLevel = tvFifthLevel;
                            lastLevelRank = tvFifthLevelRank;
                            lastSecondLevel = tvSecondFifthLevel;
                            break;
                    }

                    List<AIPracticeResultBean.QSetBean> qSetBeanList = aiPracticeResultBean.getQ_set();
                    // Filled only when exactly five entries arrive; index 0 to 4 maps to easy,
                    // simple, normal, hard, insane. With any other size the previous texts stay.
                    if(qSetBeanList != null && qSetBeanList.size() == 5) {
                        tvEasyMarks.setText(qSetBeanList.get(0).getGet()+"分");
                        tvSimpleMarks.setText(qSetBeanList.get(1).getGet()+"分");
                        tvNormalMarks.setText(qSetBeanList.get(2).getGet()+"分");
                        tvHardMarks.setText(qSetBeanList.get(3).getGet()+"分");
                        tvInsaneMarks.setText(qSetBeanList.get(4).getGet()+"分");
                    }

                    AIPracticeResultBean.AssessBean assessBean = aiPracticeResultBean.getAssess();
                    if(assessBean != null) {
                        tvComment.setText(assessBean.getContent());
                        tvAuthor.setText(assessBean.getAuthor());
                    }

                }
                // Suggestions are replaced only when the list is non-null. Otherwise the previous
                // courses and click targets stay.
                if (aiPracticeResultBean != null) {
                    List<AIPracticeResultBean.SuggestBean> suggestBeanList = aiPracticeResultBean.getSuggest();
                    if(suggestBeanList != null) {
                        // The same list is given to the adapter and used for click lookups, so
                        // positions line up.
                        suggestCourseList = suggestBeanList;
                        courseAdapter.upData(suggestCourseList);
                    }
                }

                hideLoadWindow();
            }

            @Override
            public void onError(int type, String errorInfo) {
                // On failure only the loading window is hidden, and the views keep their earlier
                // content.
                hideLoadWindow();
            }
        });
    }

    @Override
    public void bindListener() {
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);//设置沉浸式状态

        tvBackHost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPracticeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AIPracticeMatchActivity.class);
                Bundle bundle = new Bundle();
                // Reuses the mid from the last intent that carried extras; it is null if none did.
                bundle.putString("mid", chooseMid);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        rvRecommendCourse.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvRecommendCourse) {

            //OnRecylerViewItemClickListener方法
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The position indexes suggestCourseList, which is the list last passed to the
                // adapter.
                int position = vh.getAdapterPosition();
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the course id under the cid key.
                bundle.putString("cid", suggestCourseList.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids are bound to the fields above.
        return R.layout.activity_ai_practice_result;
    }

}
