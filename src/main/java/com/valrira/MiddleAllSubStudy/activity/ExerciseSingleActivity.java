package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ExerciseBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.javascript.ExerciseJavaScript;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import retrofit2.Call;

/**
 * One question on its own, opened from the feedback history for a question the user reported
 * (int extra "qid"). It shows the question, its four options, the right answer and the analysis
 * in the same page as the online exercise, with the difficulty above it; nothing is answered or
 * submitted here.
 */
public class ExerciseSingleActivity extends BaseActivity {

    private WebView webviewExercise;
    private TextView tvHard;
    private ExerciseJavaScript mJavaScript;
    private ExerciseBean.QuestionBean question;
    /** The page load and the request can finish in either order; the second one fills the page. */
    private boolean pageFinished;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_single;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.tb)).setTitle("题目详情");
        webviewExercise = (WebView) findViewById(R.id.webview_exercise);
        tvHard = (TextView) findViewById(R.id.tv_hard);
        mJavaScript = new ExerciseJavaScript(mContext, webviewExercise);
        webviewExercise.getSettings().setJavaScriptEnabled(true);
        webviewExercise.addJavascriptInterface(mJavaScript, "android");
        webviewExercise.setWebChromeClient(new WebChromeClient());
        webviewExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
                showQuestion();
            }
        });
        webviewExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");
    }

    @Override
    public void initData() {
        int qid = getIntent().getIntExtra("qid", 0);
        showLoadWindow("正在加载中...");
        mAPIService.getSingleQuestion(qid).enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call, BaseResponse<ExerciseBean> response) {
                hideLoadWindow();
                ExerciseBean data = response.getData();
                if (data == null || data.getQuestion() == null) {
                    Toast.makeText(mContext, "题目不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                question = data.getQuestion();
                showQuestion();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {

    }

    private void showQuestion() {
        if (!pageFinished || question == null) {
            return;
        }
        tvHard.setText(question.getHard());
        tvHard.setVisibility(View.VISIBLE);
        ExerciseBean.QuestionBean.OptionsBean options = question.getOptions();
        mJavaScript.setContent(question.getQuestion(),
                options == null ? "" : options.getA(), options == null ? "" : options.getB(),
                options == null ? "" : options.getC(), options == null ? "" : options.getD(),
                question.getDescription());
        // Marks the right answer, as the online exercise does once an answer is submitted.
        mJavaScript.showResult(String.valueOf(question.getAnswer()));
    }

    @Override
    protected void onDestroy() {
        webviewExercise.destroy();
        super.onDestroy();
    }
}
