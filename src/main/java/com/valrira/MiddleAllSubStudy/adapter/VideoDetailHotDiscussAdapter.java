/*
 * Backs an adapter view with video comments, one recycled row per comment, showing avatar,
 * nickname, level, time, rich content, and reply and like counts. Tapping the row or its text
 * opens DiscussDetailActivity with the comment id and the purchase flag. Tapping the like icon
 * sends a like, but only when isBuy is set and the comment is not yet liked. On success the shared
 * bean is updated. pendingLikeIds keeps the icon disabled across redraws while a request runs, and
 * each holder's bean field lets a reply tell whether the row still shows the comment it was sent
 * for.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.DiscussDetailActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.VideoCommentBeanNew;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ImageTextUtil;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class VideoDetailHotDiscussAdapter extends BaseAdapter {

    private Context mContext;
    private List<VideoCommentBeanNew.DataBean> commentList;
    /**
     * Defaults to false and changes only through setIsBuy. The click listeners read it when
     * tapped, so a change reaches rows already drawn without a redraw.
     */
    private boolean isBuy;
    /**
     * Holds ids of comments whose like request has not returned yet. getView disables the like
     * icon for these, so a redraw or a recycled row cannot start a second request.
     */
    private Set<String> pendingLikeIds = new HashSet<>();

    public VideoDetailHotDiscussAdapter(Context mContext, List<VideoCommentBeanNew.DataBean> commentList) {
        this.mContext = mContext;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not asked for any position.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // A new row is inflated without a parent and its holder is kept in the tag. A recycled row
        // reuses that holder, so every widget state below must be set on each call.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.videodetail_hot_discuss_item_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final VideoCommentBeanNew.DataBean bean = commentList.get(i);
        // Records which comment this holder now shows. The like callbacks compare against it, so
        // they skip a row that was recycled for another comment in the meantime.
        holder.bean = bean;
        holder.itvLike.setEnabled(!pendingLikeIds.contains(bean.getId()));
        ImageManager.getInstance().loadCircleImage(bean.getAvatar(),holder.ivAvatar);

        // A nickname longer than five chars is cut to its first five plus "...", so a seven-char
        // nick shows five chars and the dots. A null nick is set unchanged.
        if (bean.getNick() != null && bean.getNick().length() > 5) {
            holder.tvUserName.setText(bean.getNick().substring(0, 5) + "...");
        } else {
            holder.tvUserName.setText(bean.getNick());
        }
        // create_time must be a numeric string. It is parsed as a long before
        // DateUtils.getCommentTime formats it.
        holder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(bean.getCreate_time())));

        holder.tvLevel.setText(String.format("等级%s： %s",bean.getLevel().getId(),bean.getLevel().getName()));

        //设置评论内容，有图片显示图片
        ImageTextUtil.setImageText(holder.tvContent,StringUtils.parseTextFace(bean.getContent()),null,-1,-1);
        //设置回复数
        holder.tvSubCommentsNum.setText(bean.getReply());
        //设置点赞数
        holder.tvCommentLikeNum.setText(bean.getLike());
        // Only the exact string "1" counts as liked. Any other value clears a selected state left
        // over from a recycled row.
        if (bean.getIs_like().equals("1")) {
            holder.itvLike.setSelected(true);
        }else {
            holder.itvLike.setSelected(false);
        }

        //点击此条评论
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DiscussDetailActivity.class);
                // The comment id travels as an int, so it must parse as one.
                intent.putExtra("commentId", Integer.parseInt(bean.getId()));
                intent.putExtra("isBuy", isBuy);
                mContext.startActivity(intent);
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DiscussDetailActivity.class);
                intent.putExtra("commentId", Integer.parseInt(bean.getId()));
                intent.putExtra("isBuy", isBuy);
                mContext.startActivity(intent);
            }
        });

        //评论点赞事件
        holder.itvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state stands for "already liked", so a repeat like is refused with
                // a toast and never sent.
                if(isBuy){
                    if(!holder.itvLike.isSelected()){
                        // The icon stays disabled until the request returns, so repeated taps send
                        // no second like. Both callbacks enable it again if the row still shows
                        // this comment.
                        holder.itvLike.setEnabled(false);
                        pendingLikeIds.add(bean.getId());
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()),0).enqueue(new HttpCallback<BaseResponse>(){
                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                // The bean is updated even if its row has scrolled away, so the
                                // next getView for this comment shows the new count. For example,
                                // a like count of "12" becomes "13".
                                pendingLikeIds.remove(bean.getId());
                                bean.setIs_like("1");
                                bean.setLike(String.valueOf(Integer.parseInt(bean.getLike()) +1));
                                // Row widgets change only while the holder still shows this bean.
                                // Otherwise getView draws the updated bean when it comes back into
                                // view.
                                if (holder.bean == bean) {
                                    holder.itvLike.setEnabled(true);
                                    holder.itvLike.setSelected(true);
                                    holder.tvCommentLikeNum.setText(bean.getLike());
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // On failure the bean is left unchanged. Only the pending mark is
                                // cleared, so the icon can be tapped again.
                                pendingLikeIds.remove(bean.getId());
                                if (holder.bean == bean) {
                                    holder.itvLike.setEnabled(true);
                                }
                            }
                        });

                    }else{
                        Toast.makeText(mContext,"您已经点赞此评论，去其他评论看看吧~",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext,"您尚未购买此课程，不能进行点赞",Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    public void setIsBuy(boolean isBuy){
        // Nothing is redrawn here; the new value takes effect the next time a row's like icon or
        // content is tapped.
        this.isBuy = isBuy;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor, together with the
     * comment last drawn into the row.
     */
    static class ViewHolder {
        ImageView ivAvatar;
        TextView tvUserName;
        TextView tvLevel;
        TextView tvDiscussTime;
        TextView tvContent;
        TextView tvSubCommentsNum;
        IconTextView itvLike;
        LinearLayout llContainer;
        TextView tvCommentLikeNum;
        VideoCommentBeanNew.DataBean bean;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
