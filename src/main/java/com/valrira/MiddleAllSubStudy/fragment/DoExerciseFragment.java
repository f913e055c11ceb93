/*
 * Shows a user's exercise history one question at a time inside a local HTML page, with filters
 * for range, result and recency. After the page finishes loading, getContentData asks the service
 * for a page of questions under the current filters, appends them to qusetionlist and pushes the
 * chosen question into the page through JavaScriptInterface. The next and previous buttons move
 * current_position through that list, and the next button requests another page when it runs past
 * what is loaded. Calls from the page's script arrive on a WebView thread and go through mHandler
 * or WebView.post before they touch views. Each filter popup is built on first click, and picking
 * an item empties the list and resets page, current_position and parseOffset before a fresh query.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.adapter.MyRecyclerViewQueResultAdapter;
import com.valrira.MiddleAllSubStudy.adapter.MyRecyclerViewQueScopeAdapter;
import com.valrira.MiddleAllSubStudy.adapter.MyRecyclerViewQueTimeAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.LookQuestionBean;
import com.valrira.MiddleAllSubStudy.bean.QuestionHistoryCountBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.StringTransform;
import com.belrovio.loginlib.view.LoadingDialogBuilder;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import retrofit2.Call;

public class DoExerciseFragment extends BaseFragment {

    /**
     * Hosts doExercise.html; the question text and options are drawn by the page's script, not by
     * native views.
     */
    @BindView(R.id.webview_content)
    WebView webviewContent;

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_exercise_info)
    TextView tvExerciseInfo;
    @BindView(R.id.tv_exercise_progress)
    TextView tvExerciseProgress;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_button)
    RelativeLayout layoutButton;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.view_divider2)
    View viewDivider2;
    @BindView(R.id.icon_exercise_range)
    IconTextView iconExerciseRange;
    @BindView(R.id.tv_exercise_range)
    TextView tvExerciseRange;
    @BindView(R.id.layout_exercise_range)
    RelativeLayout layoutExerciseRange;
    @BindView(R.id.view_divider3)
    View viewDivider3;
    @BindView(R.id.icon_exercise_result)
    IconTextView iconExerciseResult;
    @BindView(R.id.tv_exercise_result)
    TextView tvExerciseResult;
    @BindView(R.id.layout_exercise_result)
    RelativeLayout layoutExerciseResult;
    @BindView(R.id.view_divider4)
    View viewDivider4;
    @BindView(R.id.icon_exercise_time)
    IconTextView iconExerciseTime;
    @BindView(R.id.tv_exercise_time)
    TextView tvExerciseTime;
    @BindView(R.id.layout_exercise_time)
    RelativeLayout layoutExerciseTime;
    @BindView(R.id.layout_range_chose)
    LinearLayout layoutRangeChose;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    /**
     * Shown instead of the content when a fresh query returns no questions or no data.
     */
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;

    /**
     * Sent as the request's time filter; the recency popup sets it to strings such as "3 day" or
     * "1 month".
     */
    private String time_pattern = ""; // 最近情况
    /**
     * Result filter sent with each request: -1 for all, 1 for correct and 0 for wrong, following
     * the result popup's mapping.
     */
    private int istrue = -1; // 结果
    /**
     * Range filter; set to the id of the clicked range item and -1 until one is clicked.
     */
    private int cid = -1; // 范围
    /**
     * 1-based page number for the next request; raised when the next button passes the loaded end
     * and lowered again if that request fails.
     */
    private int page = 1; // 页数
    private int page_size = 10; // 每页个数
    /**
     * Total count from the last fresh query; it bounds the next button and is the denominator of
     * the progress text.
     */
    private int max_num = 0; // 题总数
    /**
     * Index into qusetionlist of the question on screen. While a further page is loading it can
     * equal qusetionlist.size(), so readers compare it with the size first.
     */
    private int current_position = 0; // 当前题位置
    /**
     * Counts extra pages requested by the next button; compared with current_position / page_size
     * so that a boundary already requested is not requested again.
     */
    private int parseOffset = 0; // 分页次数

    /**
     * Labels for the result popup; their positions map to istrue in the popup's click handler.
     */
    private String resultchoose[] = {"全部", "正确", "错误"};
    /**
     * Labels for the recency popup; positions 1 to 5 map to time_pattern strings in its click
     * handler.
     */
    private String timechoose[] = {"全部", "今天", "三天内", "七天内", "一个月内", "三个月内"};

    /**
     * Item models for the result and time adapters, one map per label under the key "resultchoose"
     * or "timechoose"; each list is filled when its popup is first built.
     */
    private List<Map<String, String>> resultList = new ArrayList<>(); // 结果列表
    private List<Map<String, String>> timeList = new ArrayList<>(); // 时间列表
    /**
     * Range items from getRangeData, shared with the scope adapter; a click reads cid from here by
     * position.
     */
    private List<QuestionHistoryCountBean> rangeList = new ArrayList<>(); // 范围列表

    private int subject; //学科id
    public AlertDialog loadingDialog;

    // recyclerview
    private RecyclerView recyclerView_exerciseRange;
    private RecyclerView recyclerView_exerciseResult;
    private RecyclerView recyclerView_exerciseTime;
    private MyRecyclerViewQueScopeAdapter myRecyclerViewQueScopeAdapter; // 适配器
    private MyRecyclerViewQueResultAdapter myRecyclerViewQueResultAdapter;
    private MyRecyclerViewQueTimeAdapter myRecyclerViewQueTimeAdapter;
    /**
     * Each popup is created on the first click of its bar and reused afterwards, so its item list
     * is filled only once.
     */
    private PopupWindow popupWindow_exerciseRange;
    private PopupWindow popupWindow_exerciseResult;
    private PopupWindow popupWindow_exerciseTime;

    /**
     * Questions loaded so far across all pages of the current query, in the order they arrived;
     * emptied when a filter changes.
     */
    private List<LookQuestionBean.QuestionsBean> qusetionlist; // 解析列表
    private JavaScriptInterface mJavaScriptInterface; // js调用安卓方法

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lookexercise, container, false);
    }

    @Override
    public void initHolder(View view) {
        // Remote debugging of WebView contents exists only from KitKat on, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // setWebView creates mJavaScriptInterface before it loads the page, so the interface
        // exists by the time the first fetch succeeds and calls setContent.
        setWebView();
    }

    @Override
    public void initData() {
        // Reads the subject id from the fragment arguments; it is sent with every question and
        // range request.
        subject = getArguments().getInt("subject");
        qusetionlist = new ArrayList<>();
    }

    @Override
    public void bindListener() {
        // WebView加载完成监听
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The first fetch waits for the page, so the setContent call made on success has a
                // loaded page to run in.
                getContentData(true);
            }
        });
        // 菜单长按关闭
        webviewContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's default text-selection
                // menu does not appear.
                return true;
            }
        });
        // 范围点击事件
        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first click and toggled between shown and dismissed on
                // later clicks; all three popups drop down from viewDivider4.
                if (popupWindow_exerciseRange != null) {
                    if (popupWindow_exerciseRange.isShowing()) {
                        popupWindow_exerciseRange.dismiss();
                    } else {
                        popupWindow_exerciseRange.showAsDropDown(viewDivider4);
                    }
                } else {
                    initRangeSortWindow();
                    popupWindow_exerciseRange.showAsDropDown(viewDivider4);
                }
            }
        });
        // 结果点击事件
        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same build-once and toggle pattern as the range bar.
                if (popupWindow_exerciseResult != null) {
                    if (popupWindow_exerciseResult.isShowing()) {
                        popupWindow_exerciseResult.dismiss();
                    } else {
                        popupWindow_exerciseResult.showAsDropDown(viewDivider4);
                    }
                } else {
                    initResultSortWindow();
                    popupWindow_exerciseResult.showAsDropDown(viewDivider4);
                }
            }
        });
        // 时间点击事件
        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same build-once and toggle pattern as the range bar.
                if (popupWindow_exerciseTime != null) {
                    if (popupWindow_exerciseTime.isShowing()) {
                        popupWindow_exerciseTime.dismiss();
                    } else {
                        popupWindow_exerciseTime.showAsDropDown(viewDivider4);
                    }
                } else {
                    initTimeSortWindow();
                    popupWindow_exerciseTime.showAsDropDown(viewDivider4);
                }
            }
        });
        // 下一题
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances first and undoes the step if it passes max_num. With page_size 10 and
                // 10 questions loaded, moving from 9 to 10 gives 10 % 10 == 0 and 10 == size, so
                // page 2 is requested and shown when it arrives; moving from 4 to 5 just shows a
                // question already loaded.
                current_position++;
                if (current_position < max_num) {
                    // A further page is needed only when the new position sits on a page boundary
                    // and equals the number loaded; otherwise the question is already in
                    // qusetionlist.
                    if (current_position % page_size == 0 && current_position == qusetionlist.size()) {
                        // Blocks further taps while the page is fetched; getContentData's
                        // callbacks enable the button again.
                        btnNext.setEnabled(false);
                        // parseOffset counts pages already requested; at position 10 with
                        // page_size 10 the request goes out only while parseOffset <= 1.
                        if (parseOffset <= current_position / page_size) {
                            page++;
                            // false means the new page is appended, and the question at
                            // current_position is shown once the page has loaded.
                            getContentData(false);
                            // Raised after the call because the request is asynchronous; if it
                            // fails, onError runs later and lowers parseOffset, page and
                            // current_position together.
                            parseOffset++;
                        }
                    } else {
                        setQuestionData();
                    }
                }else if(current_position == max_num - 1){
                    setQuestionData();
                } else {
                    // Past the last question, the increment is undone so current_position stays on
                    // the last index.
                    current_position--;
                    Toast.makeText(getActivity(), "当前已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 上一题
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first and restores on underflow, so current_position stays at 0 or
                // above; earlier questions are already loaded because pages are only appended.
                current_position--;
                if (current_position >= 0) {
                    setQuestionData();
                } else {
                    current_position++;
                    Toast.makeText(getActivity(), "当前已是第一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 下一题、上一题的逻辑
    private void setQuestionData() {
        // Reads the question at current_position, so that position must already be loaded; it
        // pushes the content into the page and refreshes the three native labels.
        LookQuestionBean.QuestionsBean questionsBean = qusetionlist.get(current_position);
        LookQuestionBean.QuestionsBean.OptionsBean options = questionsBean.getOptions();
        mJavaScriptInterface.setContent(questionsBean.getQuestion(), options.getA(), options.getB(), options.getC(), options.getD(), questionsBean.getDescription());
        tvVideoTitle.setText(questionsBean.getTitle());
        // Integer addition runs before the string concatenation: position 4 with max_num 23 gives
        // 4 + 1 = 5, then "5/23".
        tvExerciseProgress.setText(current_position + 1 + "/" + max_num);
        tvExerciseInfo.setText("做对" + questionsBean.getRights() + "次" + "  做错" + questionsBean.getWrongs() + "次" + "  习题完成时间:" + questionsBean.getTime());
    }

    // 范围选择弹出页逻辑
    private void initRangeSortWindow() {
        // The popup spans the full width and is focusable (last constructor argument true); a tap
        // on its blank area dismisses it.
        View view_courseVersions = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        recyclerView_exerciseRange = (RecyclerView) view_courseVersions.findViewById(R.id.recyclerView_courseversion);
        popupWindow_exerciseRange = new PopupWindow(view_courseVersions, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow_exerciseRange.setBackgroundDrawable(new BitmapDrawable());
        view_courseVersions.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_exerciseRange.dismiss();
            }
        });
        recyclerView_exerciseRange.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView_exerciseRange.setLayoutManager(gridLayoutManager);
        // rangeList is still empty here and is filled by getRangeData at the end of this method.
        myRecyclerViewQueScopeAdapter = new MyRecyclerViewQueScopeAdapter(getActivity(), rangeList, recyclerView_exerciseRange);
        recyclerView_exerciseRange.setAdapter(myRecyclerViewQueScopeAdapter);
        myRecyclerViewQueScopeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueScopeAdapter.OnRecyclerViewQueScopeListener() {
            @Override
            public void onItemClick(View view, int position) {
                myRecyclerViewQueScopeAdapter.changeSelected(position);
                // A new range starts a fresh query: the list is emptied and paging and position
                // are reset so getContentData(true) shows its first question and sets a new
                // max_num.
                cid = rangeList.get(position).getId();
                qusetionlist.removeAll(qusetionlist);
                current_position = 0;
                parseOffset = 0;
                page = 1;
                getContentData(true);
                popupWindow_exerciseRange.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // Unlike the fixed result and time labels, the range items come from the server and may
        // arrive after the popup is first shown.
        getRangeData();
    }

    // 结果选择弹出页逻辑
    private void initResultSortWindow() {
        View view_courseVersions = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        recyclerView_exerciseResult = (RecyclerView) view_courseVersions.findViewById(R.id.recyclerView_courseversion);
        popupWindow_exerciseResult = new PopupWindow(view_courseVersions, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow_exerciseResult.setBackgroundDrawable(new BitmapDrawable());
        view_courseVersions.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_exerciseResult.dismiss();
            }
        });
        recyclerView_exerciseResult.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView_exerciseResult.setLayoutManager(gridLayoutManager);

        // Fills resultList once, since this method runs only while the popup does not exist yet.
        for (int i = 0; i < resultchoose.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("resultchoose", resultchoose[i]);
            resultList.add(map);
        }

        myRecyclerViewQueResultAdapter = new MyRecyclerViewQueResultAdapter(getActivity(), resultList, recyclerView_exerciseResult);
        recyclerView_exerciseResult.setAdapter(myRecyclerViewQueResultAdapter);
        // Item 0 is preselected to match istrue's starting value of -1.
        myRecyclerViewQueResultAdapter.changeSelected(0);
        myRecyclerViewQueResultAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueResultAdapter.OnRecyclerViewQueResultListener() {
            @Override
            public void onItemClick(View view, int position) {
                myRecyclerViewQueResultAdapter.changeSelected(position);
                // Position maps to the request's result filter: 0 to -1, 1 to 1, 2 to 0.
                if (position == 0) {
                    istrue = -1;
                } else if (position == 1) {
                    istrue = 1;
                } else if (position == 2) {
                    istrue = 0;
                }
                // Same reset as a range change, followed by a fresh query.
                qusetionlist.removeAll(qusetionlist);
                page = 1;
                current_position = 0;
                parseOffset = 0;
                getContentData(true);
                popupWindow_exerciseResult.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    // Webview设置
    private void setWebView() {
        // Registered under the name "android", so the page's script reaches these methods as
        // android.confirmClick(...) and the like.
        mJavaScriptInterface = new JavaScriptInterface(getActivity());
        webviewContent.getSettings().setJavaScriptEnabled(true);//允许js
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewContent.addJavascriptInterface(mJavaScriptInterface, "android");
        // TEXT_AUTOSIZING exists only from KitKat on; older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webviewContent.setWebChromeClient(new WebChromeClient());
        // Loads the bundled page; onPageFinished then starts the first fetch.
        webviewContent.loadUrl("file:///android_asset/questionWeb/doExercise.html");
    }

    // JS交互
    private final int REVISE_CLICK = 1;
    private final int PAINT_COMPLETE = 2;
    private final int CONFIRM_CLICK = 3;
    /**
     * Receives the REVISE_CLICK, PAINT_COMPLETE and CONFIRM_CLICK codes. The no-argument Handler
     * binds to the looper of the thread that constructs the fragment, normally the main thread, so
     * handleMessage may touch views while the interface methods that send to it run on a WebView
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAINT_COMPLETE:
                    // After the page has drawn a question, the outer ScrollView returns to the
                    // top.
                    scrollView.scrollTo(0, 0);
                    break;
                case CONFIRM_CLICK:
                    // current_position can equal qusetionlist.size() while a further page loads,
                    // so the message is dropped instead of indexing past the list.
                    if (current_position < qusetionlist.size()) {
                        // The answer shown comes from the loaded question's true_answer.
                        mJavaScriptInterface.showResult(qusetionlist.get(current_position).getTrue_answer());
                    }
                    break;
                case REVISE_CLICK:
                    if (current_position < qusetionlist.size()) {
                        // Opens the video for the current question, passing its cid and vid as
                        // strings.
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cid", qusetionlist.get(current_position).getCid());
                        bundle.putString("vid", qusetionlist.get(current_position).getVid());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    // js调用安卓方法
    private class JavaScriptInterface {
        Context mContext;
        JavaScriptInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void reviseClick() {
            Message msg = new Message();
            msg.what = REVISE_CLICK;
            mHandler.sendMessage(msg);
        }
        @JavascriptInterface
        public void confirmClick(String answerStr) {
            // The page's answer travels in the message data under "answerStr"; the handler shows
            // the current question's stored correct answer.
            Message msg = new Message();
            msg.what = CONFIRM_CLICK;
            Bundle bundle = new Bundle();
            bundle.putString("answerStr", answerStr);
            Log.i("aaaanswer", answerStr);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
        @JavascriptInterface
        public void setContent(final String questionContent,
                               final String answerA,
                               final String answerB,
                               final String answerC,
                               final String answerD,
                               final String description) {
            // Posted to the WebView because loadUrl must run on the UI thread and this method can
            // also be reached from the page's thread.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each value goes through StringTransform.stringToJson before it is placed
                    // between the single quotes of the generated call to the page's setContent
                    // function.
                    webviewContent.loadUrl("javascript: setContent('"
                            + StringTransform.stringToJson(questionContent, true) + "','"
                            + StringTransform.stringToJson(answerA, true) + "','"
                            + StringTransform.stringToJson(answerB, true) + "','"
                            + StringTransform.stringToJson(answerC, true) + "','"
                            + StringTransform.stringToJson(answerD, true) + "','"
                            + StringTransform.stringToJson(description, true) + "')");
                }
            });
        }
        @JavascriptInterface
        public void showResult(final String answerStr) {
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Same pattern as setContent, with one argument for the page's showResult
                    // function.
                    webviewContent.loadUrl("javascript: showResult('" + StringTransform.stringToJson(answerStr, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void paintComplete() {
            // Sent by the page once it has rendered content; the handler scrolls to the top.
            Message msg = new Message();
            msg.what = PAINT_COMPLETE;
            mHandler.sendMessage(msg);
        }
    }

    // 获取题内容
    private void getContentData(final boolean flag) {

        // Disabled for the whole request and enabled again in both callbacks.
        btnNext.setEnabled(false);
        showLoadWindow("正在加载中...");
        // Every request carries the subject, the three filters, page and page_size; the filter
        // handlers reset page to 1 before they call with true.
        mAPIService.getLookQuestionData(subject, time_pattern, istrue, cid, page, page_size).enqueue(new HttpCallback<BaseResponse<LookQuestionBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LookQuestionBean>> call, BaseResponse<LookQuestionBean> response) {
                LookQuestionBean lookQuestionBean = response.getData();
                if (lookQuestionBean != null) {
                    List<LookQuestionBean.QuestionsBean> questionsList = lookQuestionBean.getQuestions();
                    if (questionsList != null && questionsList.size() != 0) {
                        // Pages are appended, so index i in qusetionlist is item i of the whole
                        // query as long as pages arrive in order.
                        qusetionlist.addAll(questionsList);
                        // true is a fresh query. It sets max_num, shows the first question and
                        // controls the blank view. false appends a further page and shows the
                        // question at current_position.
                        if (flag) {
                            // Fresh queries alone decide the blank view; max_num is set only here,
                            // so appended pages keep the count from the first page.
                            layoutBlank.setVisibility(View.GONE);
                            max_num = lookQuestionBean.getCount();
                            // After a filter change the list was just emptied, so index 0 is the
                            // first question of this response.
                            LookQuestionBean.QuestionsBean questionsBean = qusetionlist.get(0);
                            tvVideoTitle.setText(questionsBean.getTitle());
                            tvExerciseProgress.setText(current_position + 1 +"/" + max_num);
                            tvExerciseInfo.setText("做对" + questionsBean.getRights() + "次" + "  做错" + questionsBean.getWrongs() + "次" + "  习题完成时间:" + questionsBean.getTime());
                            mJavaScriptInterface.setContent(questionsBean.getQuestion(), questionsBean.getOptions().getA(), questionsBean.getOptions().getB(), questionsBean.getOptions().getC(), questionsBean.getOptions().getD(), questionsBean.getDescription());
                        } else {
                            setQuestionData();
                        }
                    }else {
                        // An empty result shows the blank view only on a fresh query; for an
                        // appended page nothing on screen changes.
                        if (flag) {
                            layoutBlank.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (flag) {
                        layoutBlank.setVisibility(View.VISIBLE);
                    }
                }
                // Reached on each success path, including empty or null data, so the button is
                // enabled again after every reply.
                btnNext.setEnabled(true);
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // Undoes the next button's advance: page and current_position go back one step and
                // parseOffset is lowered so the boundary can be requested again. For a fresh query
                // page is 1, current_position 0 and parseOffset 0, so the guards leave them
                // unchanged.
                if (parseOffset != 0)
                    parseOffset--;
                if (page != 1)
                    page--;
                if (current_position != 0)
                    current_position--;
                hideLoadWindow();
                btnNext.setEnabled(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 最近情况逻辑
    private void initTimeSortWindow() {
        View view_courseVersions = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        recyclerView_exerciseTime = (RecyclerView) view_courseVersions.findViewById(R.id.recyclerView_courseversion);
        popupWindow_exerciseTime = new PopupWindow(view_courseVersions, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow_exerciseTime.setBackgroundDrawable(new BitmapDrawable());
        view_courseVersions.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_exerciseTime.dismiss();
            }
        });
        recyclerView_exerciseTime.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView_exerciseTime.setLayoutManager(gridLayoutManager);

        // Fills timeList once, as initResultSortWindow does with resultList.
        for (int i = 0; i < timechoose.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("timechoose", timechoose[i]);
            timeList.add(map);
        }
        myRecyclerViewQueTimeAdapter = new MyRecyclerViewQueTimeAdapter(getActivity(), timeList, recyclerView_exerciseTime);
        recyclerView_exerciseTime.setAdapter(myRecyclerViewQueTimeAdapter);
        // Item 0 is preselected, matching time_pattern's starting value.
        myRecyclerViewQueTimeAdapter.changeSelected(0);
        myRecyclerViewQueTimeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueTimeAdapter.OnRecyclerViewQueTimeListener() {
            @Override
            public void onItemClick(View view, int position) {
                myRecyclerViewQueTimeAdapter.changeSelected(position);
                // Positions 1 to 5 map to the interval strings the request sends; position 0 puts
                // time_pattern back to its starting value.
                if (position == 0) {
                    time_pattern = "";
                } else if (position == 1) {
                    time_pattern = "1 day";
                } else if (position == 2) {
                    time_pattern = "3 day";
                } else if (position == 3) {
                    time_pattern = "7 day";
                } else if (position == 4) {
                    time_pattern = "1 month";
                } else if (position == 5) {
                    time_pattern = "3 month";
                }
                qusetionlist.removeAll(qusetionlist);
                page = 1;
                current_position = 0;
                parseOffset = 0;
                getContentData(true);
                popupWindow_exerciseTime.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    // 获取范围选择列表
    private void getRangeData() {
        // Asks for this subject's range items; called once, when the range popup is first built.
        mAPIService.getQuestionHistoryCount(subject).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                List<QuestionHistoryCountBean> questionHistoryCountBeanList = response.getData();
                if (questionHistoryCountBeanList != null && questionHistoryCountBeanList.size() != 0) {
                    // Appended to rangeList, which the adapter was built with; the adapter is then
                    // refreshed and item 0 highlighted, while cid keeps its value until an item is
                    // clicked.
                    rangeList.addAll(questionHistoryCountBeanList);
                    myRecyclerViewQueScopeAdapter.addAllAndUpdata(rangeList);
                    myRecyclerViewQueScopeAdapter.changeSelected(0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The popup keeps an empty list on failure; the request is not repeated, because
                // the popup is reused on later clicks.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void showLoadWindow(String msg) {
        // Dismisses any dialog still showing before the reference is replaced, so an earlier
        // dialog is not left open with nothing pointing at it.
        hideLoadWindow();
        loadingDialog = new LoadingDialogBuilder(getActivity()).create().show(msg);
    }

    @Override
    public void hideLoadWindow() {
        // Dismissed whenever it is showing, including while the fragment is detached or being removed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
