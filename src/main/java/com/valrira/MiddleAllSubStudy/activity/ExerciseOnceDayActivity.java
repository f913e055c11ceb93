/*
 * Runs the daily exercise screen. It first fetches the user's stats and picks a state: not
 * started, continue, or finished. To choose, it compares the server's done flag with the day
 * cached for the current user id. Questions come from the per-user cache or from the server, and
 * each one becomes a fragment page in the pager. Each answer is timed, graded and marked done.
 * After the last question the activity submits credits, fetches the stats again and animates the
 * change. The question list, do_state and the two cached maps are shared by all steps. The maps
 * are saved through CacheUtils so a reopen on the same day can resume. A true Boolean event from
 * EventBus also triggers the finish animation.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ExerciseOnceDayBean;
import com.valrira.MiddleAllSubStudy.bean.ExerciseOnceDayData;
import com.valrira.MiddleAllSubStudy.bean.QuestionBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.fragment.ExerciseWebFragment;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.valrira.MiddleAllSubStudy.utils.VisibleUtil;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.view.NoScrollViewPager;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ExerciseOnceDayActivity extends BaseActivity implements EventObserver<Boolean> {




    /**
     * Cache keys for two maps, both keyed by user id. The first maps to that user's question list,
     * the second to the yyyy-MM-dd day the list was stored.
     */
    public static final String EXERCISE_ONCEDAY_QUESTION = "EXERCISE_ONCEDAY_QUESTION_MAP";
    public static final String EXERCISE_ONCEDAY_DATE = "EXERCISE_ONCEDAY_DATE_MAP";

    /**
     * Values for do_state. Server is_done 0 is the same value as STATE_UNDO, so 0 can be read
     * straight into do_state.
     */
    private static final int STATE_UNDO = 0;//未做
    private static final int STATE_CANDO = -1;//继续练习
    private static final int STATE_FINISH = 1;//完成
    TopBar topbar;
    FrameLayout fmState;
    ImageView ivStateBg;
    TextView tvStateDes;
    TextView tvLoadingCount;
    RelativeLayout rlFirst;
    RelativeLayout rlBottom;
    NoScrollViewPager vpExercise;
    TextView tvCount;
    TextView tvAddCounts;
    TextView tvCredits;
    TextView tvAddCredits;
    TextView tvRank;
    TextView tvAddRanks;
    LinearLayout llCounts;
    RelativeLayout rlContinue;
    TextView tvContinueCount;
    TextView tvContinue;
    TextView tvChoose;
    private String user_id;
    private int startIndex;
    /**
     * Filled only by the second stats fetch, after the commit succeeds; afterComplete reads the
     * new totals from it.
     */
    private ExerciseOnceDayData shareData;//每日练习结束后返回的基本信息数据
    private List<Fragment> fmList=new ArrayList<>();
    private FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Baseline stats from the first fetch. afterComplete subtracts them from the new totals, so
     * they must parse as integers.
     */
    private String lastCount="0";
    private String lastRank="0";
    private String lastCredits="0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_once_day;
    }

    private Handler mHandler;
    private Runnable mRunnable;
    private Runnable timeRunnable;
    private Dialog mShareDialog;
    private List<QuestionBean> questionList;

    /**
     * Current screen state; the overlay tap handler and initFmState branch on it.
     */
    private int do_state;
    /**
     * -1 means nothing has been picked yet. markDoQuestionByFm sets the question index and the
     * chosen option, and the confirm step reads both.
     */
    private int choosePostion=-1;//选择的题目位置
    private String choice="";//题目选择项
    /**
     * Seconds spent on the current question. timeRunnable increments it; it is reset after grading
     * and when the user backs out to the overlay.
     */
    private int recLen=0;

    @Override
    public void initView() {
        // The adapter reads fmList on every call, so pages added later show up after
        // notifyDataSetChanged.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fmList.get(i);
            }

            @Override
            public int getCount() {
                return fmList.size();
            }
        };
        vpExercise.setAdapter(fragmentPagerAdapter);
        //在问题列表没加载出来时 隐藏加载百分比文字 隐藏下一题选择栏
        tvLoadingCount.setVisibility(View.GONE);
        rlContinue.setVisibility(View.GONE);
        topbar.getTv_right().setVisibility(View.GONE);
        //注册事件
        EventBus.getBus().register(this, Boolean.class);
    }

    /**
     * Per-user cached question lists and cache days, loaded in initData and written back after
     * pages are built and in onDestroy.
     */
    private Map<String, List<QuestionBean>> questionlistMap;
    private Map<String, String> cachedDay;

    @Override
    public void initData() {
        //设置分享激活状态
        ValueStore.put(this, "APP_SHARE_KEY", 4);
        // Key for both cached maps; getCacheDay looks up the stored day by this id.
        user_id = CacheUtils.getString(mContext, "USER_ID");
        //问题缓存Map
        HashMap<String, List<QuestionBean>> questionListCache = (HashMap<String, List<QuestionBean>>) CacheUtils.getObject(mContext, EXERCISE_ONCEDAY_QUESTION);
        if (questionListCache == null) {
            questionlistMap = new HashMap<>();
        } else {
            questionlistMap = questionListCache;
        }
        //时间缓存Map
        HashMap<String, String> cachedDayTmp = (HashMap<String, String>) CacheUtils.getObject(mContext, EXERCISE_ONCEDAY_DATE);
        if (cachedDayTmp == null) {
            cachedDay = new HashMap<>();
        } else {
            cachedDay = cachedDayTmp;
        }
        // mRunnable and timeRunnable are both posted to this handler, and onDestroy removes both
        // from it.
        mHandler = new Handler();
        // Builds one ExerciseWebFragment per question, in list order, so fragment index always
        // equals question index. startIndex counts answered questions, so once the loop ends the
        // pager sits on that index. For example, 3 answered out of 5 leaves it on the fourth page.
        // The list and today's date are then saved so a reopen today restores progress.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Nothing to build until a list has been restored or downloaded.
                if(questionlistMap == null||questionList==null){
                    return;
                }
                startIndex = 0;
                for (int i = 0; i < questionList.size(); i++) {
                    QuestionBean questionBean = questionList.get(i);
                    Log.e("ID", questionBean.getId() + "");
                    if (questionBean.isdo()) {
                        startIndex++;
                    }
                    ExerciseWebFragment fragment = new ExerciseWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("exercise", questionBean);
                    bundle.putInt("position", i);
                    fragment.setArguments(bundle);
                    fmList.add(fragment);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragmentPagerAdapter.notifyDataSetChanged();
                            vpExercise.setCurrentItem(startIndex);
                        }
                    });
                }
                // Saves under the current user id, replacing that user's earlier list and day.
                questionlistMap.put(user_id, questionList);
                cachedDay.put(user_id, getToday());
                CacheUtils.putObject(mContext, EXERCISE_ONCEDAY_QUESTION, questionlistMap);
                CacheUtils.putObject(mContext, EXERCISE_ONCEDAY_DATE, cachedDay);
            }
        };
        // Reposts itself every second, counting seconds until removeCallbacks stops it. Posting it
        // twice would double the rate, which is why every restart point removes or resets the
        // timer first.
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                recLen++;
                mHandler.postDelayed(this, 1000);
            }
        };
        //加载网络数据
        getExercisesOnceDayData(true);
    }

    /**
     * 获取每日练习的统计数据
     */
    private void getExercisesOnceDayData(boolean isFirst) {
        // With isFirst true (startup) it sets the state and baseline stats. With false (after the
        // commit) it stores shareData and runs the completion animation. Errors only show a toast.
        mAPIService.getExercisesOnceDayData().enqueue(new HttpCallback<BaseResponse<ExerciseOnceDayData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseOnceDayData>> call, BaseResponse<ExerciseOnceDayData> response) {
                ExerciseOnceDayData data = response.getData();
                if (isFirst) {
                    do_state = data.getIs_done();
                    // Server says not done, so check whether today's questions are already cached
                    // for this user.
                    if (do_state == 0) {
                        //1.首先server状态为未完成，判断是否为同一天，
                        if (getToday().equals(getCacheDay())) {
                            //2.server状态为未完成，为同一天时,从缓存恢复题目，状态改为继续练习
                            do_state = STATE_CANDO;
                            // The restored list is counted right away, but pages are built only
                            // when the posted mRunnable runs. If every cached question is answered
                            // (e.g. 5 of 5), the state becomes finished instead of continue.
                            questionList = questionlistMap.get(user_id);
                            mHandler.post(mRunnable);
                            Log.e("TAG", "获取缓存已做：" + getCacheDoCount());
                            if (getCacheDoCount() == questionList.size()) {
                                do_state = STATE_FINISH;
                            }
                            initFmState(getCacheDoCount());
                        } else {
                            //其他情况为未做 默认情况
                            initFmState(0);
                        }
                    } else {
                        // Any non-zero server value is kept as do_state. A value of 1 shows the
                        // finished face; other values fall to initFmState's default and change
                        // nothing.
                        initFmState(0);
                    }
                    lastCount = data.getCounts();
                    lastRank = data.getRank();
                    lastCredits = data.getCredits();

                    tvCount.setText(data.getCounts());
                    tvCredits.setText(data.getCredits());
                    tvRank.setText(data.getRank());
                } else {
                    shareData = response.getData();
                    afterComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(ExerciseOnceDayActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 完成每日练习后的动画效果
     */
    private void afterComplete() {
        // The second argument 0 is the value of View.VISIBLE, so the start overlay is brought back
        // over the questions.
        VisibleUtil.setVisibleWithAlpha(rlFirst, 0);
        rlBottom.setVisibility(View.GONE);
        topbar.setTitle("每日练习");
        topbar.getTv_right().setVisibility(View.GONE);
        // New total minus baseline, always prefixed with "+". For example, counts going from 10 to
        // 12 gives "+2".
        String addCounts = "+" + String.valueOf(Integer.parseInt(shareData.getCounts()) - Integer.parseInt(lastCount));
        String addCredits = "+" + String.valueOf(Integer.parseInt(shareData.getCredits()) - Integer.parseInt(lastCredits));
        // A positive rank difference is shown with "-" and a negative one with "+". For example,
        // rank 5 to 8 gives "-3", and 5 to 3 gives "+2". No change leaves "0", and that label is
        // not animated.
        int addTempRank = Integer.parseInt(shareData.getRank()) - Integer.parseInt(lastRank);
        String addRank = "0";
        if (addTempRank > 0) {
            addRank = "-" + String.valueOf(addTempRank);
        } else if (addTempRank < 0) {
            addRank = "+" + String.valueOf(Math.abs(addTempRank));
        }
        // One set moves each delta label up 50 px while fading it out over one second. The end
        // listener then writes the new totals and hides the delta labels.
        AnimationSet set = new AnimationSet(true);
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -50);//移动动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);//渐隐动画
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(1000);
        //设置加速度
        Interpolator in = new AccelerateDecelerateInterpolator();
        set.setInterpolator(in);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvCount.setText(shareData.getCounts());
                tvCredits.setText(shareData.getCredits());
                tvRank.setText(shareData.getRank());
                tvAddCounts.setVisibility(View.GONE);
                tvAddRanks.setVisibility(View.GONE);
                tvAddCredits.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvAddCounts.setText(addCounts);
        tvAddRanks.setText(addRank);
        tvAddCredits.setText(addCredits);
        tvAddCounts.setVisibility(View.VISIBLE);
        tvAddRanks.setVisibility(View.VISIBLE);
        tvAddCredits.setVisibility(View.VISIBLE);
        tvAddCounts.startAnimation(set);
        if (!addRank.equals("0")) {
            tvAddRanks.startAnimation(set);
        }
        tvAddCredits.startAnimation(set);
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    /**
     * 获取问题列表
     */
    private void getQuestionData() {
        // Only the first successful response is used. A list that is already set, from the cache
        // or an earlier tap, is kept, so pages are not built twice. Pages are built and the
        // loading spin starts together.
        mAPIService.getExercisesOnceDay().enqueue(new HttpCallback<BaseResponse<ExerciseOnceDayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseOnceDayBean>> call, BaseResponse<ExerciseOnceDayBean> response) {
                if(questionList==null){
                    questionList = response.getData().getExercises();
                    mHandler.post(mRunnable);
                    startAnimal();
                }
            }
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 做完所有每日练习题上传成绩
     */
    private void commitDoQuestionResult() {
        // Sends the credit score from getCredits. Success triggers the second stats fetch, which
        // then drives afterComplete.
        mAPIService.getCommitExerciseOnceDay(getCredits()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                //向服务器请求完成数据
                getExercisesOnceDayData(false);
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Feedback is offered only for an answered question. The fragment index matches the pager
        // index because mRunnable adds pages in question order.
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //题目报错
                if (questionList.get(vpExercise.getCurrentItem()).isdo()) {
                    ((ExerciseWebFragment) fmList.get(vpExercise.getCurrentItem())).showFeedbackWindow();
                } else {
                    Toast.makeText(mContext, "做完此习题才能报错", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //选择/下一题/完成
        tvChoose.setOnClickListener(new View.OnClickListener() {
            // The button's text decides its role. "确定选择" grades the picked option, "下一题" moves
            // forward, and "完成" submits the score.
            @Override
            public void onClick(View v) {
                //点击检查题目答案正确
                if (vpExercise.getCurrentItem() >= questionList.size()) {
                    return;
                }
                // Ignore taps until the current page has reported a selection.
                if(choosePostion==-1&&TextUtils.isEmpty(choice)){
                    return;
                }
                //比较选项和答案显示正确与否
                if (tvChoose.getText().equals("确定选择")) {
                    //停止答题计时
                    mHandler.removeCallbacks(timeRunnable);
                    //设置题目已做过
                    QuestionBean bean = questionList.get(choosePostion);
                    // Marks the question at the index the page reported, which is not necessarily
                    // the current pager item. checkQuestionIsAllDo then updates the overlay state.
                    bean.setIsdo(true);
                    bean.setChoice(choice);
                    checkQuestionIsAllDo();
                    ExerciseWebFragment fragment = (ExerciseWebFragment) fmList.get(choosePostion);
                    // A 0-second answer is shown as 1 second.
                    if(recLen==0){
                        recLen+=1;
                    }
                    // Only the choice is upper-cased, so it matches only when the stored answer is
                    // itself upper case.
                    if (bean.getChoice().toUpperCase().equals(bean.getAnswer())) {
                        fragment.showResult(DateUtils.transformTime(recLen),true);
                    } else {
                        fragment.showResult(DateUtils.transformTime(recLen),false);
                    }
                    recLen=0;
                    // On the last question the button becomes the submit step instead of
                    // advancing.
                    if (choosePostion == (questionList.size() - 1)) {
                        tvChoose.setText("完成");
                    } else {
                        tvChoose.setText("下一题");
                    }
                } else if (tvChoose.getText().equals("下一题")) {
                    //切换成下一题并重置选择状态
                    vpExercise.setCurrentItem(vpExercise.getCurrentItem() + 1, true);
                    // Disabled and greyed until markDoQuestionByFm reports a new selection on the
                    // next page.
                    tvChoose.setText("确定选择");
                    tvChoose.setEnabled(false);
                    tvChoose.setTextColor(ContextCompat.getColor(mContext,R.color.font_82));
                    //重新开始答题计时
                    mHandler.postDelayed(timeRunnable, 1000);
                } else if (tvChoose.getText().equals("完成")) {
                    //提交成绩
                    commitDoQuestionResult();
                }
            }
        });
        // Consuming every touch keeps the overlay from passing taps to the pager beneath it.
        rlFirst.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Not started: show the percentage and fetch questions. Continue: hide the overlay, resume
        // the timer and title the current page, e.g. "（3/5)". Any other state does nothing.
        fmState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(do_state==STATE_UNDO){
                    tvLoadingCount.setVisibility(View.VISIBLE);
                    ivStateBg.setImageResource(R.drawable.exer_onceday_loading);
                    getQuestionData();
                }else if(do_state==STATE_CANDO){
                    VisibleUtil.setVisibleWithAlpha(rlFirst, View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    mHandler.postDelayed(timeRunnable, 1000);
                    topbar.setTitle(String.format("每日练习（%d/%d)", vpExercise.getCurrentItem() + 1, questionList.size()));
                }
            }
        });
        // The title tracks the page only while the question area is showing.
        vpExercise.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //用户滚动界面时切换标题显示
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    topbar.setTitle(String.format("每日练习（%d/%d)", position + 1, questionList.size()));
                }
            }
        });
    }

    /**
     * 初始化每日练习题窗的状态：未开始、继续练习、已完成
     *
     * @param choosePostion 已做题目数
     */
    public void initFmState(int choosePostion) {
        // The argument is the number of answered questions, not a page index. In the continue
        // state it shows "answered/total", and it moves the pager only when the question area is
        // visible.
        Log.e("TAG", "初始化状态--do_state：" + do_state + "已做" + choosePostion);
        switch (do_state) {
            case STATE_UNDO:
                ivStateBg.setImageResource(R.drawable.exer_onceday_cando);
                tvStateDes.setText("点击开始");
                break;
            case STATE_CANDO:
                ivStateBg.setImageResource(R.drawable.exer_onceday_continue);
                tvLoadingCount.setVisibility(View.GONE);
                tvStateDes.setVisibility(View.GONE);
                rlContinue.setVisibility(View.VISIBLE);
                tvContinueCount.setText(choosePostion + "/" + questionList.size());
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    vpExercise.setCurrentItem(choosePostion);
                    if (choosePostion == 0) {
                        topbar.setTitle(String.format("每日练习（%d/%d)", 1, questionList.size()));
                    }
                }
                break;
            case STATE_FINISH:
                tvStateDes.setVisibility(View.VISIBLE);
                rlContinue.setVisibility(View.GONE);
                ivStateBg.setImageResource(R.drawable.exer_onceday_finish);
                tvStateDes.setText("已完成");
                break;
            default:
                break;
        }
    }

    /**
     * 开始每日练习初次数据加载动画
     */
    private void startAnimal() {
        // Spins the state image from 1080 degrees down to 0 over 3 s as a loading display. When it
        // ends, the state becomes continue, the question area opens and the timer starts.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(ivStateBg, "rotation", 1080.0f, 0.0f);
        rotationAnimator.setDuration(3000);
        rotationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //设置开始状态
                do_state = STATE_CANDO;
                tvLoadingCount.setText("100%");
                VisibleUtil.setVisibleWithAlpha(rlFirst, View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
                topbar.getTv_right().setVisibility(View.VISIBLE);
                mHandler.postDelayed(timeRunnable, 1000);
                initFmState(0);
            }
        });
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The label is the fraction of the duration played. For example, 1500 ms of 3000
                // ms shows "50%".
                float ratio = animation.getCurrentPlayTime() / (float) animation.getDuration();
                int percent = (int) (ratio * 100);

                tvLoadingCount.setText(percent + "%");
            }
        });
        rotationAnimator.start();
    }

    /**
     * Counts questions marked done in the current list; 0 when no list is loaded.
     */
    private int getCacheDoCount() {
        int count = 0;
        if (questionList != null) {
            for (QuestionBean questionBean : questionList) {
                if (questionBean.isdo()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取答对题目后的积分量
     */
    private int getCredits() {
        // 10 base points, plus 5 per correct answer, plus 50 when every question is correct. For
        // example, 4 of 5 right gives 30, and 5 of 5 gives 85. A null list gives 0; an empty list
        // counts as all correct and gives 60.
        int totalCredit = 0;
        int rightCount = 0;
        if (questionList != null) {
            totalCredit = 10;
            for (QuestionBean questionBean : questionList) {
                if (questionBean.isdo() && questionBean.getChoice().toUpperCase().equals(questionBean.getAnswer())) {
                    rightCount++;
                    totalCredit += 5;
                }
            }
            if (rightCount == questionList.size()) {
                totalCredit += 50;
            }
            Log.e("TAG", "totalCredit" + totalCredit);
        }
        return totalCredit;
    }

    /**
     * Local date as yyyy-MM-dd, the same format stored in cachedDay, so the two can be compared as
     * strings.
     */
    private String getToday() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(date);
        return today;
    }

    /**
     * Returns "" when no day is stored for this user, which never equals getToday().
     */
    private String getCacheDay() {
        String cacheDay = "";
        if (cachedDay != null) {
            for (Map.Entry<String, String> entry : cachedDay.entrySet()) {
                if (user_id.equals(entry.getKey())) {
                    cacheDay = entry.getValue();
                    break;
                }
            }
        }
        return cacheDay;
    }

    /**
     * 记录题目页的选择，启用确定按钮
     */
    public void markDoQuestionByFm(int choosePostion, String choice) {
        // A selection counts only once questions exist. It enables the confirm button and turns
        // its text white.
        if (questionList != null) {
            this.choosePostion = choosePostion;
            this.choice = choice;
            tvChoose.setEnabled(true);
            tvChoose.setTextColor(Color.WHITE);
        }
    }

    /**
     * 判断是否做完所有题目
     */
    private void checkQuestionIsAllDo() {
        // Recounts done questions after each grading. When all are done it switches to the
        // finished face; otherwise it shows the continue face with the new count, without moving
        // the pager.
        if (questionList != null) {
            int doneQuestionCount = 0;
            for (QuestionBean questionBean : questionList) {
                if (questionBean.isdo()) {
                    doneQuestionCount++;
                }
            }
            if (doneQuestionCount == questionList.size()) {
                do_state = STATE_FINISH;
                initFmState(doneQuestionCount);
            } else {
                do_state = STATE_CANDO;
                ivStateBg.setImageResource(R.drawable.exer_onceday_continue);
                tvLoadingCount.setVisibility(View.GONE);
                tvStateDes.setVisibility(View.GONE);
                rlContinue.setVisibility(View.VISIBLE);
                tvContinueCount.setText(doneQuestionCount + "/" + questionList.size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the question area is showing, back returns to the overlay and stops and resets the
        // timer. Only from the overlay does it close the activity.
        if (rlFirst.getVisibility() == View.GONE) {
            VisibleUtil.setVisibleWithAlpha(rlFirst, 0);
            mHandler.removeCallbacks(timeRunnable);
            recLen=0;
            rlBottom.setVisibility(View.GONE);
            topbar.setTitle("每日练习");
            topbar.getTv_right().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册下次不接受该分享类型的监听通知
        ValueStore.remove(this, "APP_SHARE_KEY");
        EventBus.getBus().unRegister(this);
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (mHandler != null && timeRunnable != null) {
            mHandler.removeCallbacks(timeRunnable);
        }
        // When the cached day is not today, the list is emptied so the check below skips saving it
        // under today's date.
        if (!getToday().equals(getCacheDay()) && questionList != null) {
            questionList.clear();
        }
        if(questionList==null||questionList.size()==0){
            return;
        }
        // Saves answers made this session with today's date, so reopening today resumes at the
        // same point.
        questionlistMap.put(user_id, questionList);
        CacheUtils.putObject(mContext, EXERCISE_ONCEDAY_QUESTION, questionlistMap);
        cachedDay.put(user_id, getToday());
        CacheUtils.putObject(mContext, EXERCISE_ONCEDAY_DATE, cachedDay);
    }

    @Override
    public void onPause() {
        // Hides the loading window whenever the activity leaves the foreground.
        hideLoadWindow();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the Umeng share API before the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void update(Event<Boolean> event) {
        hideLoadWindow();
        if (event.data) {
            afterComplete();
        }
    }
}
