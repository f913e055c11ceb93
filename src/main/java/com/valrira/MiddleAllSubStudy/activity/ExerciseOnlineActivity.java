/*
 * Runs an online quiz for one video: a bundled HTML page in a WebView shows each question, and the
 * activity drives it through an ExerciseJavaScript bridge while server calls fetch questions,
 * submit answers, fetch the final result and send feedback. The getQuestion response and the page
 * load may finish in either order, and setContent runs once both the question data and the page
 * are ready. A three-value state in mChoiseState decides whether the next button loads a question
 * or submits the chosen answer. The result and feedback dialogs are inflated on demand, with their
 * views bound through small holder classes, and a clock times each answer.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.SimpleRvAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ExcersizeResultBean;
import com.valrira.MiddleAllSubStudy.bean.ExerciseBean;
import com.valrira.MiddleAllSubStudy.bean.SubmitAnswerData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.javascript.ExerciseJavaScript;
import com.valrira.MiddleAllSubStudy.listener.OnSingleChoseRecylerViewListener;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.ADFilterTool;
import com.valrira.MiddleAllSubStudy.utils.ClockUtils;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.valrira.MiddleAllSubStudy.utils.ShowCriditsWindow;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.Arrays;

import retrofit2.Call;

/**
 * 习题界面，展示答题，提交，查看结果
 */
public class ExerciseOnlineActivity extends ShareActivity {

    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.tv_hard)
    TextView tvHard;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_credits)
    TextView tvCredits;
    @BindView(R.id.rl_buleBg)
    RelativeLayout rlBuleBg;
    @BindView(R.id.webview_exercise)
    WebView webviewExercise;
    @BindView(R.id.tv_correctDegree)
    TextView tvCorrectDegree;
    @BindView(R.id.icon_hard)
    IconTextView iconHard;
    @BindView(R.id.icon_time)
    IconTextView iconTime;
    @BindView(R.id.icon_cridits)
    IconTextView iconCridits;
    @BindView(R.id.btn_end)
    Button btnEnd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_multiple)
    ImageView ivMultiple;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.rl_multiple)
    RelativeLayout rlMultiple;
    @BindView(R.id.iv_answer_result)
    ImageView ivAnswerResult;
    @BindView(R.id.tv_answer_result)
    TextView tvAnswerResult;
    @BindView(R.id.rl_answer_result)
    RelativeLayout rlAnswerResult;
    @BindView(R.id.icon_rightrate)
    IconTextView iconRightrate;
    /**
     * Answer states for mChoiseState: setContent sets 0 when a question is shown, the page's
     * confirm callback sets 1, and a successful submit sets 2; btnNext reads the state to pick its
     * action.
     */
    public static final int UN_CHIOSE_STATE = 0;//初始状态
    public static final int CHIOSING_STATE = 1;//选择完毕
    public static final int CHIOSED_STATE = 2;//提交完毕
    private int videoId;//视频id
    private String from;//上一个界面
    private ExerciseBean exerciseBean;
    private ExerciseJavaScript mJavaScript;
    private ClockUtils clockUtils;
    private int questionId;//题目id
    /**
     * Chosen feedback category, one-based; -1 means none has been picked, and showFeedbackWindow
     * resets it every time the dialog opens.
     */
    private int feedbackType = -1;
    /**
     * Set once the bundled page has loaded; together with exerciseBean it decides whether
     * onPageFinished or the getQuestion response calls setContent.
     */
    private boolean pageFinshed;
    private AlertDialog dialogResult;
    private AlertDialog dialogFeedback;
    private ExerciseOnlineActivity.ResultDialogViewHolder vhResult;
    private ExerciseOnlineActivity.FeedBackViewHolder vhFeedBack;
    /**
     * Lottery chances from the last result; a value above zero enables the lottery button, and the
     * count is passed on to LotteryActivity.
     */
    private int isLottery;
    private int mChoiseState;
    /**
     * Answer string handed over by the page's confirm callback and sent unchanged by postAnswer.
     */
    private String mChoise;


    @Override
    public void initView() {
        // initWebview creates mJavaScript, which bindListener uses, so this must run before the
        // listeners are bound.
        initWebview();
        clockUtils = new ClockUtils(mContext);
        // Format and target label are set once here; setContent restarts the clock for each
        // question.
        clockUtils.init("mm:ss:S", tvTime);
    }

    @Override
    public void initData() {
        // The key stays set for the lifetime of this screen and is removed in onDestroy.
        ValueStore.put(this, "APP_SHARE_KEY", 4);
        Intent intent = getIntent();
        videoId = intent.getIntExtra("vid", 0);//获取视频id
        from = intent.getStringExtra("from");
        // The first request sends questionId 0, because no question has been shown yet.
        getQuestion();
    }

    @Override
    public void bindListener() {
        //开启规则界面
        tb.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExerciseRuleActivity.class);
                startActivity(intent);
            }
        });
        mJavaScript.setOnWebClickListener(new ExerciseJavaScript.OnWebClickListener() {
            @Override
            public void onConfirmClick(final String chiose) {
                // JavaScript bridge calls arrive on a WebView background thread, so the state and
                // view changes are posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChoise = chiose;
                        // Marking the choice as made switches the next button into submit mode
                        // until postAnswer succeeds.
                        mChoiseState = CHIOSING_STATE;
                        btnNext.setText("确定");
                    }
                });
            }

            @Override
            public void onFeedbackClick() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFeedbackWindow();
                    }
                });
            }

            @Override
            public void onRecommendVideoClick() {
            }
        });

        //下一题
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In states 0 and 2 a press fetches a new question, so pressing before choosing
                // skips the current one; in state 1 it reveals the answer in the page and submits.
                switch (mChoiseState) {
                    case UN_CHIOSE_STATE://初始状态
                    case CHIOSED_STATE://提交状态
                        getQuestion();
                        break;
                    case CHIOSING_STATE://选择状态
                        // Guards against a confirm that arrives before any question data has
                        // loaded.
                        if (exerciseBean != null) {
                            mJavaScript.showResult(exerciseBean.getQuestion().getAnswer());
                            postAnswer();
                        }
                        break;
                }
            }
        });

        //交卷
        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endExerciseAndShowResult();
            }
        });
    }

    /*提交答案*/
    public void postAnswer() {
        showLoadWindow("正在提交...");
        // Clock milliseconds are truncated to whole seconds, e.g. 83500 ms becomes 83; the clock
        // then stays stopped until setContent restarts it for the next question.
        int timeSec = (int) (clockUtils.getTime() / 1000);
        Log.e("TAG", "timeSec" + timeSec);
        clockUtils.stop();
        mAPIService.postSubmitAnswer(questionId, mChoise, timeSec).enqueue(new HttpCallback<BaseResponse<SubmitAnswerData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitAnswerData>> call, BaseResponse<SubmitAnswerData> response) {
                // Result code 5021 is set as soon as any answer is accepted, so the caller
                // receives it even if the user leaves without opening the result dialog.
                setResult(5021);
                hideLoadWindow();
                SubmitAnswerData submitAnswerData = response.getData();
                int credits = submitAnswerData.getCredits();
                int levelUp = submitAnswerData.getLevel_up();
                int complete = submitAnswerData.getComplete();
                int istrue = submitAnswerData.getIstrue();
                int multiple = submitAnswerData.getMultiple();
                String correctRate = submitAnswerData.getCorrect_rate();
                tvCorrectDegree.setText("准确率" + correctRate + "%");//更新正确率
                //取出现在的积分，并赋值提交后积分
                exerciseBean.setAnswered_credits(exerciseBean.getAnswered_credits() + credits);
                int mcredits = exerciseBean.getAnswered_credits();
                int xcredits = exerciseBean.getTotal_credits();
                if (mcredits == xcredits || levelUp == 1 || complete == 1) {//积分已满，或者升级，或者完成试卷时自动交卷
                    endExerciseAndShowResult();
                }
                //显示答题结果提示
                rlAnswerResult.setVisibility(View.VISIBLE);
                mImageManager.loadResImage(istrue > 0 ? R.drawable.answer_result_happy : R.drawable.answer_result_cry, ivAnswerResult);
                tvAnswerResult.setText(istrue > 0 ? "恭喜你~回答正确" : "啊哦~回答错了哟");
                // The right or wrong banner hides itself after 700 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlAnswerResult.setVisibility(View.GONE);
                    }
                }, 700);
                // Only a successful submit switches the button back to loading the next question.
                mChoiseState = CHIOSED_STATE;
                btnNext.setText("下一题");
                //正确才更新积分，和弹出积分卡
                if (istrue > 0) {
                    ShowCriditsWindow.showCriditsWindow(mContext, credits, multiple);//显示卡片
                    tvCredits.setText(mcredits + "/" + xcredits);//显示当前积分
                }
            }

            // On failure mChoiseState stays at 1, so the next button still submits and the user
            // can try again.
            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*交卷，显示结果窗口*/
    private void endExerciseAndShowResult() {
        // Fetches the video's exercise summary and fills the result dialog; showResultWindow has
        // to run first because the lines below write into the vhResult it creates.
        mAPIService.getExcersizeResult(videoId).enqueue(new HttpCallback<BaseResponse<ExcersizeResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExcersizeResultBean>> call, BaseResponse<ExcersizeResultBean> response) {
                final ExcersizeResultBean data = response.getData();
                isLottery = data.getIslottery();
                showResultWindow(data.getComplete());
                //击败了全球xx%的人
                String defeat = data.getDefeat() + "%";
                String beat = "你击败了全球" + defeat + "的人";
                int indexDefeat = beat.indexOf(defeat);
                int endDefeat = indexDefeat + defeat.length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(beat);
                ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.theme_orange));
                ssb.setSpan(fcs, indexDefeat, endDefeat, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                vhResult.tvBeat.setText(ssb);
                //显示credits
                vhResult.tvCridits.setText(data.getCredits());
                //显示正确率
                vhResult.tvRightrate.setText(data.getCorrect_rate() + "%");
                //显示状态图片
                int[] imageRes = {R.drawable.exercise_result0, R.drawable.exercise_result1, R.drawable.exercise_result2, R.drawable.exercise_result3, R.drawable.exercise_result4};
                // getEx indexes the five status images, so it must fall in the range 0 to 4.
                int status = data.getEx();
                mImageManager.loadCircleImageWithBorder(imageRes[status], vhResult.imageStatus, Color.parseColor("#ffccd7e1"));
                // The handler captures this result so the share dialog receives it together with
                // the caller name taken from the intent.
                vhResult.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog(mContext, false, data, from);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*提交反馈内容*/
    private void postFeedback(int question_id, int type) {
        // The typed text is sent with a source line and the device info appended after it.
        String desc = vhFeedBack.editDesc.getText().toString() + "\n 来源:android \n" + PhoneInfoUtils.getPhoneInfo(this);
        RetrofitClient.getAPIService().postExcerciseFeedback(question_id, type, 3, desc).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                // The dialog closes only on success; on error it stays open with the text kept for
                // another try.
                dialogFeedback.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*显示练习结果Window*/
    private void showResultWindow(int complete) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View vDialog = inflater.inflate(R.layout.alertdialog_exercise_result, null, false);

        dialogResult = new MyDailogBuilder(mContext, R.style.dialog_common)
                .setCustomView(vDialog, true)
                .setWidth(0.84f).create().show();
        // Replaces any earlier holder, so later callbacks act on the result dialog shown most
        // recently.
        vhResult = new ResultDialogViewHolder(dialogResult);

        // A completed exercise disables continuing and ignores the back key, which leaves next,
        // share, lottery and the close icon as the ways out.
        boolean btnEnabled = complete == 1 ? false : true;//按钮是否可用
        vhResult.btnGoOn.setEnabled(btnEnabled);//继续答题
        dialogResult.setCancelable(btnEnabled);//返回按钮
        vhResult.btnLottery.setEnabled(isLottery > 0 ? true : false);//抽奖机会
        //下一题
        vhResult.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the caller with result code 5022 and the launching intent, then
                // closes the quiz.
                setResult(5022, getIntent());
                finish();
            }
        });
        //抽一次
        vhResult.btnLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LotteryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("hasLotteryCount", isLottery);
                // The video id is sent as a string extra, while the remaining lottery count is
                // sent as an int.
                bundle.putString("vid", videoId + "");
                intent.putExtras(bundle);
                // onActivityResult matches this same request code 5009.
                startActivityForResult(intent, 5009);
            }
        });

        //继续答题
        vhResult.btnGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogResult.dismiss();

            }
        });

        vhResult.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogResult.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the lottery screen disables the button, whatever its result code;
        // vhResult is the dialog that launched it.
        if (requestCode == 5009) {
            vhResult.btnLottery.setEnabled(false);
        }
    }

    /*显示反馈内容Window*/
    private void showFeedbackWindow() {
        // The two arrays are parallel: each category's hint sits at the same index as its label.
        final String[] arrQustionType = getResources().getStringArray(R.array.arrExerciseFeedback);
        final String[] arrQustionHint = getResources().getStringArray(R.array.arrExerciseFeedbackHint);
        View vDailog = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_question_feedback, null, false);
        dialogFeedback = new MyDailogBuilder(mContext).setCustomView(vDailog, true).setWidth(0.84f).create().show();
        // Clearing this flag lets the EditText in the dialog take focus and bring up the soft
        // keyboard.
        dialogFeedback.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        vhFeedBack = new FeedBackViewHolder(dialogFeedback);

        vhFeedBack.rvQuestionType.setAdapter(new SimpleRvAdapter(mContext, R.layout.item_question_feedback_rv, arrQustionType));
        // Categories are laid out three per row.
        vhFeedBack.rvQuestionType.setLayoutManager(new GridLayoutManager(mContext, 3));
        vhFeedBack.rvQuestionType.addOnItemTouchListener(new OnSingleChoseRecylerViewListener(vhFeedBack.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // The zero-based cell index becomes a one-based type: tapping the third cell gives
                // type 3 and shows the hint at index 2.
                feedbackType = selectPosition + 1;//提交问题类型
                vhFeedBack.editDesc.setHint(arrQustionHint[selectPosition]);
            }
        });
        vhFeedBack.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFeedback.dismiss();
            }
        });
        // Reset on every opening so that a category picked in an earlier dialog is not submitted
        // again.
        feedbackType = -1;
        vhFeedBack.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 0 to 5 pass; until a cell is tapped the value is -1 and the user is
                // asked to choose.
                if (feedbackType < 0 || feedbackType >= 6) {
                    Toast.makeText(mContext, "请选择问题类型", Toast.LENGTH_SHORT).show();
                } else {
                    String content = vhFeedBack.editDesc.getText().toString();
                    // The description needs more than 10 characters, so a text of exactly 10 is
                    // rejected.
                    if (content.length() > 10) {
                        postFeedback(questionId, feedbackType);
                    } else {
                        Toast.makeText(mContext, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    private void initWebview() {
        // The bridge wraps this WebView and is registered below under the name android, which is
        // how the page's script reaches the native callbacks.
        mJavaScript = new ExerciseJavaScript(mContext, webviewExercise);
        webviewExercise.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // If the question data has already arrived, the page is filled now; otherwise the
                // getQuestion response does it.
                pageFinshed = true;
                if (exerciseBean != null) {
                    setContent();
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Newer systems call this overload; it forwards the URL to the string version so
                // one filter serves both.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                url = url.toLowerCase();
                boolean isAd;
                isAd = ADFilterTool.hasAd(mContext, url);
                if (isAd) {
                    // A URL that matches the filter gets an empty response instead of being
                    // loaded.
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });

        final String us = webviewExercise.getSettings().getUserAgentString();
        //UA追加随机字符串
        webviewExercise.getSettings().setUserAgentString(us + StringUtils.getRandomString(500));
        webviewExercise.getSettings().setJavaScriptEnabled(true);
        webviewExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewExercise.addJavascriptInterface(mJavaScript, "android");//JavascriptInterface
        //自适应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// SDK版本大于等于4.4的时候 使用TEXT_AUTOSIZING
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {// SDK版本小于4.4的时候 使用NORMAL
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewExercise.setWebChromeClient(new WebChromeClient());

        // Loading starts last, after the client, settings and bridge are in place, so
        // onPageFinished and the bridge are active for the first load.
        webviewExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");
    }

    /*获取问题*/
    public void getQuestion() {
        // Sends the current questionId, 0 on the first call, together with the video id.
        mAPIService.getVideoQuestion(videoId, questionId, 0).enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call, BaseResponse<ExerciseBean> response) {
                exerciseBean = response.getData();
                //页面已加载完毕才设置内容
                if (pageFinshed) {
                    setContent();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only error 40001 disables the next button; other errors just show the message
                // and leave the button usable.
                if (code == 40001) {
                    btnNext.setEnabled(false);
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*设置网页内容，并更新按钮状态*/
    private void setContent() {
        if (exerciseBean != null) {
            ExerciseBean.QuestionBean questionBean = exerciseBean.getQuestion();
            // Stores the shown question's id for the next getQuestion, postAnswer and feedback
            // calls.
            questionId = questionBean.getId();
            ExerciseBean.QuestionBean.OptionsBean optionsBean = questionBean.getOptions();
            //显示难度
            String[] arrHard = getResources().getStringArray(R.array.arrIconExerciseHard);//难度图标
            String[] arrHardText = getResources().getStringArray(R.array.arrExerciseHard);//难度文字
            String srcHardStr = questionBean.getHard();//从接口拿的难易程度
            // The server's difficulty text must appear in arrExerciseHard, and its index there
            // picks the icon from the parallel arrIconExerciseHard.
            String icon = arrHard[Arrays.asList(arrHardText).indexOf(srcHardStr)];//与图标arr对应
            iconHard.setText(icon);
            tvHard.setText(srcHardStr);
            //显示积分
            tvCredits.setText(exerciseBean.getAnswered_credits() + "/" + exerciseBean.getTotal_credits());
            //还原计时器
            clockUtils.reStart();
            //设置显示正确率
            tvCorrectDegree.setText("正确率" + exerciseBean.getCorrect_rate() + "%");
            //问题、四个选项赋值
            String question = questionBean.getQuestion();
            String aSt = optionsBean.getA();
            String bSt = optionsBean.getB();
            String cSt = optionsBean.getC();
            String dSt = optionsBean.getD();
            String analysis = questionBean.getDescription();

            // Hands the question, the four options and the explanation text to the page through
            // the bridge.
            mJavaScript.setContent(question, aSt, bSt, cSt, dSt, analysis);

            //计数
            tvCount.setText(exerciseBean.getCurrent() + "/" + exerciseBean.getTotal());
            // A new question resets the button to fetching the next one until the page reports a
            // choice.
            mChoiseState = UN_CHIOSE_STATE;
            btnNext.setText("下一题");
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the share key set in initData and stops the answer clock.
        super.onDestroy();
        ValueStore.remove(this, "APP_SHARE_KEY");//将其移除
        clockUtils.stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_online;
    }

    /**
     * Holds the result dialog's views; ButterKnife looks each id up in the dialog's window.
     */
    static class ResultDialogViewHolder {
        @BindView(R.id.image_status)
        ImageView imageStatus;
        @BindView(R.id.tv_beat)
        TextView tvBeat;
        @BindView(R.id.tv_cridits)
        TextView tvCridits;
        @BindView(R.id.tv_rightrate)
        TextView tvRightrate;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.btn_go_on)
        Button btnGoOn;
        @BindView(R.id.btn_share)
        Button btnShare;
        @BindView(R.id.btn_next)
        Button btnNext;
        @BindView(R.id.btn_lottery)
        Button btnLottery;
        @BindView(R.id.itv_cancel)
        IconTextView ivCancel;

        ResultDialogViewHolder(Dialog mDailogView) {
            ButterKnife.bind(this, mDailogView);
        }

    }

    /**
     * Holds the feedback dialog's views, which are bound from the dialog in the same way.
     */
    static class FeedBackViewHolder {
        @BindView(R.id.icon_feedback_close)
        TextView iconFeedbackClose;
        @BindView(R.id.rv_question_type)
        RecyclerView rvQuestionType;
        @BindView(R.id.edit_desc)
        EditText editDesc;
        @BindView(R.id.tv_sure)
        TextView tvSure;

        FeedBackViewHolder(Dialog dailog) {
            ButterKnife.bind(this, dailog);
        }
    }

}
