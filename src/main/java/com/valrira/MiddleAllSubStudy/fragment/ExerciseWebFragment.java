/*
 * Shows one daily-exercise question in a WebView that loads a bundled HTML page, fills the page
 * from the fragment arguments once it has loaded, and passes page actions through a JavaScript
 * bridge. Answers confirmed in the page go to the hosting activity together with this fragment's
 * position. The public showResult displays the outcome and, for a wrong answer, fetches a
 * recommended video whose id and title are kept in fields. A later click on that video checks
 * whether it is ordered, then plays it depending on network type and a cached mobile-data switch,
 * or offers to submit an order. A separate dialog collects a problem type and a description and
 * posts them as feedback.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ConfirmOrderActivity;
import com.valrira.MiddleAllSubStudy.activity.ExerciseOnceDayActivity;
import com.valrira.MiddleAllSubStudy.activity.SettingActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoFullActivity;
import com.valrira.MiddleAllSubStudy.adapter.SimpleRvAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.QuestionBean;
import com.valrira.MiddleAllSubStudy.bean.RecommendVideoBean;
import com.valrira.MiddleAllSubStudy.bean.SubmitOrderBean;
import com.valrira.MiddleAllSubStudy.bean.VideoIsOrderBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.javascript.ExerciseJavaScript;
import com.valrira.MiddleAllSubStudy.listener.OnSingleChoseRecylerViewListener;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.ADFilterTool;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;

import retrofit2.Call;

public class ExerciseWebFragment extends BaseFragment {
    /**
     * Assigned by ExerciseWebFragment_ViewBinding, and initWebview dereferences it, so it must be
     * bound before initHolder runs.
     */
    WebView wvExercise;
    /**
     * Stays null when there are no arguments, in which case onPageFinished leaves the page empty.
     */
    private QuestionBean questionBean;
    private ExerciseJavaScript mJavaScript;
    /**
     * Index sent back to the activity with each confirmed answer, so the activity can tell which
     * question was answered.
     */
    private int position;
    private boolean pageFinshed;
    private AlertDialog dialogFeedback;
    private FeedBackViewHolder vhFeedBack;
    /**
     * -1 means no type has been picked; a grid click sets it to the selected index plus one, and
     * it is reset each time the dialog opens.
     */
    private int feedbackType = -1;
    /**
     * Empty until getRecommendVideo succeeds; getVideoIsOrderData and submitOrder send whatever
     * value is stored at that moment.
     */
    private String vid = "";
    private String videoTitle = "";
    private boolean isDo;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to a parent; attaching is left to the caller.
        View view = mInflater.inflate(R.layout.fragment_exercise_web, null, false);
        return view;
    }

    @Override
    public void initHolder(View v) {
        // Without arguments, questionBean stays null and position stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionBean = (QuestionBean) bundle.getSerializable("exercise");
            position = bundle.getInt("position");
        }
        // bindListener dereferences mJavaScript, so the bridge must already exist, which requires
        // initWebview to have run first.
        initWebview();
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
        // Bridge callbacks arrive on the WebView's JavaScript thread, not the UI thread, so each
        // handler posts its work with runOnUiThread.
        mJavaScript.setOnWebClickListener(new ExerciseJavaScript.OnWebClickListener() {
            @Override
            public void onConfirmClick(final String answerStr) {
                // The cast requires the host to be ExerciseOnceDayActivity, and throws
                // ClassCastException otherwise.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ExerciseOnceDayActivity) getActivity()).markDoQuestionByFm(position, answerStr);
                    }
                });
            }

            @Override
            public void onRecommendVideoClick() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the vid from the last successful getRecommendVideo; before that it
                        // sends an empty string.
                        getVideoIsOrderData();
                    }
                });
            }

            @Override
            public void onFeedbackClick() {

            }
        });
    }

    private void initWebview() {
        // The bridge wraps the same WebView, so it can call page script as well as receive calls
        // from it.
        mJavaScript = new ExerciseJavaScript(mContext, wvExercise);
        wvExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinshed = true;
                if (questionBean != null) {
                    setContent();
                    Log.e("TAG", "questionBean.isdo()" + questionBean.isdo());
                    // For a question already answered, the stored choice and the correct answer
                    // are replayed. The isDetached and getActivity checks prevent posting to an
                    // activity that is gone.
                    if (questionBean.isdo() && !isDetached() && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("TAG", "questionBean.getChoice()" + questionBean.getChoice());
                                mJavaScript.showChoice(questionBean.getChoice());
                                mJavaScript.showResult(questionBean.getAnswer());
                            }
                        });
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Delegates to the String overload, so both request paths share one ad check.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // hasAd always receives the lowercased URL; for example, ".../AD.JS" is checked as
                // ".../ad.js".
                url = url.toLowerCase();
                if (ADFilterTool.hasAd(mContext, url)) {
                    // A response with null MIME type, encoding and data gives the WebView no
                    // content for that request instead of the real resource.
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }
        });

        String ua = wvExercise.getSettings().getUserAgentString();
        // Appends 500 characters from getRandomString to the default user agent.
        wvExercise.getSettings().setUserAgentString(ua + ADFilterTool.getRandomString(500));
        wvExercise.getSettings().setJavaScriptEnabled(true);
        wvExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes the bridge to page script under the global name "android".
        wvExercise.addJavascriptInterface(mJavaScript, "android");
        // TEXT_AUTOSIZING exists only from API 19, so older devices use NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wvExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        wvExercise.setWebChromeClient(new WebChromeClient());
        // The page is loaded last, after the client, settings and interface are in place, so the
        // first load already sees them.
        wvExercise.loadUrl("file:///android_asset/questionWeb/onceDayExercise.html");
    }

    private void setContent() {
        // getOptions must not return null. The question, difficulty, four options and analysis are
        // sent to the page in a single call.
        QuestionBean.OptionsBean options = questionBean.getOptions();
        String question = questionBean.getQuestion();
        String a = options.getA();
        String b = options.getB();
        String c = options.getC();
        String d = options.getD();
        String analysis = questionBean.getDescription();
        mJavaScript.setContent(question, questionBean.getHard(), a, b, c, d, analysis);
    }

    private void postFeedback(int questionId, int type) {
        // The submitted text is the user's description, followed by a newline, a source marker and
        // the device info.
        String likeErrorDesc = vhFeedBack.editDesc.getText().toString() + "\n 来源:android \n" + PhoneInfoUtils.getPhoneInfo(mContext);
        RetrofitClient.getAPIService().postExcerciseFeedback(questionId, type, 3, likeErrorDesc)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(mContext, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                        // The dialog closes only on success; on error it stays open with the text
                        // intact, so the user can retry.
                        dialogFeedback.dismiss();
                    }

                    @Override
                    public void onError(int code, String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void showFeedbackWindow() {
        // The string array supplies the labels shown in the type grid.
        String[] arr = getResources().getStringArray(R.array.arrExerciseFeedback);
        View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_question_feedback, null, false);
        // Each call builds a new dialog and holder and overwrites the fields, so postFeedback
        // reads the most recently opened dialog.
        dialogFeedback = new MyDailogBuilder(mContext)
                .setCustomView(dialog_view, true)
                .setWidth(0.84f)
                .create()
                .show();
        // AlertDialog can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from showing;
        // clearing it lets the user type into editDesc.
        dialogFeedback.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        vhFeedBack = new FeedBackViewHolder(dialogFeedback);
        vhFeedBack.rvQuestionType.setAdapter(new SimpleRvAdapter(mContext, R.layout.item_question_feedback_rv, arr));
        vhFeedBack.rvQuestionType.setLayoutManager(new GridLayoutManager(mContext, 3));
        vhFeedBack.rvQuestionType.addOnItemTouchListener(new OnSingleChoseRecylerViewListener(vhFeedBack.rvQuestionType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // selectPosition is the index held by the single-choice listener, so the first
                // grid item gives type 1.
                feedbackType = selectPosition + 1;
            }
        });
        vhFeedBack.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFeedback.dismiss();
            }
        });
        // Resets the selection so a choice from a previous dialog does not carry over.
        feedbackType = -1;
        vhFeedBack.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 0 to 5 pass this check. With the +1 offset, grid index 4 gives 5 and
                // is accepted, while index 5 gives 6 and is rejected.
                if (feedbackType >= 0 && feedbackType < 6) {
                    // The description needs more than 10 characters: 10 is rejected and 11 is
                    // accepted.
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


    public void showResult(String choice, boolean right) {
        // Sends the page the correct answer, the stored choice and the newly given choice.
        mJavaScript.showResult(questionBean.getAnswer(), questionBean.getChoice(), choice);
        // Only a wrong answer starts the recommended-video request.
        if (!right) {
            getRecommendVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5018 shows a toast; all other results are ignored.
        if (resultCode == 5018) {
            Toast.makeText(mContext, "点播成功", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 提交点播订单
     * */
    private void submitOrder() {
        showLoadWindow("正在加载中...");
        // The first two arguments are empty strings; vid is whatever getRecommendVideo last
        // stored.
        mAPIService.postSubmitOrder("", "", vid)
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        SubmitOrderBean data = response.getData();
                        hideLoadWindow();
                        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        // The order id is passed as a string with type "onDemand", and the result
                        // comes back through onActivityResult with request code 5003.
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

    /*
     * 获取推荐视频数据
     * */
    private void getRecommendVideo() {
        showLoadWindow("正在加载中...");
        // The recommendation is fetched by the current question's id.
        mAPIService.getRecommendVideoData(questionBean.getId())
                .enqueue(new HttpCallback<BaseResponse<RecommendVideoBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<RecommendVideoBean>> call, BaseResponse<RecommendVideoBean> response) {
                        hideLoadWindow();
                        RecommendVideoBean data = response.getData();
                        // Stores vid and title for the later click path; showVideo then tells the
                        // page to show the video entry.
                        vid = data.getVid();
                        videoTitle = data.getTitle();
                        mJavaScript.showVideo(videoTitle, true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error only the loading window is hidden, and vid keeps its previous
                        // value.
                        hideLoadWindow();
                    }
                });
    }

    /*
     * 获取视频是否点播数据
     * */
    private void getVideoIsOrderData() {
        showLoadWindow("正在加载中...");
        mAPIService.getVideoIsOrderData(vid)
                .enqueue(new HttpCallback<BaseResponse<VideoIsOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VideoIsOrderBean>> call, BaseResponse<VideoIsOrderBean> response) {
                        VideoIsOrderBean data = response.getData();
                        hideLoadWindow();
                        // Only isorder 1 counts as ordered; any other value takes the order-offer
                        // branch.
                        boolean isOrder = data.getIsorder() == 1 ? true : false;
                        if (isOrder) {//该视频已经点播
                            Intent intent = new Intent(mContext, VideoFullActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("vid", vid);
                            bundle.putString("title", videoTitle);
                            bundle.putBoolean("canShare", false);
                            intent.putExtras(bundle);
                            int networkType = NetworkUtil.GetNetype(mContext);
                            // Cached switch that allows playback over mobile data; together with
                            // the network type it decides whether to play.
                            boolean allowFlow = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
                            switch (networkType) {
                                case NetworkUtil.NETTYPE_NONE://无网
                                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                                    break;
                                case NetworkUtil.NETTYPE_WIFI://wifi
                                    startActivity(intent);
                                    break;
                                // Any type other than none or wifi is treated as mobile data.
                                default://流量
                                    if (!allowFlow) {
                                        // Without permission the video is not played; the dialog
                                        // leads to SettingActivity, where the switch can be
                                        // changed.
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
                                    } else {
                                        startActivity(intent);
                                        Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        } else {//该视频没有点播，显示点播选择弹框
                            // The video is not ordered yet, so a dialog offers to cancel or to
                            // order it.
                            final Dialog mShareDialog = new Dialog(mContext, R.style.dialog_center);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exercise_recommend_video, null);
                            mShareDialog.setContentView(view);
                            mShareDialog.show();
                            TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
                            TextView onDemand = (TextView) view.findViewById(R.id.tv_on_demand);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mShareDialog.dismiss();
                                }
                            });
                            onDemand.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // submitOrder only starts the request, so the dialog closes
                                    // right away while the loading window covers the wait.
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
     * Fields are filled by ExerciseWebFragment$FeedBackViewHolder_ViewBinding through
     * ButterKnife.bind against the dialog, so every id must exist in the dialog's content view.
     */
    static class FeedBackViewHolder {
        TextView iconFeedbackClose;
        RecyclerView rvQuestionType;
        EditText editDesc;
        TextView tvSure;

        FeedBackViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }
}
