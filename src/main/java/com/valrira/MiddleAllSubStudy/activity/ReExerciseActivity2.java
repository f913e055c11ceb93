/*
 * Runs a question-practice screen whose question body is drawn by a local HTML page in a WebView,
 * while native views show the title, difficulty and progress counter. When the asset page finishes
 * loading, onPageFinished fetches the question set for the "vid" extra and pushes the first
 * question into the page through setContent. The page calls back through the bridge registered as
 * "android". Those calls run on a thread owned by the WebView, not the main thread, so each one is
 * posted as a Message to mHandler, which updates views on the main thread. currentposition is the
 * shared cursor into qusetionlist that the confirm, skip and next paths all read and advance.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.OnlineExcerciseData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.StringTransform;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;

/**
 * WebView版巩固知识点
 */

public class ReExerciseActivity2 extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.icon_grade)
    IconTextView iconGrade;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_maxnum)
    TextView tvMaxnum;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.webviewContent)
    WebView webviewContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.image_logo)
    TextView imageLogo;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.layout_loading)
    FrameLayout layoutLoading;
    @BindView(R.id.layout_bule_bg)
    RelativeLayout layoutBuleBg;
    @BindView(R.id.image_answer_result)
    ImageView imageAnswerResult;
    @BindView(R.id.tv_answer_result)
    TextView tvAnswerResult;
    @BindView(R.id.layout_answer_result)
    RelativeLayout layoutAnswerResult;
    @BindView(R.id.Layout_all)
    RelativeLayout LayoutAll;

    /**
     * Bridge object registered under the name "android". Java code also calls its setContent and
     * showResult to push data into the page.
     */
    private JavaScriptInterface mJavaScriptInterface;
    /**
     * Filled from the API response in getContentData. The question at index 0 is shown first.
     */
    private List<OnlineExcerciseData.QuestionsBean> qusetionlist;
    private String currentChecked = "";//当前选项
    /**
     * Zero-based index of the question on screen. The counter shows it plus one, so index 0
     * displays "1".
     */
    private int currentposition = 0;//当前位置
    /**
     * Set from the list size after the fetch and shown after a slash, for example "/10" for ten
     * questions.
     */
    private int totalNum;
    private int answered_count;//已完成数量
    /**
     * Read in initData and sent to getQuestion. The launching intent must carry extras containing
     * this key.
     */
    private String vid;

    /**
     * Values for Message.what that mHandler switches on. The bridge sends CONFIRM_CLICK,
     * SKIP_CLICK, NEXT_CLICK, PAINT_COMPLETE and END_CLICK.
     */
    private final int UPDATA_DATA = 0;
    private final int UPDATA_VIEW = 1;
    private final int PAINT_COMPLETE = 2;
    private final int CONFIRM_CLICK = 3;
    private final int SKIP_CLICK = 4;
    private final int NEXT_CLICK = 5;
    private final int END_CLICK = 6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reexercise2;
    }

    @Override
    public void initView() {
        initWebview();
    }

    @Override
    public void initData() {
        // getExtras() returns null when the intent has no extras, and this call would then throw.
        vid = getIntent().getExtras().getString("vid");
        qusetionlist = new ArrayList<>();
    }

    @Override
    public void bindListener() {

    }

    /**
     * The page loads asynchronously. The fetch starts from onPageFinished so that setContent runs
     * only after the page's script functions exist.
     */
    private void initWebview() {
        mJavaScriptInterface = new JavaScriptInterface(this);
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                getContentData();
            }
        });

        // JavaScript must be enabled both for the bridge and for the "javascript:" URLs used to
        // call into the page.
        webviewContent.getSettings().setJavaScriptEnabled(true);//允许js调用
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewContent.addJavascriptInterface(mJavaScriptInterface, "android");
        // TEXT_AUTOSIZING was added in API 19 (KITKAT), so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewContent.setWebChromeClient(new WebChromeClient());
        webviewContent.loadUrl("file:///android_asset/questionWeb/reExercise.html");
    }

    /**
     * On success, appends the questions, fills the header views and sends question 0 to the page.
     * The success path needs at least one question, because get(0) throws on an empty list.
     */
    private void getContentData() {
        mAPIService.getQuestion(vid).enqueue(new HttpCallback<BaseResponse<OnlineExcerciseData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OnlineExcerciseData>> call, BaseResponse<OnlineExcerciseData> response) {
                OnlineExcerciseData onlineExcerciseData = response.getData();
                // addAll appends to whatever the list already holds, and totalNum then counts the
                // whole list.
                qusetionlist.addAll(onlineExcerciseData.getQuestions());
                totalNum = qusetionlist.size();
                tvTitlename.setText("当前练习：" + onlineExcerciseData.getTitle());
                tvMaxnum.setText("/" + totalNum);
                // currentposition is still 0 on the first load, so this shows "1".
                tvProgress.setText((currentposition + 1) + "");
                tvGrade.setText(qusetionlist.get(0).getHard());
                mJavaScriptInterface.setContent(qusetionlist.get(0).getQuestion(),
                        qusetionlist.get(0).getOptions().getA(), qusetionlist.get(0).getOptions().getB(),
                        qusetionlist.get(0).getOptions().getC(), qusetionlist.get(0).getOptions().getD(),
                        qusetionlist.get(0).getDescription());

            }

            @Override
            public void onError(int code, String msg) {
                // A failed request only shows the message in a toast, and no retry is made.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        //设置题目内容
        @JavascriptInterface
        public void setContent(final String question, final String answerA, final String answerB, final String answerC, final String answerD, final String description) {
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each field goes through StringTransform.stringToJson(..., true) and is
                    // wrapped in single quotes to build the call setContent(question, A, B, C, D,
                    // description). The argument order must match the page's function.
                    webviewContent.loadUrl("javascript: setContent('" + StringTransform.stringToJson(question, true) + "','" + StringTransform.stringToJson(answerA, true) + "','" + StringTransform.stringToJson(answerB, true) + "','" + StringTransform.stringToJson(answerC, true) + "','" + StringTransform.stringToJson(answerD, true) + "','" + StringTransform.stringToJson(description, true) + "')");
                }
            });
        }

        //显示正确答案
        @JavascriptInterface
        public void showResult(final String answerStr) {
            // onConfirmClick passes in the correct answer of the current question, not the user's
            // choice.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    webviewContent.loadUrl("javascript: showResult('" + answerStr + "')");
                }
            });
        }

        //点击确认提交答案
        @JavascriptInterface
        public void confirmClick(String answerStr) {
            // The chosen option travels in a Bundle under "answerStr", the same key the
            // CONFIRM_CLICK case reads back.
            Message message = new Message();
            message.what = CONFIRM_CLICK;
            Bundle bundle = new Bundle();
            bundle.putString("answerStr", answerStr);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }

        //点击跳过
        @JavascriptInterface
        public void skipClick() {
            Message message = new Message();
            message.what = SKIP_CLICK;
            mHandler.sendMessage(message);
        }

        //点击下一题
        @JavascriptInterface
        public void nextClick() {
            Message message = new Message();
            message.what = NEXT_CLICK;
            mHandler.sendMessage(message);
        }

        //渲染完毕
        @JavascriptInterface
        public void paintComplete() {
            Message message = new Message();
            message.what = PAINT_COMPLETE;
            mHandler.sendMessage(message);
        }

        //练习完毕
        @JavascriptInterface
        public void exerciseEnd() {
            Message message = new Message();
            message.what = END_CLICK;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Created during field initialisation on the main thread, so it uses the main looper. All view
     * changes triggered by page events happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //更新数据
                case UPDATA_DATA:
                    break;

                //更新界面
                case UPDATA_VIEW:
                    break;

                //渲染完成
                case PAINT_COMPLETE:
                    // Each newly rendered question starts scrolled to the top.
                    scrollView.scrollTo(0, 0);
                    break;

                //点击确认提交答案
                case CONFIRM_CLICK:
                    // The loading window opens before checking the answer, and onConfirmClick
                    // closes it at the end of its branch.
                    showLoadWindow("正在提交");
                    String answerStr = msg.getData().getString("answerStr");
                    onConfirmClick(answerStr);
                    break;

                //点击下一题
                case NEXT_CLICK:
                    onNextClick();
                    break;

                //点击跳过
                case SKIP_CLICK:
                    onSkipClick();
                    break;

                //退出页面
                case END_CLICK:
                    // Leaving the exercise goes through the normal back handling rather than
                    // calling finish directly.
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Moves on only if another question exists. For example, with 5 questions at index 3, 5 > 4
     * holds, so index 4 is shown as "5". At index 4, 5 > 5 fails, so the method shows a toast and
     * finishes the activity.
     */
    private void onSkipClick() {
        if (qusetionlist.size() > currentposition + 1) {
            currentposition = currentposition + 1;
            tvGrade.setText(qusetionlist.get(currentposition).getHard());
            tvProgress.setText((currentposition + 1) + "");
            mJavaScriptInterface.setContent(qusetionlist.get(currentposition).getQuestion(),
                    qusetionlist.get(currentposition).getOptions().getA(), qusetionlist.get(currentposition).getOptions().getB(),
                    qusetionlist.get(currentposition).getOptions().getC(), qusetionlist.get(currentposition).getOptions().getD(),
                    qusetionlist.get(currentposition).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 点击下一题
     */
    private void onNextClick() {
        // Advances exactly like onSkipClick, using the same bound check and the same end-of-list
        // toast and finish.
        if (qusetionlist.size() > currentposition + 1) {
            currentposition += 1;
            tvGrade.setText(qusetionlist.get(currentposition).getHard());
            tvProgress.setText((currentposition + 1) + "");
            mJavaScriptInterface.setContent(qusetionlist.get(currentposition).getQuestion(),
                    qusetionlist.get(currentposition).getOptions().getA(), qusetionlist.get(currentposition).getOptions().getB(),
                    qusetionlist.get(currentposition).getOptions().getC(), qusetionlist.get(currentposition).getOptions().getD(),
                    qusetionlist.get(currentposition).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs in both branches, so the result overlay is also hidden if the 2-second timer has
        // not yet fired.
        layoutAnswerResult.setVisibility(View.GONE);
    }

    //点击确认按钮
    private void onConfirmClick(String answerStr) {
        // The condition holds for every valid index. For example, with 5 questions and index 4, 5
        // >= 5 is true.
        if (qusetionlist.size() >= currentposition + 1) {
            tvProgress.setText((currentposition + 1) + "");
            mJavaScriptInterface.showResult(qusetionlist.get(currentposition).getAnswer());
            layoutAnswerResult.setVisibility(View.VISIBLE);
            // The comparison ignores case, so "a" matches an answer key of "A".
            if (qusetionlist.get(currentposition).getAnswer().equalsIgnoreCase(answerStr)) {
                imageAnswerResult.setImageBitmap(mImageManager.readBitMap(this, R.drawable.answer_result_happy));
                tvAnswerResult.setText("恭喜你~回答正确");
            } else {
                imageAnswerResult.setImageBitmap(mImageManager.readBitMap(this, R.drawable.answer_result_cry));
                tvAnswerResult.setText("啊哦~回答错了哟");
            }
            // Shows the overlay for 2000 ms. This Handler is created on the main thread, so the
            // hide also runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutAnswerResult.setVisibility(View.GONE);
                }
            }, 2000);
            hideLoadWindow();
        }
    }
}
