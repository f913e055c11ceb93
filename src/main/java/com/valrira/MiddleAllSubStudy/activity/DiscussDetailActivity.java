/*
 * Shows one discussion comment as a list header with its paged replies below it, and lets a buyer
 * like it, reply to it, or reply to one of its replies. initView builds the adapter, header holder
 * and input manager, so it must run before bindListener, which uses them. initData reads commentId
 * and isBuy from the Intent and fetches page 1. Pull-to-refresh reloads page 1, and load-more
 * appends the next page. The input bar switches between the soft keyboard, the emoji panel and
 * neither, tracked by isKeyboardShow and isIconFaceWaitShow. Whenever both close with an empty
 * input, replyCommentId and atUser reset, so the next send goes to the main comment.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.DiscussDetailListAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.DiscussReplyBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.FaceUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ImageTextUtil;
import com.valrira.MiddleAllSubStudy.utils.PolyvUtils;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

//讨论详情页
public class DiscussDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, DiscussDetailListAdapter.OnItemClickListener {

    /**
     * Backing list shared with the adapter by reference. It is changed in place and then
     * notifyDataSetChanged is called, so the adapter always reads the current contents.
     */
    private ArrayList<DiscussReplyBean.DataBean> commentList;
    private DiscussDetailListAdapter detailListAdapter;
    /**
     * Taken from the Intent, or -1 when the extra is absent. It is the id used for both the
     * reply-list request and the like request.
     */
    private int commentId;
    /**
     * Set by handleDiscussItemClick and cleared after a successful sub-reply or when the input
     * closes empty; null routes submitComment to the main comment.
     */
    private Integer replyCommentId = null;//回复评论的id
    /**
     * Filled only from a server response that carries a comment, so it stays null until such a
     * response arrives.
     */
    private Integer parenCommentId = null;//主评论的id
    /**
     * Page numbers start at 1. onLoadMore raises commentPage, and onRefresh sets it back to 1.
     * Each request asks for 20 replies.
     */
    private int commentPageSize = 20;
    private int commentPage = 1;
    /**
     * Decides whether the input bar is shown and whether liking is allowed, and is passed to the
     * adapter on each successful load.
     */
    private boolean isBuy;
    /**
     * Threshold for deciding the keyboard is up. On a 1920-pixel-high screen it is 640, so a gap
     * above 640 between the root's height and the visible frame's bottom counts as the keyboard
     * being shown.
     */
    private int keyboardHeight;
    CanRefreshLayout refreshLayout;
    ListView lvNormalDiscuss;
    LinearLayout layoutInput;
    RelativeLayout rootView;
    EditText etDiscuss;
    IconTextView iconFace;
    TextView tvSendComment;
    LinearLayout llFaceContainer;
    ViewPager faceViewpager;
    LinearLayout faceDotsContainer;

    TopBar topbar;
    HeaderViewHolder viewHolder;
    /**
     * Fetched in initView; every later use checks it for null first.
     */
    private InputMethodManager manager = null;

    @Override
    public void initView() {
        commentList = new ArrayList<>();
        detailListAdapter = new DiscussDetailListAdapter(mContext, commentList);
        detailListAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The header is added before setAdapter, which older ListView versions require. The
        // holder's views are bound here, so viewHolder is ready before any response arrives.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.discuss_detail_list_header_layout, null);
        viewHolder = new HeaderViewHolder(headerView);
        lvNormalDiscuss.addHeaderView(headerView);
        lvNormalDiscuss.setAdapter(detailListAdapter);
        manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        // The FaceUtil is built only for its setup of the edit text, emoji pager and dots; the
        // instance is not kept.
        new FaceUtil(etDiscuss, mContext, faceViewpager, faceDotsContainer);  //初始化表情
    }

    @Override
    public void initData() {
        // Integer division, so a 2340-pixel screen gives 780.
        keyboardHeight = ScreenUtils.getScreenHeight(mContext) / 3;
        Intent intent = getIntent();
        if (intent != null) {
            commentId = intent.getIntExtra("commentId", -1);
            isBuy = intent.getBooleanExtra("isBuy", false);
        }
        if (isBuy) {
            layoutInput.setVisibility(View.VISIBLE);
        } else {
            layoutInput.setVisibility(View.GONE);
        }
        // false means the blocking load window is shown, rather than completing a pull-refresh.
        getDiscussDetailData(false);
    }

    private boolean isKeyboardShow = false;
    /**
     * Set when the emoji icon is tapped while the keyboard is up. The layout listener opens the
     * panel only after the keyboard has gone, so the two never stack.
     */
    private boolean isIconFaceWaitShow = false;

    @Override
    public void bindListener() {

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);
                //获取根布局的高度
                int screenHeight = rootView.getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int keyHeight = screenHeight - r.bottom;
                // When the keyboard was already marked hidden and the gap is zero, nothing runs.
                // So ordinary layout passes don't reset the reply target. For example, a root 1920
                // high with a visible bottom of 1000 gives a gap of 920, which is above 640, so
                // the keyboard is marked shown. A later gap of 0 marks it hidden and opens any
                // pending emoji panel.
                if (isKeyboardShow || keyHeight != 0) {
                    if (keyHeight > keyboardHeight) {
                        isKeyboardShow = true;
                    } else {
                        isKeyboardShow = false;
                        if (isIconFaceWaitShow) {
                            llFaceContainer.setVisibility(View.VISIBLE);
                            isIconFaceWaitShow = false;
                        }

                        // Runs only once the keyboard has closed. If no panel is open either and
                        // the text is blank, the pending reply target is dropped and the default
                        // hint returns.
                        if (llFaceContainer.getVisibility() == View.GONE && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                            //既不显示键盘也不显示表情和输入框为空
                            etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
                            etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
                            replyCommentId = null;
                            atUser = null;
                        }
                    }
                }
            }
        });


        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewHolder.itvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only buyers may like, and each comment only once, which is judged by the icon's
                // selected state set from the server's is_like or a prior success.
                if (isBuy) {
                    //此处跟前提条件（如果没有点赞），进行点赞请求，点赞成功后，样式改变
                    if (!viewHolder.itvLike.isSelected()) {
                        // Disabled while the request is in flight so repeated taps can't send
                        // duplicates; both callbacks re-enable it.
                        viewHolder.itvLike.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(commentId, 0).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                viewHolder.itvLike.setEnabled(true);
                                viewHolder.itvLike.setSelected(true);
                                String likeNumStr = viewHolder.tvCommentLikeNum.getText().toString();
                                // The count is bumped locally from the displayed text rather than
                                // refetched, so "12" becomes "13". Text that is not a plain
                                // integer makes parseInt throw NumberFormatException.
                                int likeNum = Integer.parseInt(likeNumStr);
                                likeNum = likeNum + 1;
                                viewHolder.tvCommentLikeNum.setText(String.valueOf(likeNum));
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                viewHolder.itvLike.setEnabled(true);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //表情点击事件
        iconFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the panel: the input takes focus and the keyboard is asked to hide. If
                // the keyboard is still up, showing the panel is deferred to the layout listener
                // via isIconFaceWaitShow.
                if (llFaceContainer.getVisibility() == View.GONE) {
                    etDiscuss.requestFocus();
                    if (!isKeyboardShow) {
                        llFaceContainer.setVisibility(View.VISIBLE);
                    } else {
                        isIconFaceWaitShow = true;//显示
                    }

                    if (manager != null) {
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    }
                } else {
                    // Closing the panel. The reply target resets only if the keyboard is also down
                    // and the input is blank.
                    etDiscuss.clearFocus();
                    llFaceContainer.setVisibility(View.GONE);
                    if (!isKeyboardShow && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                        //既不显示键盘也不显示表情和输入框为空
                        etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
                        etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
                        replyCommentId = null;
                        atUser = null;
                    }
                }
            }
        });

        faceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Clears every dot, then selects the one at the new page index. The dots container
                // is expected to hold a child for each page index.
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(false);
                }
                faceDotsContainer.getChildAt(arg0).setSelected(true);
            }
        });

        etDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input hides the emoji panel so only the keyboard shows.
                llFaceContainer.setVisibility(View.GONE);
            }
        });

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before validation, and every rejection path below
                // re-enables it. On the accepted path, the submit callbacks re-enable it.
                tvSendComment.setEnabled(false);
                String comment = etDiscuss.getText().toString();
                if (!TextUtils.isEmpty(comment.trim())) {
                    // The limit counts the untrimmed text in UTF-16 chars, so 100 passes and 101
                    // is rejected. Only the blank check trims.
                    if (comment.length() <= 100) {
                        submitComment(comment);
                    } else {
                        tvSendComment.setEnabled(true);
                        Toast.makeText(mContext, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    tvSendComment.setEnabled(true);
                    // Whitespace-only input is wiped so the hint shows again.
                    etDiscuss.setText("");
                    Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.discuss_detail_list_layout;
    }

    /*
    * Activity分发TouchEvent方法，在dispatchTouchEvent中关闭软键盘是一种常用的方式，
    * 也适用于Fragment中
    * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //一般都是按下时关闭
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (PolyvUtils.isShouldHideKeyboard(layoutInput, ev)) {
                if (isKeyboardShow) {
                    if (manager != null) {
                        etDiscuss.clearFocus();
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                        return true;//隐藏键盘时，其他控件不响应点击事件
                    }
                } else {
                    if (llFaceContainer.getVisibility() == View.VISIBLE) {
                        etDiscuss.clearFocus();
                        llFaceContainer.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                            //输入框为空
                            etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
                            etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
                            replyCommentId = null;
                            atUser = null;
                        }
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 讨论的子级列表
     */
    private void getDiscussDetailData(final boolean isRefresh) {

        // A refresh already shows the CanRefreshLayout indicator, so the blocking window is used
        // only for the first load.
        if (!isRefresh) {
            showLoadWindow("正在加载中...");
        }
        Call<BaseResponse<DiscussReplyBean>> call = mAPIService.getDiscussReplyData(commentId, commentPage, commentPageSize);
        call.enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {
                DiscussReplyBean discussBean = response.getData();

                // The header's reply total comes from the page metadata, not from the number of
                // replies loaded.
                viewHolder.tvReplyDiscussNum.setText(String.valueOf(discussBean.getPage().getTotal()));
                DiscussReplyBean.CommentBean parenComment = discussBean.getComment();
                if (parenComment != null) {
                    // The server sends ids and times as strings. They are parsed here, so a
                    // non-numeric value throws inside the callback.
                    parenCommentId = Integer.parseInt(parenComment.getId());
                    ImageManager.getInstance().loadCircleImage(parenComment.getAvatar(), viewHolder.ivAvatar);
                    viewHolder.tvUserName.setText(parenComment.getNick());
                    viewHolder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(parenComment.getCreate_time())));
                    viewHolder.tvLevel.setText(String.format("等级%s： %s", parenComment.getLevel().getId(), parenComment.getLevel().getName()));
                    ImageTextUtil.setImageText(viewHolder.tvContent, StringUtils.parseTextFace(parenComment.getContent()), null, -1, -1);
                    viewHolder.tvSubCommentsNum.setText(parenComment.getReply());
                    viewHolder.tvCommentLikeNum.setText(parenComment.getLike());
                    String isLike = parenComment.getIs_like();
                    if (isLike.equals("1")) {
                        viewHolder.itvLike.setSelected(true);
                    } else {
                        viewHolder.itvLike.setSelected(false);
                    }
                }
                // Page 1 replaces the list, so a refresh doesn't duplicate replies; this method is
                // only reached with commentPage at 1.
                if (commentPage == 1) {
                    commentList.clear();
                }
                List<DiscussReplyBean.DataBean> discussReplyList = discussBean.getData();
                if (discussReplyList != null && discussReplyList.size() != 0) {
                    commentList.addAll(discussReplyList);
                }
                detailListAdapter.setIsBuy(isBuy);
                detailListAdapter.notifyDataSetChanged();

                // Scrolls back to the top, which is the header.
                lvNormalDiscuss.setSelection(0);
                if (!isRefresh) {
                    hideLoadWindow();
                } else {
                    refreshLayout.refreshComplete();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed load empties the reply list rather than keeping stale rows.
                commentList.clear();
                detailListAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                if (!isRefresh) {
                    hideLoadWindow();
                } else {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        commentPage++;
        Call<BaseResponse<DiscussReplyBean>> call = mAPIService.getDiscussReplyData(commentId, commentPage, commentPageSize);
        call.enqueue(new HttpCallback<BaseResponse<DiscussReplyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<DiscussReplyBean>> call, BaseResponse<DiscussReplyBean> response) {

                // Unlike getDiscussDetailData, a later page only appends replies and leaves the
                // header untouched.
                List<DiscussReplyBean.DataBean> discussReplyList = response.getData().getData();
                if (discussReplyList != null && discussReplyList.size() != 0) {
                    commentList.addAll(discussReplyList);
                    detailListAdapter.notifyDataSetChanged();
                } else {
                    // An empty page still leaves commentPage raised. For example, an empty page 3
                    // means the next load asks for page 4.
                    Toast.makeText(mContext, "暂无评论", Toast.LENGTH_SHORT).show();
                }
                refreshLayout.loadMoreComplete();
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed page steps paging back, so the next load asks for the same page again.
                commentPage--;
                refreshLayout.loadMoreComplete();
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging before the reload, so getDiscussDetailData clears and refills the list
        // from page 1.
        commentPage = 1;
        getDiscussDetailData(true);
    }

    @Override
    public void onItemClick(int position) {
        handleDiscussItemClick(position);
    }

    private String atUser = null;

    private void handleDiscussItemClick(int clickPos) {

        // The clicked position indexes commentList directly.
        DiscussReplyBean.DataBean commentBean = commentList.get(clickPos);
        etDiscuss.requestFocus();
        if (manager != null)
            manager.showSoftInput(etDiscuss, 0);
        // Makes the next send a sub-reply. The hint shows "@nick ", so a nick of Tom gives "@Tom
        // "; the text itself is not prefixed.
        replyCommentId = Integer.parseInt(commentBean.getId());
        atUser = "@" + commentBean.getNick() + " ";
        etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.theme_blue));
        etDiscuss.setHint(atUser);

    }


    /**
     * 提交回复内容，先判断是回复主评论还是回复子评论
     * replyCommentId如果不为空的话，说明回复的是子评论，不然回复的是主评论
     */
    private void submitComment(String comment) {
        showLoadWindow("正在提交中...");
        tvSendComment.setEnabled(false);
        // A null replyCommentId sends the text to the main comment via parenCommentId; otherwise
        // it replies to the chosen reply.
        if (replyCommentId == null) {
            // On success, replyCommentId and atUser are left as they are, because this branch runs
            // only when replyCommentId is already null.
            Call<BaseResponse<DiscussReplyBean.DataBean>> call = mAPIService.replyParentComment(parenCommentId, comment);
            call.enqueue(new HttpCallback<BaseResponse<DiscussReplyBean.DataBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<DiscussReplyBean.DataBean>> call, BaseResponse<DiscussReplyBean.DataBean> response) {
                    if (llFaceContainer.getVisibility() == View.VISIBLE)
                        llFaceContainer.setVisibility(View.GONE);
                    etDiscuss.clearFocus();
                    etDiscuss.setText("");
                    tvSendComment.setEnabled(true);
                    // The server's copy of the new reply is shown locally, so no reload is needed.
                    // If the response has no data, nothing is added.
                    DiscussReplyBean.DataBean commitBean = response.getData();
                    if (commitBean != null) {
                        ShowCommitComment(commitBean);
                    }
                    etDiscuss.clearFocus();
                    if (manager != null)
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    hideLoadWindow();
                }

                @Override
                public void onError(int errorCode, String message) {
                    hideLoadWindow();
                    tvSendComment.setEnabled(true);
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Call<BaseResponse<DiscussReplyBean.DataBean>> call = mAPIService.replyParentSubComment(replyCommentId, comment);
            call.enqueue(new HttpCallback<BaseResponse<DiscussReplyBean.DataBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<DiscussReplyBean.DataBean>> call, BaseResponse<DiscussReplyBean.DataBean> response) {
                    if (llFaceContainer.getVisibility() == View.VISIBLE)
                        llFaceContainer.setVisibility(View.GONE);
                    etDiscuss.clearFocus();
                    // The reply target is cleared after a sub-reply succeeds, so the next send
                    // defaults to the main comment.
                    replyCommentId = null;
                    atUser = null;
                    etDiscuss.setText("");
                    tvSendComment.setEnabled(true);

                    DiscussReplyBean.DataBean commitBean = response.getData();
                    if (commitBean != null) {
                        ShowCommitComment(commitBean);
                    }
                    etDiscuss.clearFocus();
                    if (manager != null)
                        manager.hideSoftInputFromWindow(etDiscuss.getWindowToken(), 0);
                    hideLoadWindow();
                }

                @Override
                public void onError(int errorCode, String message) {
                    hideLoadWindow();
                    tvSendComment.setEnabled(true);
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * 显示刚提交的评论
     */
    private void ShowCommitComment(DiscussReplyBean.DataBean response) {

        // Missing isdel and like values default to "0", so the new row has values like those
        // loaded from the server. The row is appended without a refetch, and the header's reply
        // total keeps its last fetched value.
        if (response.getIsdel() == null)
            response.setIsdel("0");
        if (response.getLike() == null)
            response.setLike("0");
        commentList.add(response);
        //刷新评论列表
        detailListAdapter.notifyDataSetChanged();
        lvNormalDiscuss.setSelection(detailListAdapter.getCount() - 1);
    }


    /**
     * 监听back键
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel, resetting the reply target if the input is blank
        // and the keyboard is down. Only a back press with the panel closed leaves the screen.
        if (llFaceContainer.getVisibility() == View.VISIBLE) {
            etDiscuss.clearFocus();
            llFaceContainer.setVisibility(View.GONE);
            if (!isKeyboardShow && TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                //既不显示键盘也不显示表情和输入框为空
                etDiscuss.setHintTextColor(ContextCompat.getColor(mContext, R.color.font_a2));
                etDiscuss.setHint(getString(R.string.send_msg_edit_hint));
                replyCommentId = null;
                atUser = null;
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Holds the header's views. The fields are package-private so
     * DiscussDetailActivity$HeaderViewHolder_ViewBinding, in the same package, can assign them
     * when ButterKnife.bind runs in the constructor; the header layout must contain all ten ids.
     */
    class HeaderViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_discuss_time)
        TextView tvDiscussTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_sub_comments_num)
        TextView tvSubCommentsNum;
        @BindView(R.id.itv_like)
        IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.tv_reply_discuss_num)
        TextView tvReplyDiscussNum;
        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
