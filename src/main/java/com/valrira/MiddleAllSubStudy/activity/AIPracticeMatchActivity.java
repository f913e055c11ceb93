/*
 * Runs an adaptive practice session: each multiple-choice question is drawn in a local HTML page
 * inside a WebView, and it talks to that page through the ExerciseJavaScript bridge. The page load
 * and the first question fetch finish in either order, and whichever finishes second calls
 * setContent; the pageFinished and questionBean fields are the shared flags for this. The bottom
 * button is a small state machine keyed on its own label: confirm submits the answer and shows the
 * result, next fetches another question, and finish opens the result screen. A wrong answer
 * fetches a recommended video, which the user can play or order depending on purchase status and
 * network type. A Handler counts seconds per question.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AIPracticesBean;
import com.valrira.MiddleAllSubStudy.bean.RecommendVideoBean;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.bean.VideoIsOrderBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.javascript.ExerciseJavaScript;
import com.valrira.MiddleAllSubStudy.listener.OnSingleChoseRecylerViewListener;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.ADFilterTool;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

import retrofit2.Call;

public class AIPracticeMatchActivity extends BaseActivity {

    WebView wvExercise;

    private ExerciseJavaScript mJavaScript;

    private String choice = "";

    TextView tvChoose;
    ImageView ivParacticeMatch;
    RelativeLayout rlBottom;
    @BindView(R.id.topbar)
    TopBar topbar;
    LinearLayout llExercise;

    private int recLen = 0;
    private Handler mHandler = new Handler();
    /**
     * Adds one to recLen and reschedules itself every 1000 ms for as long as it stays posted. It
     * is started when a question arrives and stopped on confirm, and onDestroy clears it.
     */
    private Runnable timeRunnable = new Runnable() {
        public void run() {
            recLen++;
            mHandler.postDelayed(this, 1000);
        }
    };

    private AIPracticesBean practicesBean;
    private AIPracticesBean.QuestionBean questionBean;
    private String choosedMid;
    private int qs_id;
    /**
     * Set once the HTML page has loaded; setContent must not run before both this flag and
     * questionBean are ready.
     */
    private boolean pageFinished;
    /**
     * Holds the grid position plus one, or -1 when no type has been picked yet.
     */
    private int feedbackType = -1;
    private FeedBackViewHolder vhFeedBack;
    private AlertDialog dialogFeedback;
    /**
     * The recommended video id and title are filled by getRecommendVideo. Until then they stay
     * empty and are still sent by getVideoIsOrderData and submitOrder.
     */
    private String vid = "";
    private String videoTitle = "";

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
        // The report button stays hidden until both the page and the question data are ready.
        topbar.getTv_right().setVisibility(View.GONE);

        try {
            // If the animated image fails to decode, the error is only logged and the image view
            // stays blank.
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.ai_practice_match_gif);
            ivParacticeMatch.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mJavaScript = new ExerciseJavaScript(mContext, wvExercise);
        wvExercise.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // This covers the case where the page finishes after the question fetch; the
                // opposite order is handled in initData.
                pageFinished = true;
                if (questionBean != null) {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                    setContent();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest( WebView view, String url) {
                // The URL is lowercased once, and the lowercased form is used both for the ad
                // check and for the default handling.
                String black_url_lowercase = url.toLowerCase();
                boolean ad = ADFilterTool.hasAd(mContext, black_url_lowercase);
                if (!ad) {
                    return super.shouldInterceptRequest(view, black_url_lowercase);
                }
                // A matched URL gets back a response with no MIME type, encoding or data, so that
                // resource loads nothing.
                return new WebResourceResponse(null, null, null);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest( WebView view, WebResourceRequest request) {
                // The request-based overload on newer API levels forwards to the string overload,
                // so both paths go through the same filter.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });

        // The default user agent is read before it is changed, so the result of
        // getRandomString(500) is added to the end of the stock agent.
        String mUserAgent = wvExercise.getSettings().getUserAgentString();
        wvExercise.getSettings().setSavePassword(false);
        wvExercise.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvExercise.getSettings().setUserAgentString(mUserAgent + ADFilterTool.getRandomString(500));
        wvExercise.getSettings().setJavaScriptEnabled(true);
        wvExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the bridge under the name "android". Calls in the other direction
        // (setContent, showResult, showVideo) go through mJavaScript.
        wvExercise.addJavascriptInterface(mJavaScript, "android");

        // Text autosizing is tried on API 19 and up, and a failure there is only logged. Older
        // devices use the normal layout.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        wvExercise.setWebChromeClient(new WebChromeClient());
        String url = "file:///android_asset/questionWeb/onceDayExercise.html";
        wvExercise.loadUrl(url);
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // choosedMid stays null when no extras arrive, and it is still passed to the fetch
                // as it is.
                choosedMid = extras.getString("mid");
            }
        }
        // The start time is taken to keep the exercise panel hidden for at least two seconds after
        // the request begins.
        final long startTime = System.currentTimeMillis();
        mAPIService.getAIPractices(choosedMid).enqueue(new HttpCallback<BaseResponse<AIPracticesBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticesBean>> call, BaseResponse<AIPracticesBean> response) {
                AIPracticesBean data = response.getData();
                if (data != null) {
                    practicesBean = data;
                    qs_id = practicesBean.getQs_id();
                    questionBean = practicesBean.getQuestion();
                    // The per-question timer starts only once a question has actually arrived.
                    mHandler.postDelayed(timeRunnable, 1000);
                    // This covers the case where the page loaded first; if it has not loaded yet,
                    // onPageFinished renders instead.
                    if (pageFinished) {
                        topbar.getTv_right().setVisibility(View.VISIBLE);
                        setContent();
                    }
                    long timePast = System.currentTimeMillis() - startTime;
                    // For example, a fetch that takes 600 ms reveals the panel 1400 ms later,
                    // while one that takes 2500 ms reveals it at once.
                    if (timePast < 2000) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                llExercise.setVisibility(View.VISIBLE);
                            }
                        }, 2000 - timePast);
                    } else {
                        llExercise.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindListener() {

        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only shown after questionBean is set. Reporting is allowed only
                // after the current question has been answered.
                if (questionBean.isdo()) {
                    showFeedbackWindow();
                } else {
                    Toast.makeText(mContext, "做完此习题才能报错", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mJavaScript.setOnWebClickListener(new ExerciseJavaScript.OnWebClickListener() {

            @Override
            public void onFeedbackClick() {

            }

            @Override
            public void onConfirmClick(final String choiceStr) {
                // The bridge callback may arrive off the UI thread, so the state change and the
                // button update are posted to it.
                AIPracticeMatchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Storing the choice enables the bottom button. Until the page confirms a
                        // choice, the button stays disabled or ignores clicks.
                        choice = choiceStr;
                        tvChoose.setTextColor(Color.WHITE);
                        tvChoose.setEnabled(true);
                    }
                });
            }

            @Override
            public void onRecommendVideoClick() {
                AIPracticeMatchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getVideoIsOrderData();
                    }
                });
            }
        });

        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no choice stored, every click is ignored whatever the label says.
                if (!TextUtils.isEmpty(choice)) {
                    // The current label text decides the action, so any label change has to keep
                    // these exact strings in step.
                    if (tvChoose.getText().equals("确定选择")) {
                        // The answer is submitted without waiting for the reply; grading happens
                        // locally against the answer already held in questionBean.
                        submitAnswer();
                        //暂停页面计时器
                        mHandler.removeCallbacks(timeRunnable);
                        questionBean.setIsdo(true);
                        //保存用户作答记录
                        questionBean.setChoice(choice);
                        // Raising zero to one means an answer given within the first second shows
                        // as one second and not zero.
                        if (recLen == 0) {
                            recLen += 1;
                        }
                        // Only the user's choice is uppercased, so "b" matches an answer of "B"
                        // but a lowercase answer would never match.
                        if (questionBean.getChoice().toUpperCase().equals(questionBean.getAnswer())) {
                            showResult(DateUtils.transformTime(recLen), true);
                        } else {
                            showResult(DateUtils.transformTime(recLen), false);
                        }
                        //重新赋值，以用于下一题的计时
                        recLen = 0;
                        // When there is no next question the label switches to finish, which later
                        // opens the result screen.
                        if (!questionBean.isNext()) {
                            tvChoose.setText("完成");
                        } else {
                            tvChoose.setText("下一题");
                        }
                    } else if (tvChoose.getText().equals("下一题")) {
                        // The next question loads asynchronously. Meanwhile the button is reset
                        // and disabled until the page confirms a new choice, and the timer
                        // restarts.
                        handlerNextQuestion();
                        tvChoose.setText("确定选择");
                        tvChoose.setEnabled(false);
                        tvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.font_82));
                        mHandler.postDelayed(timeRunnable, 1000);
                    } else if (tvChoose.getText().equals("完成")) {
                        // The result code is set before finishing, and the session id and mid are
                        // passed on to the result screen.
                        setResult(5030);
                        Intent intent = new Intent(mContext, AIPracticeResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("qs_id", qs_id);
                        bundle.putString("mid", choosedMid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Only dismisses the loading window; the reply is not otherwise used, and errors are not
     * reported.
     */
    private void submitAnswer() {
        showLoadWindow("提交中...");
        mAPIService.submitAnswer(qs_id, questionBean.getId(), choice).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
            }
        });
    }

    private void handlerNextQuestion() {
        showLoadWindow("加载中...");
        // Asks for the question after the current id in this session. On success it replaces both
        // beans and re-renders, and a null payload leaves the old question in place.
        mAPIService.getNextAIPractices(qs_id, questionBean.getId()).enqueue(new HttpCallback<BaseResponse<AIPracticesBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticesBean>> call, BaseResponse<AIPracticesBean> response) {
                hideLoadWindow();
                AIPracticesBean data = response.getData();
                if (data != null) {
                    practicesBean = data;
                    questionBean = practicesBean.getQuestion();
                    if (questionBean != null) {
                        setContent();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
            }
        });
    }

    /**
     * Asks whether the recommended video vid is already ordered. If it is, playback depends on the
     * network; if not, a dialog offers to order it.
     */
    private void getVideoIsOrderData() {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoIsOrderData(vid).enqueue(new HttpCallback<BaseResponse<VideoIsOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoIsOrderBean>> call, BaseResponse<VideoIsOrderBean> response) {
                VideoIsOrderBean data = response.getData();
                hideLoadWindow();
                boolean isOrder = data.getIsorder() == 1;
                if (isOrder) {
                    /**
                     * 播放点击的视频
                     */

                    Intent intent = new Intent(mContext, VideoFullActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vid", vid);
                    bundle.putString("title", videoTitle);
                    bundle.putBoolean("canShare", false);
                    intent.putExtras(bundle);
                    // Wi-Fi plays at once and no network shows a toast. Any other network type
                    // plays only when the cached CARD_NET_SWITCH flag is true; otherwise a dialog
                    // points the user to the settings screen.
                    int netType = NetworkUtil.GetNetype(mContext);
                    boolean netPlaySwitch = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                    switch (netType) {
                        default:
                            if (netPlaySwitch) {
                                startActivity(intent);
                                Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                            } else {
                                new MyDailogBuilder(mContext)
                                        .setTitle("提示")
                                        .setContent("当前无wifi，是否允许用流量播放")
                                        .addCancelBtn()
                                        .addConfirmBtn("前往设置", new MyDailogBuilder.OnConfirmListener() {
                                            @Override
                                            public void confirmBtnOnClick(AlertDialog dialog) {
                                                Intent intent = new Intent(mContext, SettingActivity.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            }

                            break;
                        case NetworkUtil.NETTYPE_NONE:
                            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            break;
                        case NetworkUtil.NETTYPE_WIFI:
                            startActivity(intent);
                            break;
                    }
                } else {
                    /**
                     * 购买视频
                     */
                    final Dialog mShareDialog = new Dialog(mContext, R.style.dialog_center);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exercise_recommend_video, null);
                    mShareDialog.setContentView(view);
                    mShareDialog.show();
                    TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView tvOnDemand = (TextView) view.findViewById(R.id.tv_on_demand);

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShareDialog.dismiss();
                        }
                    });

                    tvOnDemand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order request runs on its own, so the dialog closes straight
                            // away without waiting for it.
                            submitOrder();
                            mShareDialog.dismiss();
                        }
                    });
                }

            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The message is built from the typed description, a source marker and device info from
     * PhoneInfoUtils. The dialog closes only on success; on error it stays open and shows the
     * server message.
     */
    private void postFeedback(int qid, int type) {
        String content = vhFeedBack.editDesc.getText().toString() + "\n 来源:android \n" + PhoneInfoUtils.getPhoneInfo(mContext);
        RetrofitClient.getAPIService().postExcerciseFeedback(qid, type, 3, content).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                dialogFeedback.dismiss();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new dialog and holder on each call, replacing dialogFeedback and vhFeedBack. The
     * problem types come from a string array laid out in a three-column grid.
     */
    public void showFeedbackWindow() {
        String[] feedbackArray = getResources().getStringArray(R.array.arrExerciseFeedback);
        View alertDialogView = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_question_feedback, null, false);

        dialogFeedback = new MyDailogBuilder(mContext)
                .setCustomView(alertDialogView, true)
                .setWidth(0.84f)
                .create()
                .show();
        // Clearing this window flag lets the description field bring up the soft keyboard inside
        // the dialog.
        dialogFeedback.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        vhFeedBack = new FeedBackViewHolder(dialogFeedback);
        vhFeedBack.rvQuestionType.setAdapter(new SimpleRvAdapter(mContext, R.layout.item_question_feedback_rv, feedbackArray));
        vhFeedBack.rvQuestionType.setLayoutManager(new GridLayoutManager(mContext, 3));
        vhFeedBack.rvQuestionType.addOnItemTouchListener(new OnSingleChoseRecylerViewListener(vhFeedBack.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // For example, a selectPosition of 2 stores type 3.
                feedbackType = selectPosition + 1;
            }
        });

        vhFeedBack.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFeedback.dismiss();
            }
        });

        //默认不选中,type为-1
        feedbackType = -1;

        vhFeedBack.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 through 5 pass this check, while the default of -1 prompts the user to
                // pick a type first.
                if (feedbackType >= 0 && feedbackType < 6) {
                    // The description must be longer than 10 characters: exactly 10 is rejected
                    // and 11 is accepted.
                    if (vhFeedBack.editDesc.getText().toString().length() > 10) {
                        postFeedback(questionBean.getId(), feedbackType);
                    } else {
                        Toast.makeText(mContext, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请选择问题类型", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Creates an order for the recommended video and opens the confirmation screen with the
     * returned order id, using request code 5003.
     */
    private void submitOrder() {
        showLoadWindow("正在加载中...");
        mAPIService.postSubmitOrder("", "", vid).enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                SubmitOrderBean data = response.getData();
                hideLoadWindow();
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(data.getId()));
                bundle.putString("type", "onDemand");
                intent.putExtras(bundle);
                startActivityForResult(intent, 5003);
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a 5018 from any request shows the success toast.
        switch (resultCode) {
            case 5018:
                Toast.makeText(mContext, "点播成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The boolean parameter hides the field of the same name and here means the answer was
     * correct. A wrong answer also triggers the fetch of a recommended video.
     */
    public void showResult(String recLen, boolean choice) {
        mJavaScript.showResult(questionBean.getAnswer(), questionBean.getChoice(), recLen);
        if (choice == false) {
            getRecommendVideo();
        }
    }

    /**
     * Saves the recommended video's id and title for later playback or ordering, then tells the
     * page to show the title.
     */
    private void getRecommendVideo() {
        showLoadWindow("正在加载中...");
        mAPIService.getRecommendVideoData(questionBean.getId()).enqueue(new HttpCallback<BaseResponse<RecommendVideoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RecommendVideoBean>> call, BaseResponse<RecommendVideoBean> response) {
                hideLoadWindow();
                RecommendVideoBean data = response.getData();
                vid = data.getVid();
                videoTitle = data.getTitle();
                mJavaScript.showVideo(videoTitle, true);
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
            }
        });
    }

    /**
     * Both questionBean and practicesBean must be set before this runs. It sends the position,
     * count, difficulty, session score, stem, options A to D and explanation to the page in a
     * single call.
     */
    private void setContent() {
        AIPracticesBean.QuestionBean.OptionsBean optionsBean = questionBean.getOptions();
        String title = questionBean.getQuestion();
        String selectA = optionsBean.getA();
        String selectB = optionsBean.getB();
        String selectC = optionsBean.getC();
        String selectD = optionsBean.getD();
        String analyise = questionBean.getDescription();
        mJavaScript.setContent(questionBean.getIndex(), questionBean.getCount(), questionBean.getDifficult(), practicesBean.getScore(), title, selectA, selectB, selectC, selectD, analyise);
    }

    /**
     * Holds the views of the feedback dialog. The constructor binds them through ButterKnife
     * against the dialog, which fills them via the matching generated binding class.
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

        FeedBackViewHolder(Dialog view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_practice_match;
    }

    @Override
    protected void onDestroy() {
        // Removing every posted callback stops both the per-question timer and any pending panel
        // reveal from running after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
