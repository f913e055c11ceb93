/*
 * Shows a subject's previously answered questions one at a time in a WebView, with paging and
 * three filters. Questions are fetched from the API one page at a time and appended to
 * qusetionlist. The first load starts when the local HTML page finishes loading. After that, the
 * next button prefetches the following page when the user reaches the last item of a page. Each
 * question is pushed into the page as a javascript: URL built by JavaScriptInterface.setContent,
 * and the page calls back through the same object to open the related video or to report that
 * drawing is done. Three popups, built on first use, change the range, result or time filter; each
 * change clears the list and paging state and reloads from page 1.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import retrofit2.Call;

/**
 * 回顾练习
 */

public class LookExerciseFragment extends BaseFragment {

    @Bind(R.id.tv_video_title)
    TextView tvVideoTitle;
    @Bind(R.id.tv_exercise_progress)
    TextView tvExerciseProgress;
    @Bind(R.id.tv_exercise_info)
    TextView tvExerciseInfo;
    @Bind(R.id.layout_blank)
    FrameLayout layoutBlank;
    TextView tvBlank;
    @Bind(R.id.webview_content)
    WebView webviewContent;
    @Bind(R.id.btn_last)
    Button btnLast;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.layout_exercise_range)
    RelativeLayout layoutExerciseRange;
    @Bind(R.id.icon_exercise_range)
    IconTextView iconExerciseRange;
    @Bind(R.id.tv_exercise_range)
    TextView tvExerciseRange;
    @Bind(R.id.layout_exercise_result)
    RelativeLayout layoutExerciseResult;
    @Bind(R.id.icon_exercise_result)
    IconTextView iconExerciseResult;
    @Bind(R.id.tv_exercise_result)
    TextView tvExerciseResult;
    @Bind(R.id.layout_exercise_time)
    RelativeLayout layoutExerciseTime;
    @Bind(R.id.icon_exercise_time)
    IconTextView iconExerciseTime;
    @Bind(R.id.tv_exercise_time)
    TextView tvExerciseTime;
    @Bind(R.id.view_divider_1)
    View viewDivider1;
    @Bind(R.id.view_divider_2)
    View viewDivider2;
    @Bind(R.id.view_divider_3)
    View viewDivider3;
    @Bind(R.id.view_divider_4)
    View viewDivider4;
    @Bind(R.id.layout_range_chose)
    LinearLayout layoutRangeChose;
    @Bind(R.id.layout_button)
    RelativeLayout layoutButton;


    private RecyclerView recyclerView_exerciseRange;
    private RecyclerView recyclerView_exerciseResult;
    private RecyclerView recyclerView_exerciseTime;
    /**
     * Each popup and its list are built on the first tap of the matching filter bar and then
     * reused; null means not built yet.
     */
    private PopupWindow popupWindow_exerciseRange;
    private PopupWindow popupWindow_exerciseResult;
    private PopupWindow popupWindow_exerciseTime;

    /**
     * Adapters are created together with their popups, so each stays null until its popup has been
     * opened once.
     */
    private MyRecyclerViewQueScopeAdapter myRecyclerViewQueScopeAdapter;
    private MyRecyclerViewQueResultAdapter myRecyclerViewQueResultAdapter;
    private MyRecyclerViewQueTimeAdapter myRecyclerViewQueTimeAdapter;


    /**
     * Read from the "subject" argument in initData; it stays 0 when the fragment has no arguments.
     */
    private int subject;//科目id
    /**
     * Empty means no time limit; otherwise it holds one of the strings such as "3 day" set by the
     * time popup.
     */
    private String time_pattern = "";//时间筛选
    /**
     * -1 for all answers, 1 for correct only, 0 for wrong only, matching positions 0, 1 and 2 of
     * resultchoose.
     */
    private int istrue = -1; //对错筛选
    /**
     * Id of the range item picked in the range popup; it is sent as -1 until one is picked.
     */
    private int cid = -1;//教程筛选
    /**
     * 1-based page number for the next request; only the next-button prefetch raises it, and every
     * filter change resets it to 1.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Total question count reported by the server on a first load; used as the progress
     * denominator and as the end bound for the next button.
     */
    private int max_num = 0;
    /**
     * Index into qusetionlist of the question currently displayed.
     */
    private int current_position = 0;
    /**
     * Counts pages already prefetched by the next button. With page_size 10, reaching position 9
     * with parseOffset 0 fetches page 2 and sets parseOffset to 1. Coming back to position 9 later
     * fails the check 1 <= 9/10 = 0, so the page is not fetched twice.
     */
    private int parseOffset = 0;
    /**
     * Questions from all pages loaded so far, in the order received; it is emptied on every filter
     * change.
     */
    private List<LookQuestionBean.QuestionsBean> qusetionlist;
    private JavaScriptInterface mJavaScriptInterface;
    /**
     * Array order must match the position branches in the result and time popups' click handlers.
     */
    private String[] resultchoose = {"全部", "正确", "错误"};
    private String timechoose[] = {"全部", "一天内", "三天内", "七天内", "一个月内", "三个月内"};
    private List<QuestionHistoryCountBean> rangeList = new ArrayList<>();
    /**
     * resultList and timeList are filled once, when their popup is built.
     */
    private List<Map<String, String>> resultList = new ArrayList<>();
    private List<Map<String, String>> timeList = new ArrayList<>();

    /**
     * Message codes that the JavaScript bridge sends to mHandler.
     */
    private final int REVISE_CLICK = 1;
    private final int PAINT_COMPLETE = 2;
    /**
     * Created as a field of the fragment on the main thread, so it handles messages there. Bridge
     * methods called from the page run off the UI thread, so they hop through this handler before
     * touching views or starting activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REVISE_CLICK://纠错
                    // Guards against a tap arriving while the list is empty or being refilled
                    // after a filter change.
                    if (current_position < qusetionlist.size()) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The video screen receives the current question's cid and vid as string
                        // extras.
                        bundle.putString("cid", qusetionlist.get(current_position).getCid());
                        bundle.putString("vid", qusetionlist.get(current_position).getVid());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case PAINT_COMPLETE://绘制完毕，开始渲染
                    // Resets the scroll so a newly drawn question starts at its top.
                    scrollView.scrollTo(0, 0);
                    break;
            }
        }


    };


    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lookexercise, container, false);
    }

    @Override
    public void initHolder(View view) {
        // One bridge instance serves two roles: the page calls it, and Java uses it to push
        // question content into the page.
        mJavaScriptInterface = new JavaScriptInterface(getActivity());

        //在java中调用js代码
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposed to page scripts as window.android; only methods marked @JavascriptInterface are
        // reachable from there.
        webviewContent.addJavascriptInterface(mJavaScriptInterface, "android");

        //设置自适应屏幕，两者合用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING exists from API 19 (KITKAT); older versions fall back to NORMAL.
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webviewContent.setWebChromeClient(new WebChromeClient());

        //加载数据
        webviewContent.loadUrl("file:///android_asset/questionWeb/lookExercise.html");
    }

    @Override
    public void initData() {
        // Arguments may be absent, in which case subject keeps its default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getInt("subject");
        }
        qusetionlist = new ArrayList<>();
    }

    @Override
    public void bindListener() {

        // Loading waits for the page to finish, so the javascript: setContent call only runs once
        // the page's script exists. The callback fires on every finished load, including reloads.
        webviewContent.setWebViewClient(new WebViewClient() {
            //页面加载完毕之后，或点击返回/前进迫使页面重新展示时
            @Override
            public void onPageFinished(WebView view, String url) {
                getContentData(true);
            }
        });

        //禁止长按弹出菜单
        webviewContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no text-selection
                // or context menu.
                return true;
            }
        });

        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a filter bar toggle its popup; the first tap builds the popup before
                // showing it.
                if (popupWindow_exerciseRange != null) {
                    if (popupWindow_exerciseRange.isShowing()) {
                        popupWindow_exerciseRange.dismiss();
                    } else {
                        // The popup drops down under the divider below the filter bars.
                        popupWindow_exerciseRange.showAsDropDown(viewDivider4);
                    }
                } else {
                    initRangeSortWindow();
                    popupWindow_exerciseRange.showAsDropDown(viewDivider4);
                }
            }
        });

        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is moved first and then checked; every failing branch steps it back
                // so it stays a valid index.
                current_position++;
                // Takes this branch when the new position is before the last question. For
                // example, with max_num 25, positions 1 to 23 land here.
                if (current_position < max_num - 1) {
                    if (current_position < qusetionlist.size()) {
                        setQuestionData();
                        // Prefetches the next page when the last item of a page is shown. With
                        // page_size 10 that happens at positions 9, 19, 29 and so on, and only
                        // once per boundary because of parseOffset.
                        if (current_position % page_size == page_size - 1
                                && (parseOffset <= current_position / page_size)) {
                            page++;
                            getContentData(false);
                            parseOffset++;
                        }
                    } else {
                        // The question has not arrived yet, so the position is restored and
                        // another request is made with the unchanged page number. Next stays
                        // disabled until that request answers.
                        current_position--;
                        getContentData(false);
                    }
                } else if (current_position == max_num - 1) {
                    if (current_position < qusetionlist.size()) {
                        setQuestionData();
                    } else {
                        current_position--;
                        getContentData(false);
                    }
                } else {
                    // Past the end. This includes max_num 0 before any data: the position becomes
                    // 1, which is greater than -1, so it returns to 0 and the toast appears.
                    current_position--;
                    Toast.makeText(getActivity(), "当前已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current_position--;
                // Only the lower bound is checked, because every earlier index was loaded before
                // being passed.
                if (current_position >= 0) {
                    setQuestionData();
                } else {
                    current_position++;
                    Toast.makeText(getActivity(), "当前已是第一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置试题内容
     */
    private void setQuestionData() {
        // Expects current_position to be a valid index; both buttons check this before calling.
        LookQuestionBean.QuestionsBean question = qusetionlist.get(current_position);
        LookQuestionBean.QuestionsBean.OptionsBean options = question.getOptions();
        mJavaScriptInterface.setContent(question.getQuestion(), options.getA(),
                options.getB(), options.getC(), options.getD(), question.getDescription(), question.getAnswer(), question.getTrue_answer());
        tvVideoTitle.setText(question.getTitle());
        // Progress is shown 1-based, so index 0 of 25 reads "1/25".
        tvExerciseProgress.setText((current_position + 1) + "/" + max_num);
        tvExerciseInfo.setText("做对" + question.getRights() + "次  做错" + question.getWrongs() + "次  习题完成时间:" + question.getTime());
    }

    /**
     * 获取试题数据
     *
     * @param isFirst true:第一次加载，false:第二次加载
     */
    private void getContentData(final boolean isFirst) {
        // Next is disabled during a request so repeated taps cannot fire overlapping loads. It is
        // re-enabled on both success and error.
        btnNext.setEnabled(false);
        showLoadWindow("正在加载中...");
        // Sends the current filter values and paging state. Both are changed only by the filter
        // popups and the next button.
        mAPIService.getLookQuestionData(subject, time_pattern, istrue, cid, page, page_size)
                .enqueue(new HttpCallback<BaseResponse<LookQuestionBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LookQuestionBean>> call, BaseResponse<LookQuestionBean> response) {
                        LookQuestionBean lookQuestionBean = response.getData();
                        if (lookQuestionBean != null) {
                            List<LookQuestionBean.QuestionsBean> list = lookQuestionBean.getQuestions();
                            // An empty result shows the blank overlay only on a first load. On a
                            // later page nothing changes and the user stays on the loaded
                            // questions.
                            if (list == null || list.size() == 0) {
                                if (isFirst) {
                                    //弹出空白页
                                    layoutBlank.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // New questions are appended, so list indexes keep matching
                                // overall question positions.
                                qusetionlist.addAll(list);
                                if (isFirst) {
                                    //移除空白页
                                    layoutBlank.setVisibility(View.GONE);
                                    // The total is taken only on first loads; later pages leave
                                    // max_num unchanged.
                                    max_num = lookQuestionBean.getCount();
                                    // Shows index 0, which is correct because every first load is
                                    // preceded by clearing the list and resetting current_position
                                    // to 0.
                                    LookQuestionBean.QuestionsBean question = qusetionlist.get(0);
                                    tvVideoTitle.setText(question.getTitle());
                                    tvExerciseProgress.setText((current_position + 1) + "/" + max_num);
                                    tvExerciseInfo.setText("做对" + question.getRights() + "次  做错" + question.getWrongs() + "次  习题完成时间:" + question.getTime());
                                    mJavaScriptInterface.setContent(question.getQuestion(),
                                            question.getOptions().getA(), question.getOptions().getB(),
                                            question.getOptions().getC(), question.getOptions().getD(),
                                            question.getDescription(), question.getAnswer(), question.getTrue_answer());
                                }
                            }
                        } else {
                            if (isFirst) {
                                //弹出空白页
                                layoutBlank.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs on every successful response, including null or empty data, so the
                        // button and loading dialog are always restored.
                        btnNext.setEnabled(true);
                        hideLoadWindow();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        hideLoadWindow();
                        btnNext.setEnabled(true);
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取范围数据
     */
    private void getRangeData() {
        // Fetches the range items for the current subject; it is called once, when the range popup
        // is first built.
        mAPIService.getQuestionHistoryCount(subject)
                .enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call,
                                          BaseResponse<List<QuestionHistoryCountBean>> response) {
                        List<QuestionHistoryCountBean> list = response.getData();
                        // A null or empty answer leaves the popup's list as it was.
                        if (list != null && list.size() != 0) {
                            rangeList.addAll(list);
                            myRecyclerViewQueScopeAdapter.addAllAndUpdata(rangeList);
                            // Marks the first range item as selected.
                            myRecyclerViewQueScopeAdapter.changeSelected(0);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * 范围分类
     */
    private void initRangeSortWindow() {
        // All three popups inflate the same layout; they differ in column count, data and the
        // field their clicks update.
        View rangeView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        recyclerView_exerciseRange = (RecyclerView) rangeView.findViewById(R.id.recyclerView_courseversion);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        popupWindow_exerciseRange = new PopupWindow(rangeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Giving the popup a background drawable lets it react to touches outside its content.
        popupWindow_exerciseRange.setBackgroundDrawable(new BitmapDrawable());
        //空白出去收回弹窗
        View view_Null = rangeView.findViewById(R.id.view_window_blank);
        // Taps on the blank area of the popup layout close the popup.
        view_Null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_exerciseRange.dismiss();
            }
        });


        recyclerView_exerciseRange.setHasFixedSize(true);
        // The range list uses two columns; the result and time lists use three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView_exerciseRange.setLayoutManager(layoutManager);

        // The adapter is given rangeList, which getRangeData then fills asynchronously.
        myRecyclerViewQueScopeAdapter = new MyRecyclerViewQueScopeAdapter(mContext, rangeList, recyclerView_exerciseRange);
        recyclerView_exerciseRange.setAdapter(myRecyclerViewQueScopeAdapter);
        myRecyclerViewQueScopeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueScopeAdapter.OnRecyclerViewQueScopeListener() {
            @Override
            public void onItemClick(View view, int position) {
                myRecyclerViewQueScopeAdapter.changeSelected(position);
                // A range pick changes cid and leaves the result and time filters as they are.
                cid = rangeList.get(position).getId();
                // Removing every element of the list from itself empties it, ready for a fresh
                // first load.
                qusetionlist.removeAll(qusetionlist);
                current_position = 0;
                // parseOffset, page and current_position must all return to their start values
                // together, or the prefetch check would skip or repeat pages of the new result
                // set.
                parseOffset = 0;
                page = 1;
                // A first load replaces max_num and shows index 0 of the new list.
                getContentData(true);
                popupWindow_exerciseRange.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // Range data is requested only here, so the items are loaded once per fragment view.
        getRangeData();
    }

    /**
     * 结果筛选弹窗
     */
    private void initResultSortWindow() {
        View resultView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        recyclerView_exerciseResult = (RecyclerView) resultView.findViewById(R.id.recyclerView_courseversion);
        popupWindow_exerciseResult = new PopupWindow(resultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_exerciseResult.setBackgroundDrawable(new BitmapDrawable());
        //空白出去收回弹窗
        View view_Null = resultView.findViewById(R.id.view_window_blank);
        view_Null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_exerciseResult.dismiss();
            }
        });

        recyclerView_exerciseResult.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView_exerciseResult.setLayoutManager(layoutManager);

        // Fills resultList only once, because this method runs only while
        // popupWindow_exerciseResult is null.
        for (int i = 0; i < resultchoose.length; i++) {
            Map<String, String> itemMap = new HashMap<String, String>();
            itemMap.put("resultchoose", resultchoose[i]);
            resultList.add(itemMap);
        }
        myRecyclerViewQueResultAdapter = new MyRecyclerViewQueResultAdapter(getActivity(), resultList, recyclerView_exerciseResult);
        recyclerView_exerciseResult.setAdapter(myRecyclerViewQueResultAdapter);
        // Preselects "all", which matches the initial istrue of -1.
        myRecyclerViewQueResultAdapter.changeSelected(0);
        myRecyclerViewQueResultAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueResultAdapter.OnRecyclerViewQueResultListener() {
            @Override
            public void onItemClick(View view, int position) {
                myRecyclerViewQueResultAdapter.changeSelected(position);
                // Maps each position to the server's istrue value, in the order of resultchoose.
                if (position == 0) {//全部
                    istrue = -1;
                } else if (position == 1) {//正确
                    istrue = 1;
                } else if (position == 2) {//错误
                    istrue = 0;
                }
                // Same reset and reload sequence as the range popup, applied with the new istrue.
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

    /**
     * 时间筛选弹窗
     */
    private void initTimeSortWindow() {
        View timedView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_courseversions, null);
        recyclerView_exerciseTime = (RecyclerView) timedView.findViewById(R.id.recyclerView_courseversion);
        popupWindow_exerciseTime = new PopupWindow(timedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_exerciseTime.setBackgroundDrawable(new BitmapDrawable());
        //空白出去收回弹窗
        View view_Null = timedView.findViewById(R.id.view_window_blank);
        view_Null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_exerciseTime.dismiss();
            }
        });


        recyclerView_exerciseTime.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView_exerciseTime.setLayoutManager(layoutManager);


        for (int i = 0; i < timechoose.length; i++) {
            Map<String, String> itemMap = new HashMap<String, String>();
            itemMap.put("timechoose", timechoose[i]);
            timeList.add(itemMap);
        }
        myRecyclerViewQueTimeAdapter = new MyRecyclerViewQueTimeAdapter(getActivity(), timeList, recyclerView_exerciseTime);
        recyclerView_exerciseTime.setAdapter(myRecyclerViewQueTimeAdapter);
        // Preselects "all", which matches the initial empty time_pattern.
        myRecyclerViewQueTimeAdapter.changeSelected(0);
        myRecyclerViewQueTimeAdapter.setOnRecyclerViewListener(new MyRecyclerViewQueTimeAdapter.OnRecyclerViewQueTimeListener() {
            @Override
            public void onItemClick(View view, int position) {
                myRecyclerViewQueTimeAdapter.changeSelected(position);
                // Maps each position to a time string in the order of timechoose; position 0
                // clears the time filter.
                if (position == 0) {//全部
                    time_pattern = "";
                } else if (position == 1) {//1天内
                    time_pattern = "1 day";
                } else if (position == 2) {//3天
                    time_pattern = "3 day";
                } else if (position == 3) {//7天
                    time_pattern = "7 day";
                } else if (position == 4) {//1个月内
                    time_pattern = "1 month";
                } else if (position == 5) {//3个月内
                    time_pattern = "3 month";
                }
                // Same reset and reload sequence as the other popups, applied with the new
                // time_pattern.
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

    /**
     * Escapes a value so it can sit inside a single-quoted JavaScript string literal within a
     * javascript: URL.
     */
    private static String toJsStringContent(String value) {
        // String.valueOf turns a null value into the four-character text "null".
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // Backslashes are doubled before anything else is written, so escapes added later
                // are not broken. For example, a\'b comes out as a\\\'b.
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '&'
                            || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * js与android交互接口
     */
    private class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Called by the page for error correction; it only posts a message, so opening the
         * activity happens on the main thread.
         */
        @JavascriptInterface
        public void reviseClick() {
            Message message = new Message();
            message.what = REVISE_CLICK;
            mHandler.sendMessage(message);
        }

        /**
         * Called directly from Java, and also reachable from page scripts because of the
         * annotation. It pushes one question into the page's setContent function.
         */
        @JavascriptInterface
        public void setContent(final String question, final String A, final String B, final String C,
                               final String D, final String description, final String answer, final String true_answer) {

            String chose_answer = "";
            // A null answer becomes an empty string; any other answer is uppercased, so "b" is
            // sent as "B".
            if (answer == null) {
                chose_answer = "";
            } else {
                chose_answer = answer.toUpperCase();
            }

            final String finalChose_answer = chose_answer;
            // The WebView call is posted to its own thread, because this method may be invoked
            // from a page script on a background thread.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each argument is wrapped in single quotes. The last two go through
                    // toJsStringContent, so a quote in them cannot end the literal early.
                    webviewContent.loadUrl("javascript: setContent('" + StringTransform.stringToJson(question, true) + "','" +
                            StringTransform.stringToJson(A, true) + "','" +
                            StringTransform.stringToJson(B, true) + "','" +
                            StringTransform.stringToJson(C, true) + "','" +
                            StringTransform.stringToJson(D, true) + "','" +
                            StringTransform.stringToJson(description, true) + "','" +
                            toJsStringContent(finalChose_answer) + "','" + toJsStringContent(true_answer) + "')");
                }
            });
        }

        @JavascriptInterface
        public void paintComplete() {
            // Sent once the page has drawn a question, so mHandler can scroll the view back to the
            // top.
            Message message = new Message();
            message.what = PAINT_COMPLETE;
            mHandler.sendMessage(message);
        }
    }
}
