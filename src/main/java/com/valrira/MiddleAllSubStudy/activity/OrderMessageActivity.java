/*
 * Shows a paged list of order messages with pull-to-refresh, load-more and an edit mode for
 * marking chosen messages read or deleting them. Pages come from getOrderMessagesData: page 1
 * replaces orderMessageList, later pages are appended, and pageIndex tracks the last page kept.
 * Selection is stored in each message's checked flag. getChecked turns it into a comma-joined ID
 * string plus the positions list, which the mark and delete requests use. isSelectAll stops the
 * select-all checkbox and per-row clicks from setting each other off, and onBackPressed reports
 * whether any message is still unread.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvOrderMessageAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MessageBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.SwipeMenuRecyclerView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderMessageActivity extends BaseActivity implements RvOrderMessageAdapter.OnMessageClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    TopBar topbar;
    SwipeMenuRecyclerView menuRecyclerViewMessage;
    CanRefreshLayout crlRefresh;
    ImageView ivNoData;
    View center;
    RelativeLayout rlNoData;
    CheckBox cbAll;
    Button btnReaded;
    Button btnDelete;
    RelativeLayout layoutBtn;

    /**
     * The list behind the adapter; paging, deletion and mark-as-read all change it in place.
     */
    private List<MessageBean.OrderMessageBean> orderMessageList = new ArrayList<>();
    private RvOrderMessageAdapter orderMessageAdapter;
    /**
     * One-based number of the last requested page; a refresh resets it to 1.
     */
    private int pageIndex = 1;
    private boolean isEdit;
    /**
     * Indices into orderMessageList of the messages that were checked when getChecked last ran;
     * each call replaces the list rather than clearing it.
     */
    private ArrayList<Integer> positions = new ArrayList<>();
    /**
     * Mirrors the select-all checkbox so its listener can tell a user toggle from a change made by
     * onMessageClick.
     */
    private boolean isSelectAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    public void initView() {
        // The edit button stays hidden until a first page with messages arrives.
        topbar.getTv_right().setVisibility(View.GONE);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);


        orderMessageAdapter = new RvOrderMessageAdapter(this, orderMessageList);
        orderMessageAdapter.setOnMessageClickListener(this);

        menuRecyclerViewMessage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        menuRecyclerViewMessage.setItemAnimator(new DefaultItemAnimator());
        menuRecyclerViewMessage.setAdapter(orderMessageAdapter);

    }

    @Override
    public void initData() {

        // Every branch of the response and error callbacks hides this window again.
        showLoadWindow("正在加载...");

        getMessageData(pageIndex);
    }

    @Override
    public void bindListener() {

        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleEditState();
            }
        });

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // When onMessageClick sets the box to match isSelectAll, the two states are equal
                // and setAllChecked is skipped, so checking the last row does not re-check every
                // row and unchecking one row does not clear them all.
                if(isSelectAll!=isChecked){
                   setAllChecked(isChecked);
                   isSelectAll=isChecked;

                }

            }
        });

    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before the request. It is stepped back when a later page
        // returns null data or fails.
        pageIndex = pageIndex + 1;
        getMessageData(pageIndex);
    }

    @Override
    public void onRefresh() {

        pageIndex = 1;
        getMessageData(pageIndex);
    }

    private void setAllChecked(boolean isChecked) {
        for (MessageBean.OrderMessageBean orderMessageBean :
                orderMessageList) {

            orderMessageBean.setChecked(isChecked);

        }

        // A full refresh is needed because the checkbox of every row may have changed.
        orderMessageAdapter.notifyDataSetChanged();

    }

    /**
     * page is final so the callbacks branch on the page that was requested, even if pageIndex
     * changes before the reply arrives.
     */
    private void getMessageData(final int page) {

        mAPIService.getOrderMessagesData(page).enqueue(new HttpCallback<BaseResponse<List<MessageBean.OrderMessageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MessageBean.OrderMessageBean>>> call, BaseResponse<List<MessageBean.OrderMessageBean>> response) {

                List<MessageBean.OrderMessageBean> data = response.getData();

                if (page == 1) {//第一页
                    // An empty first page shows the no-data view but leaves orderMessageList as it
                    // was.
                    if (data == null || data.size() == 0) {
                        hideLoadWindow();//空数据的时候
                        topbar.getTv_right().setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        orderMessageList.clear();
                        orderMessageList.addAll(data);

                        orderMessageAdapter.upData(data);

                        topbar.getTv_right().setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);

                    }

                    crlRefresh.refreshComplete();
                    hideLoadWindow();


                } else {//加载更多


                    boolean isHaveMoreData = data != null && data.size() != 0;


                    // An empty list that is not null only shows a toast and keeps the advanced
                    // pageIndex. For example, if pageIndex is 2, load-more requests page 3: an
                    // empty reply leaves pageIndex at 3, and a null reply sets it back to 2.
                    if (isHaveMoreData) {

                        orderMessageList.addAll(data);

                        orderMessageAdapter.notifyDataSetChanged();

                    } else if (data != null) {


                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }

                    if (data == null) {
                        pageIndex--;
                    }

                    crlRefresh.loadMoreComplete();

                    hideLoadWindow();

                }


            }

            @Override
            public void onError(int code, String errorMsg) {

                // A failed first page shows the no-data view; a failed later page undoes the
                // increment made in onLoadMore.
                if (page == 1) {
                    rlNoData.setVisibility(View.VISIBLE);
                    crlRefresh.refreshComplete();
                } else {
                    pageIndex--;
                    crlRefresh.loadMoreComplete();
                }
                hideLoadWindow();


            }
        });

    }


    /**
     * Handles btn_readed and btn_delete through the view binding's listeners; edit mode is left at
     * once, before the request completes.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_readed:
                // Java evaluates arguments left to right, so getChecked rebuilds the positions
                // field before it is read here and the list passed matches the ID string.
                markOrderReaded(getChecked(),positions);
                handleEditState();
                break;
            case R.id.btn_delete:
                deleteOrderReaded(getChecked());
                handleEditState();

                break;
        }
    }


    public void deleteOrderReaded(String isChecked) {

        // getChecked returns an empty string when no message is checked, and then no request is
        // sent.
        if (isChecked.equals("")) {

            Toast.makeText(this, "没有选择任何订单", Toast.LENGTH_SHORT).show();
        } else {
            showLoadWindow("请稍后...");

            mAPIService.postDeleteMessage(isChecked).enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {


                    // Walking backwards keeps each removal from shifting the indices still to be
                    // visited.
                    for (int i = orderMessageList.size() - 1; i >= 0; i--) {
                        MessageBean.OrderMessageBean orderMessageBean = orderMessageList.get(i);
                        boolean checked = orderMessageBean.isChecked();

                        if (checked) {
                            orderMessageList.remove(orderMessageBean);
                        }

                    }


                    // The edit button is hidden once no messages are left, then the adapter is
                    // given the pruned list.
                    if (orderMessageList.size() == 0) {

                        topbar.getTv_right().setVisibility(View.GONE);


                    }
                    orderMessageAdapter.upData(orderMessageList);

                    hideLoadWindow();

                }

                @Override
                public void onError(int code, String errorMsg) {
                    hideLoadWindow();

                    Toast.makeText(mContext, "删除消息失败", Toast.LENGTH_SHORT).show();

                }
            });

        }

    }

    public void markOrderReaded(String isChecked, final List<Integer> positions) {

        if (isChecked.equals("")) {

            Toast.makeText(this, "没有选择任何订单", Toast.LENGTH_SHORT).show();
        } else {
            showLoadWindow("请稍后...");

            mAPIService.postMarkMessageReaded(isChecked).enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                    // These are the positions captured when the request was sent, so they are only
                    // correct if orderMessageList has not changed since.
                    for (Integer position : positions) {

                        MessageBean.OrderMessageBean orderMessageBean = orderMessageList.get(position);

                        orderMessageBean.setStatus("1");

                        // The payload 0 reaches the adapter's payload-aware bind for this row.
                        orderMessageAdapter.notifyItemChanged(position, 0);

                        Log.e("TAG", "position" + position);
                    }

                    hideLoadWindow();

                }

                @Override
                public void onError(int code, String errorMsg) {

                    Toast.makeText(mContext, "标记已读失败", Toast.LENGTH_SHORT).show();

                    hideLoadWindow();

                }
            });

        }

    }


    /**
     * Example: if the messages at positions 0 and 2 are checked and have IDs "7" and "9", this
     * returns "7,9" and sets positions to [0, 2]; if none are checked, it returns "" and an empty
     * list.
     */
    public String getChecked() {


        positions = new ArrayList<>();//清空集合，然后中重新添加数据

        String isChecked = "";
        for (int i = 0; i < orderMessageList.size(); i++) {
            MessageBean.OrderMessageBean orderMessageBean = orderMessageList.get(i);
            boolean checked = orderMessageBean.isChecked();

            if (checked) {

                positions.add(i);


                if (isChecked == "") {
                    isChecked = orderMessageBean.getId();
                } else {
                    isChecked += "," + orderMessageBean.getId();

                }

            }


        }

        return isChecked;

    }

    /**
     * Flips edit mode and brings the adapter, the action bar and the right-hand label into line;
     * the top bar, both action buttons and back all call it.
     */
    private void handleEditState() {
        isEdit = !isEdit;//反状态
        orderMessageAdapter.setEditMode(isEdit);

        if (isEdit) {
            layoutBtn.setVisibility(View.VISIBLE);
            topbar.getTv_right().setText("取消编辑");
        } else {
            layoutBtn.setVisibility(View.GONE);
            topbar.getTv_right().setText("编辑");
        }
    }

    @Override
    public void onBackPressed() {

        // While editing, back only leaves edit mode. Otherwise the result is 0 if any message has
        // status "0" and 1 if none does, so an empty list gives 1.
        if (!isEdit) {
            int result = 1; //默认全部已读
            for (MessageBean.OrderMessageBean orderMessageBean :
                    orderMessageList) {
                if (orderMessageBean.getStatus().equals("0")) {//含有未读
                    result = 0;
                    break;
                }
            }

            setResult(result);

            super.onBackPressed();
        } else {
            handleEditState();
        }
    }

    /**
     * Receives a row's new checked state. Checking a row sets isSelectAll only when every message
     * is now checked, and an empty list leaves it unchanged. isSelectAll is updated before cbAll
     * so the checkbox listener sees matching states and does nothing.
     */
    @Override
    public void onMessageClick(boolean isChecked) {

        if (isChecked) {

            for (MessageBean.OrderMessageBean orderMessageBean : orderMessageList) {
                if (!orderMessageBean.isChecked()) {
                    isSelectAll = false;
                    break;
                } else {
                    isSelectAll = true;
                }
            }

            if (isSelectAll) {
                cbAll.setChecked(true);
            }


        } else {

            if (isSelectAll==true) {
                isSelectAll = false;

                cbAll.setChecked(false);
            }


        }


    }
}
