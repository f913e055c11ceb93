/*
 * Runs the messages screen: a message summary and a paged list of super reminders are loaded over
 * the network into one shared MessageMainData, which RvMessageAdapter renders. initData sends the
 * summary request and page 1 of the reminders together. Pull-to-refresh starts again at page 1,
 * and load-more asks for the next page; a Handler ends the matching spinner half a second after a
 * page arrives. In edit mode each reminder has a checked flag, and the select-all box, item clicks
 * and the mark-read and delete buttons all read and write those flags on the shared list. On back,
 * the screen may report through setResult whether unread reminders remain.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvMessageAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MessageBean;
import com.valrira.MiddleAllSubStudy.bean.MessageMainData;
import com.valrira.MiddleAllSubStudy.bean.SuperRemindBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.valrira.MiddleAllSubStudy.view.SwipeMenuRecyclerView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.List;

import retrofit2.Call;

/**
 * The activity is its own listener for pull-to-refresh, load-more and the adapter's item check
 * callback.
 */
public class MessageActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, RvMessageAdapter.OnMessageClickListener {

    /**
     * Changed only by handleEditState. While it is true, back leaves edit mode instead of closing
     * the screen.
     */
    private Boolean isEdit = false;//判断编辑状态
    /**
     * Page number of the last super reminder request. It starts at 1, is reset by refresh, goes up
     * before each load-more, and goes back down when a later page returns null data or fails.
     */
    private int pageIndex = 1;//分页加载参数
    private RvMessageAdapter rvMessageAdapter;
    /**
     * Responses are written into this one model, which is passed to the adapter at creation and on
     * each update, so the buttons act on the list that is shown.
     */
    private MessageMainData messageMainData = new MessageMainData();//数据绑定model
    /**
     * Set only from later pages: an empty page sets it false, a non-empty page sets it true, and a
     * null page leaves it unchanged. Handler message 2 reads it to decide on the no-more-data
     * toast.
     */
    private boolean hasMore = false;
    /**
     * Mirrors the select-all box so the box's listener can tell a user tap from a setChecked call
     * made in onMessageClick.
     */
    private boolean isSelectAll = false;//判断是否全选

    TopBar topBar;
    CanRefreshLayout crlRefresh;
    SwipeMenuRecyclerView rvMessage;
    CheckBox cbAll;
    Button btnReaded;
    Button btnDelete;
    View view;
    RelativeLayout layoutBtn;
    RelativeLayout activityMessage;

    /**
     * Receives clicks forwarded by the view binding. Only the delete and mark-read buttons have a
     * branch here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // getChecked returns the empty string when nothing is checked, and
                // TextUtils.isEmpty catches that.
                String checked = getChecked();
                if (TextUtils.isEmpty(checked)) {
                    Toast.makeText(this, "还未选择删除内容", Toast.LENGTH_SHORT).show();
                } else {
                    deleteRemindReaded(checked);
                    // Edit mode is left as soon as the request is sent, without waiting for its
                    // reply. handleEditState does not clear the checked flags, so onSuccess can
                    // still find the chosen items.
                    handleEditState();
                }
                break;
            case R.id.btn_readed:
                String checked2 = getChecked();
                if (TextUtils.isEmpty(checked2)) {
                    Toast.makeText(this, "还未选择已读信息", Toast.LENGTH_SHORT).show();
                } else {
                    markRemindReaded(checked2);
                    handleEditState();
                }
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        // The edit button stays hidden until loadMore receives a reminder list that has items.
        topBar.getTv_right().setVisibility(View.GONE);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        rvMessageAdapter = new RvMessageAdapter(mContext, messageMainData);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessage.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, mContext.getResources().getColor(R.color.divider_e5)));
        rvMessage.setItemAnimator(new DefaultItemAnimator());
        rvMessageAdapter.setOnMessageClickListener(this);
        rvMessage.setAdapter(rvMessageAdapter);
    }

    @Override
    public void initData() {
        // One loading window covers both requests below. Handler message 1 hides it after page 1
        // succeeds, or either request's onError hides it.
        showLoadWindow("正在加载...");
        // 1.获取消息数据
        mAPIService.getMessageData(2).enqueue(new HttpCallback<BaseResponse<MessageBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MessageBean>> call, BaseResponse<MessageBean> response) {
                MessageBean messageDataBean = response.getData();
                messageMainData.setMessageDataBean(messageDataBean);
                if (messageMainData != null) {
                    rvMessageAdapter.updata(messageMainData);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                hideLoadWindow();
            }
        });

        // 2.获取超级提醒 的分页数据
        loadMore(1);
    }

    /**
     * Fetches one page of reminders and merges it into messageMainData. Page 1 replaces the list.
     * A later page is appended only when it is non-empty, e.g. 10 items plus a page of 10 gives
     * 20. An empty page sets hasMore false, and a null page rolls pageIndex back by one.
     */
    private void loadMore(final int page) {
        mAPIService.getSuperRemindListData(2, page).enqueue(new HttpCallback<BaseResponse<List<SuperRemindBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SuperRemindBean>>> call, BaseResponse<List<SuperRemindBean>> response) {
                List<SuperRemindBean> data = response.getData();
                if (page == 1) {
                    messageMainData.setSuperRemindBean(data);
                    // After 500 ms, message 1 ends the refresh and hides the loading window.
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    List<SuperRemindBean> superRemindBean = messageMainData.getSuperRemindBean();
                    if (data != null) {
                        hasMore = data.size() == 0 ? false : true;
                    } else {
                        pageIndex--;
                    }
                    // hasMore alone is not enough, because after a null page it keeps its earlier
                    // value; data is checked again before appending.
                    if (hasMore && data != null && data.size() != 0) {
                        superRemindBean.addAll(data);
                        messageMainData.setSuperRemindBean(superRemindBean);
                    }
                    // Message 2 ends load-more and shows the no-more-data toast when hasMore is
                    // false.
                    handler.sendEmptyMessageDelayed(2, 500);
                }
                if (messageMainData != null) {
                    rvMessageAdapter.updata(messageMainData);
                    // 根据超级消息list中是否有数据，控制超级消息编辑按钮的显示和隐藏
                    List<SuperRemindBean> superRemindBeans = messageMainData.getSuperRemindBean();
                    // The edit button is shown only here. It is hidden again only by initView, or
                    // by a delete that empties the list.
                    if (superRemindBeans != null && superRemindBeans.size() != 0) {
                        topBar.getTv_right().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // A failed later page rolls pageIndex back, so the next load-more asks for it again.
                if (page != 1) {
                    pageIndex--;
                }
                // Both spinners are ended because an error can follow either a refresh or a
                // load-more.
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                hideLoadWindow();
            }
        });
    }

    /**
     * 1.批量设置已读
     */
    public void markRemindReaded(final String ids) {
        showLoadWindow("请稍后...");
        Log.e("TAG", "ids" + ids);
        // ids is the comma-joined string built by getChecked.
        mAPIService.postMarkMessageReaded(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Log.e("TAG", "onSuccess");
                List<SuperRemindBean> data = messageMainData.getSuperRemindBean();
                // Each item still checked gets status "1" and is unchecked. onBackPressed treats
                // status "0" as unread.
                for (SuperRemindBean remindBean : data) {
                    if (remindBean.getChecked()) {
                        remindBean.setStatus("1");
                        remindBean.setChecked(false);
                    }
                }
                rvMessageAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String errorMessage) {
                Log.e("TAG", "onError");
                hideLoadWindow();
                // Shows the error text passed to onError.
                Toast.makeText(MessageActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 2.根据id批量删除
     */
    public void deleteRemindReaded(final String ids) {
        showLoadWindow("请稍后...");
        mAPIService.postDeleteMessage(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                List<SuperRemindBean> data = messageMainData.getSuperRemindBean();
                // Walks the list backwards so a removal does not shift indices still to be
                // visited. Going forward, the item right after each removed one would be skipped.
                for (int i = data.size() - 1; i >= 0; i--) {
                    SuperRemindBean superRemindBean = data.get(i);
                    if (superRemindBean.getChecked()) {
                        data.remove(superRemindBean);
                    }
                }
                // With no reminders left there is nothing to edit, so the edit button is hidden.
                if (data.size() == 0) {
                    topBar.getTv_right().setVisibility(View.GONE);
                }
                rvMessageAdapter.notifyDataSetChanged();
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String errorMessage) {
                hideLoadWindow();
                Toast.makeText(MessageActivity.this, "删除消息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title text toggles edit mode on and off.
                handleEditState();
            }
        });
        // 全选按钮的点击监听
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard skips calls where isSelectAll already matches, which is how
                // onMessageClick changes the box without checking or unchecking every item.
                if (isSelectAll != isChecked) {
                    setAllChecked(isChecked);
                    isSelectAll = isChecked;
                }
            }
        });
        // 顶部返回按钮的点击监听
        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 1.设置全选
     */
    public void setAllChecked(Boolean isChecked) {
        // Sets every reminder's flag to the box's state and redraws the whole list.
        List<SuperRemindBean> data = messageMainData.getSuperRemindBean();
        for (SuperRemindBean superRemindBean : data) {
            superRemindBean.setChecked(isChecked);
        }
        rvMessageAdapter.notifyDataSetChanged();
    }

    /**
     * 2.获得所有选中项的id并用逗号相连
     */
    public String getChecked() {
        // Joins the ids of checked reminders with commas, in list order. For example, checked ids
        // 3 and 7 give "3,7", and no checked items give the empty string.
        String ids = "";
        List<SuperRemindBean> data = messageMainData.getSuperRemindBean();
        for (SuperRemindBean superRemindBean : data) {
            if (superRemindBean.getChecked()) {
                // The first checked id starts the string; each later one is appended after a
                // comma.
                if (ids == "") {
                    ids = superRemindBean.getId();
                } else {
                    ids = ids + "," + superRemindBean.getId();
                }
            }
        }
        return ids;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "消息页面回调--requestCode" + requestCode + "--resultCode" + resultCode);
        switch (requestCode) {
            // Any result other than RESULT_CANCELED (0) redraws adapter item 0 with payload false.
            case 4210:
                if (resultCode != 0) {
                    rvMessageAdapter.notifyItemChanged(0, false);
                }
                break;
            // Same for item 1. The order messages are also dropped from the model, so
            // onBackPressed then treats them as gone.
            case 4220:
                if (resultCode != 0) {
                    rvMessageAdapter.notifyItemChanged(1, false);
                    MessageBean messageDataBean = messageMainData.getMessageDataBean();
                    if (messageDataBean != null) {
                        messageDataBean.setOrder_message(null);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode.
        if (!isEdit) {
            // A result is set only when there are no order messages. Otherwise the caller gets the
            // default RESULT_CANCELED (0), the same value that isClear 0 produces.
            if (messageMainData.getMessageDataBean() == null || messageMainData.getMessageDataBean().getOrder_message() == null || messageMainData.getMessageDataBean().getOrder_message().size() == 0) {
                List<SuperRemindBean> data = messageMainData.getSuperRemindBean();
                // Starts at 1, and the first reminder with status "0" sets it to 0 and stops the
                // scan. A null or empty list leaves it at 1.
                int isClear = 1;
                if (data != null) {
                    for (SuperRemindBean item : data) {
                        if (item.getStatus().equals("0")) {
                            isClear = 0;
                            break;
                        }
                    }
                }
                Log.e("TAG", "是否消除个人中心小圆点" + (isClear == 1 ? "是" : "否"));
                setResult(isClear);
            }
            super.onBackPressed();
        } else {
            handleEditState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending delayed messages keeps them from firing after destroy and touching
        // crlRefresh and the loading window.
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    public void onMessageClick(boolean isChecked) {
        List<SuperRemindBean> superRemindBean = messageMainData.getSuperRemindBean();
        if (isChecked) {
            for (SuperRemindBean item : superRemindBean) {
                if (!item.getChecked()) {
                    isSelectAll = false;
                    break;
                } else {
                    isSelectAll = true;
                }
            }
            if (isSelectAll) {
                // setChecked fires the box's listener, which finds isSelectAll already true and
                // does nothing.
                cbAll.setChecked(true);
            }
        } else {
            if (isSelectAll) {
                // Clearing the flag before unticking the box keeps the listener from unchecking
                // all the other items.
                isSelectAll = false;
                cbAll.setChecked(false);
            }
        }
    }

    /**
     * Flips edit mode and updates the adapter, the bottom button bar and the right-hand title text
     * together. It is called from the edit button, from back in edit mode, and after sending a
     * mark-read or delete.
     */
    private void handleEditState() {
        isEdit = !isEdit;
        rvMessageAdapter.setEditMode(isEdit);
        if (isEdit) {
            layoutBtn.setVisibility(View.VISIBLE);
            topBar.getTv_right().setText("取消编辑");
        } else {
            layoutBtn.setVisibility(View.GONE);
            topBar.getTv_right().setText("编辑");
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadMore decrements it again if the page comes back
        // null or fails.
        pageIndex++;
        loadMore(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Resets paging, then reloads both the summary and page 1.
        pageIndex = 1;
        initData();
    }

    /**
     * Built on the main thread while the activity is constructed, so handleMessage runs where
     * views may be touched. Message 1 closes a refresh and message 2 closes a load-more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //结束刷新
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                    break;
                case 2:
                    if (!hasMore) {
                        Toast.makeText(MessageActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    crlRefresh.loadMoreComplete();
                    hideLoadWindow();
                    break;
            }
        }
    };
}
