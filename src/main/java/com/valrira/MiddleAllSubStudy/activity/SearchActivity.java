/*
 * Runs the course search screen. On start it requests hot keywords, and when that request succeeds
 * it fills the history list from the comma-joined string in ValueStore. A search runs when the
 * user types a keyword and presses search, or taps a history or hot entry. Its callback adds the
 * keyword to the stored history and fills the chapter and video lists, or fills the suggestions
 * when both lists come back empty. Tapping a result or suggestion opens VideoDetailActivity.
 * initView creates the lists that the adapters and callbacks share, so it must run before any
 * request returns.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvHotSearchAdapter;
import com.valrira.MiddleAllSubStudy.adapter.RvSearchSuggestAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.HotSearchBean;
import com.valrira.MiddleAllSubStudy.bean.KeywordSearchBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.MyGridView;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

@SuppressWarnings("ConstantConditions")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.itv_back)
    IconTextView itvBack;
    @BindView(R.id.view_search)
    View viewSearch;
    @BindView(R.id.edit_course)
    EditText editCourse;
    @BindView(R.id.image_clear)
    ImageView imageClear;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.icon_delete)
    IconTextView iconDelete;
    @BindView(R.id.grid_search_history)
    MyListView gridSearchHistory;
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.grid_search_hot)
    MyGridView gridSearchHot;
    @BindView(R.id.layout_unsearch)
    LinearLayout layoutUnsearch;
    @BindView(R.id.layout_chapter)
    RelativeLayout layoutChapter;
    @BindView(R.id.listview_chapter)
    MyListView listviewChapter;
    @BindView(R.id.layout_video)
    RelativeLayout layoutVideo;
    @BindView(R.id.listview_video)
    MyListView listviewVideo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.icon_course)
    IconTextView iconCourse;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.rv_suggest)
    RecyclerView rvSuggest;
    @BindView(R.id.layout_blank)
    RelativeLayout layoutBlank;
    @BindView(R.id.RelativeLayout1)
    RelativeLayout RelativeLayout1;
    /**
     * Each adapter is built over its own list, so the lists are changed in place and the matching
     * adapter is then notified.
     */
    private Adapter_title adapter_chapter, adapter_video, adapter_history;
    private List<BindData> datachapter, datavideo, datahistory;
    private Adapterkeywords hotAdapter;
    /**
     * Both hot-keyword adapters are built over this one list, so the grid and the RecyclerView
     * read the same keywords.
     */
    private List<String> hotkeywords;
    /**
     * Comma-joined search history, persisted under "HISTORY_SEARCH". It stays null until the
     * hot-keyword request succeeds, or until getSearchData loads it from the store itself.
     */
    private StringBuilder historySearch;
    private RvHotSearchAdapter rvHotSearchAdapter;
    private RvSearchSuggestAdapter rvSearchSuggestAdapter;
    /**
     * Filled only when a search finds neither chapters nor videos; only title and id are set on
     * these rows.
     */
    private List<BindData> dataSuggest;

    @Override
    public void initView() {
        datachapter = new ArrayList<>();
        datavideo = new ArrayList<>();
        adapter_chapter = new Adapter_title(this, datachapter);
        listviewChapter.setAdapter(adapter_chapter);
        adapter_video = new Adapter_title(this, datavideo);
        listviewVideo.setAdapter(adapter_video );
        datahistory = new ArrayList<>();
        adapter_history = new Adapter_title(this, datahistory);
        gridSearchHistory.setAdapter(adapter_history);
        hotkeywords = new ArrayList<>();
        hotAdapter = new Adapterkeywords(this, hotkeywords);
        gridSearchHot.setAdapter(hotAdapter);
        rvHotSearchAdapter = new RvHotSearchAdapter(this, hotkeywords);
        rvHotSearch.setAdapter(rvHotSearchAdapter);
        // Hot keywords in the RecyclerView are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvHotSearch.setLayoutManager(gridLayoutManager);
        dataSuggest = new ArrayList<>();
        rvSearchSuggestAdapter = new RvSearchSuggestAdapter(this, dataSuggest);
        rvSuggest.setAdapter(rvSearchSuggestAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSuggest.setLayoutManager(layoutManager);
        rvSuggest.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));

    }

    @Override
    public void initData() {
        // Only the hot-keyword request starts here; the history panel is filled inside that
        // request's success callback.
        getHotCourse();
    }

    @Override
    public void bindListener() {
        iconDelete.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Sets the builder to empty rather than null, so the next search appends to it
                // directly instead of reloading from the store.
                ValueStore.remove(mContext, "HISTORY_SEARCH");
                historySearch = new StringBuilder();
                datahistory.clear();
                adapter_history.notifyDataSetChanged();
                layoutHistory.setVisibility(View.GONE);
            }
        });
        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires mTextWatcher, which hides this clear icon again.
                editCourse.setText("");
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editCourse.addTextChangedListener(mTextWatcher);
        editCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter; returning true
                // consumes them, and any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Empty input shows a toast and sends no request; whitespace-only text is not
                    // empty and is searched.
                    if (editCourse.getText().toString() != null && !editCourse.getText().toString().equals("")) {
                        // getSearchData's callback also empties these lists before filling them.
                        if (datachapter!=null||datavideo!=null){
                            datachapter.removeAll(datachapter);
                            datavideo.removeAll(datavideo);
                        }
                        getSearchData(editCourse.getText().toString());
                        hintKbTwo();
                    } else {
                        Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        listviewChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chapter rows pass only the chapter id, under the key cid.
                int chapterId = datachapter.get(position).id;
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", "" + chapterId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listviewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Video rows pass the owning chapter id as cid and the video id as vid; position
                // indexes datavideo directly.
                int chapterId = datavideo.get(position).cid;
                int videoId = datavideo.get(position).id;
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", "" + chapterId);
                bundle.putString("vid", "" + videoId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        gridSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BindData data = datahistory.get(position);
                // Starts the search and then sets the text, which fires mTextWatcher and shows the
                // clear icon.
                getSearchData(data.title);
                editCourse.setText(data.title);
                hintKbTwo();
            }

        });
        gridSearchHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = hotkeywords.get(position);
                getSearchData(name);
                editCourse.setText(name);
                hintKbTwo();

            }
        });
        rvHotSearch.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvHotSearch) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // The touched holder's layout position indexes hotkeywords, the list this
                // RecyclerView's adapter was built over.
                String name = hotkeywords.get(vh.getLayoutPosition());
                getSearchData(name);
                editCourse.setText(name);
                hintKbTwo();
            }
        });
        rvSuggest.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvSuggest) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                // A suggestion opens its detail page directly instead of running a new search; its
                // id is passed as cid.
                BindData bindData = dataSuggest.get(vh.getLayoutPosition());
                Intent intent = new Intent(SearchActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", "" + bindData.id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * Updates the history before looking at the reply data, so a successful reply with no data
     * still records the keyword. Only the stored string changes here; datahistory, the list shown
     * on screen, is filled only in getHotCourse.
     */
    private void getSearchData(final String keyword) {
        Call<BaseResponse<KeywordSearchBean>> call = mAPIService.getKeywordSearchData(499, keyword);
        call.enqueue(new HttpCallback<BaseResponse<KeywordSearchBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<KeywordSearchBean>> call, BaseResponse<KeywordSearchBean> response) {
                // Null means the hot-keyword request has not yet succeeded and history was never
                // cleared, so the stored string is loaded first.
                if (historySearch == null) {
                    historySearch = new StringBuilder((String) ValueStore.get(mContext, "HISTORY_SEARCH", ""));
                }
                if (TextUtils.isEmpty(historySearch)) {
                    historySearch.append(keyword);
                } else {
                    // Each comma-separated entry is compared with the keyword, so only an
                    // exact repeat is skipped.
                    if (!Arrays.asList(historySearch.toString().split(",")).contains(keyword)) {
                        // Example: stored "math,physics" and keyword "phys" give
                        // "math,physics,phys"; keyword "math" leaves the string unchanged. A
                        // keyword that contains a comma is stored as typed and later splits into
                        // separate entries.
                        historySearch.append(",");
                        historySearch.append(keyword);
                    }
                }
                // Written back on each successful reply, so the store holds the latest joined
                // string.
                ValueStore.put(mContext, "HISTORY_SEARCH", historySearch.toString());
                KeywordSearchBean data = response.getData();
                if (data != null) {
                    List<KeywordSearchBean.ChaptersBean> chapters = data.getChapters();
                    List<KeywordSearchBean.VideosBean> videos = data.getVideos();
                    layoutUnsearch.setVisibility(View.GONE);
                    // chapters and videos must be non-null. The blank panel with suggestions
                    // appears only when both are empty, and that branch also refreshes the
                    // hot-keyword RecyclerView from hotkeywords.
                    if (chapters.size() == 0 && videos.size() == 0) {
                        layoutBlank.setVisibility(View.VISIBLE);
                        List<KeywordSearchBean.SuggestBean> suggest = data.getSuggest();
                        dataSuggest.clear();
                        for (KeywordSearchBean.SuggestBean bean : suggest) {
                            BindData data1 = new BindData();
                            data1.title = bean.getTitle();
                            // Ids arrive as strings and must parse as decimal ints; a non-numeric
                            // id throws NumberFormatException inside the callback.
                            data1.id = Integer.parseInt(bean.getId());
                            dataSuggest.add(data1);
                        }
                        rvSearchSuggestAdapter.upData(dataSuggest);
                        rvHotSearchAdapter.upData(hotkeywords);

                    } else {
                        layoutBlank.setVisibility(View.GONE);
                    }
                    if (chapters.size() != 0) {
                        layoutChapter.setVisibility(View.VISIBLE);
                    } else {
                        layoutChapter.setVisibility(View.GONE);
                    }
                    if (videos.size() != 0) {
                        layoutVideo.setVisibility(View.VISIBLE);
                    } else {
                        layoutVideo.setVisibility(View.GONE);
                    }
                    // Cleared here as well because history and hot-keyword taps call this method
                    // without the clearing done in the editor handler; without it, results from
                    // earlier searches would pile up.
                    datachapter.clear();
                    datavideo.clear();
                    for (KeywordSearchBean.ChaptersBean chaptersBean : chapters) {

                        BindData data1 = new BindData();
                        data1.title = chaptersBean.getTitle();
                        data1.id = Integer.parseInt(chaptersBean.getId());
                        datachapter.add(data1);
                    }
                    for (KeywordSearchBean.VideosBean videosBean : videos) {
                        BindData data1 = new BindData();
                        data1.title = videosBean.getTitle();
                        data1.id = Integer.parseInt(videosBean.getId());
                        data1.cid = Integer.parseInt(videosBean.getCid());
                        datavideo.add(data1);
                    }
                    // Notified only after both lists are rebuilt, so each list view redraws once
                    // with the complete results.
                    adapter_chapter.notifyDataSetChanged();
                    adapter_video.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(int i, String s) {
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Current Unix time in whole seconds: for example, 1700000000123 ms becomes 1700000000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The history is read and shown only in this request's success callback, so a failed request
     * leaves datahistory empty and historySearch null.
     */
    private void getHotCourse() {
        Call<BaseResponse<HotSearchBean>> hotSearchData = mAPIService.getHotSearchData(2);
        hotSearchData.enqueue(new HttpCallback<BaseResponse<HotSearchBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HotSearchBean>> call, BaseResponse<HotSearchBean> response) {
                String history = (String) ValueStore.get(mContext, "HISTORY_SEARCH", "");
                // Replaces any builder a finished search created; nothing is lost, because
                // getSearchData writes its string to the store right after appending.
                historySearch = new StringBuilder(history);
                String his = historySearch.toString();//历史搜索
                if (TextUtils.isEmpty(his)) {
                    layoutHistory.setVisibility(View.GONE);

                } else {
                    // A string with no comma becomes one entry; otherwise it is split, so
                    // "math,physics" gives two rows. Rows are appended, not replaced, so a second
                    // run would duplicate them.
                    if (!his.contains(",")) {
                        layoutHistory.setVisibility(View.VISIBLE);
                        BindData data = new BindData();
                        data.title = his;
                        datahistory.add(data);
                        adapter_history.notifyDataSetChanged();
                    } else {
                        layoutHistory.setVisibility(View.VISIBLE);
                        String[] histories = his.split(",");
                        for (int i = 0; i < histories.length; i++) {
                            String title = histories[i];
                            BindData data = new BindData();
                            data.title = title;
                            datahistory.add(data);
                        }
                        adapter_history.notifyDataSetChanged();
                    }
                }
                // Hot keywords are appended to the shared list and only the grid adapter is
                // notified here; the reply data must be non-null.
                hotkeywords.addAll(response.getData().getHot_keywords());
                hotAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view with a window
        // token exists; otherwise it does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Only afterTextChanged acts: it shows the clear icon while the field has text and makes it
     * INVISIBLE, which keeps its space, when the field is empty.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editCourse.getText().toString() == null || editCourse.getText().toString().equals("")) {
                imageClear.setVisibility(View.INVISIBLE);
            } else {
                imageClear.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Row model shared by the chapter, video, history and suggestion lists; cid is set only for
     * videos and stays 0 for the rest.
     */
    public class BindData {
        private String title;
        int id;
        int cid;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Passes resource id 0 because getView inflates its own row; reused rows carry their
     * ViewHolder in their tag, so findViewById runs only for new rows.
     */
    private class Adapter_title extends ArrayAdapter<BindData> {
        public Adapter_title(Context context, List<BindData> data) {
            super(context, 0, data);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated with a null parent, so the row root's layout params are not resolved
                // against the list.
                view = inflater.inflate(R.layout.adapter_list_title, null);
                holder.holder_title = (TextView) view.findViewById(R.id.tv_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            BindData bindData = getItem(position);
            holder.holder_title.setText(bindData.title);
            return view;
        }

        private class ViewHolder {
            TextView holder_title;
        }
    }

    /**
     * Same holder pattern as Adapter_title, but over plain keyword strings and the hot-keyword row
     * layout.
     */
    private class Adapterkeywords extends ArrayAdapter<String> {
        public Adapterkeywords(Context context, List<String> data) {
            super(context, 0, data);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.item_search_hotkeyword, null);
                holder.holder_title = (TextView) view.findViewById(R.id.tv_keyword);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String name = getItem(position);
            holder.holder_title.setText(name);
            return view;
        }

        private class ViewHolder {
            TextView holder_title;
        }
    }


    @Override
    public void onResume() {
        // Page start and end are reported under the same page name, pairing onResume with onPause.
        MobclickAgent.onPageStart("搜索页面");
        super.onResume();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("搜索页面");
        super.onPause();
}
}
