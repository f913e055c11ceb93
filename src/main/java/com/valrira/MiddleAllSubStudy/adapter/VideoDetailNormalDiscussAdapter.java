/*
 * Turns a list of video comments into list rows, each showing the author, level, time, content,
 * reply and like counts, and up to two inline replies. getView reuses rows through ViewHolder. It
 * first hides all four reply stubs. For a comment that is not deleted, it then inflates the normal
 * or the deleted stub for the first and second replies through setFirstSubData and
 * setSecondSubData. Like buttons send commitCommentLike through RetrofitClient and update the bean
 * and the views on success. setIsBuy sets the isBuy flag, which is read at click time to allow
 * top-level likes and is passed to DiscussDetailActivity when a comment is opened.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.DiscussDetailActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.VideoCommentBeanNew;
import com.valrira.MiddleAllSubStudy.bean.VideoCommentBeanNew.DataBean.ReplysBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ImageTextUtil;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.List;

import retrofit2.Call;

public class VideoDetailNormalDiscussAdapter extends BaseAdapter {
    /**
     * Shown as given and indexed directly; after a successful like the adapter changes the like
     * state inside these beans.
     */
    private List<VideoCommentBeanNew.DataBean> commentList;
    private Context mContext;
    /**
     * False until setIsBuy is called. Listeners read the field when clicked, not when bound, so a
     * later change also applies to rows already on screen.
     */
    private boolean isBuy;

    public VideoDetailNormalDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> commentList) {
        this.mContext = context;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter. getItem and getView don't repeat this check; the
        // list view asks only for positions below this count.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the root layout's own layout parameters are not
            // applied. The holder is stored as the tag, so later reuse of this row skips the id
            // lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.videodetail_normal_discuss_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoCommentBeanNew.DataBean bean = commentList.get(position);
        ImageManager.getInstance().loadCircleImage(bean.getAvatar(), holder.ivAvatar);
        // Names longer than five characters are cut to five plus an ellipsis, e.g. "Alexander"
        // becomes "Alexa..."; a null name takes the else branch.
        if (bean.getNick() != null && bean.getNick().length() > 5) {
            holder.tvUserName.setText(bean.getNick().substring(0, 5) + "...");
        } else {
            holder.tvUserName.setText(bean.getNick());
        }

        // create_time is parsed as a long, so a non-numeric value throws NumberFormatException
        // here; DateUtils turns it into the displayed text.
        holder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(bean.getCreate_time())));
        holder.tvLevel.setText(String.format("等级%s： %s", bean.getLevel().getId(), bean.getLevel().getName()));

        List<VideoCommentBeanNew.DataBean.ReplysBean> replyBeans = bean.getReplys();
        // A reused row may still show reply items from an earlier comment. Once a ViewStub has
        // inflated, setVisibility on it is passed on to the inflated view, so these calls hide any
        // replies shown before. Before inflation they leave the stub uninflated.
        holder.firstReplyItemStub.setVisibility(View.GONE);
        holder.firstDeleteReplyItemStub.setVisibility(View.GONE);
        holder.secondReplyItemStub.setVisibility(View.GONE);
        holder.secondDeleteReplyItemStub.setVisibility(View.GONE);

        // Replies are shown only for a comment that is not deleted (isdel "0") and has a reply
        // list. The divider under the last visible block is hidden on the final row: with 3
        // comments, position 2 is the last one.
        if (replyBeans == null || !bean.getIsdel().equals("0")) {
            if (position == commentList.size() - 1) {
                holder.viewDividerLine.setVisibility(View.GONE);
            } else {
                holder.viewDividerLine.setVisibility(View.VISIBLE);
            }
        } else if (replyBeans.size() == 1) {
            holder.viewDividerLine.setVisibility(View.VISIBLE);
            ReplysBean firstSubBean = replyBeans.get(0);
            // The comment's id, not the reply's, is passed, so tapping the reply text opens the
            // parent comment's detail screen.
            setFirstSubData(Integer.parseInt(bean.getId()), holder, convertView, firstSubBean);

            if (position == commentList.size() - 1) {
                holder.viewFirstDivider.setVisibility(View.GONE);
            } else {
                holder.viewFirstDivider.setVisibility(View.VISIBLE);
            }
        } else if (replyBeans.size() >= 2) {
            holder.viewDividerLine.setVisibility(View.VISIBLE);
            ReplysBean firstSubBean = replyBeans.get(0);
            setFirstSubData(Integer.parseInt(bean.getId()), holder, convertView, firstSubBean);
            holder.viewFirstDivider.setVisibility(View.VISIBLE);

            ReplysBean secondSubBean = replyBeans.get(1);
            setSecondSubData(Integer.parseInt(bean.getId()), holder, convertView, secondSubBean);

            if (position == commentList.size() - 1) {
                holder.viewSecondDivider.setVisibility(View.GONE);
            } else {
                holder.viewSecondDivider.setVisibility(View.VISIBLE);
            }
            // reply holds the total reply count as text. If it is above the two shown, the
            // more-replies label under the second item appears: "5" shows it, "2" hides it.
            if (Integer.parseInt(bean.getReply()) > 2) {
                holder.tvSecondMoreReply.setVisibility(View.VISIBLE);
            } else {
                holder.tvSecondMoreReply.setVisibility(View.GONE);
            }
        } else {
            if (position == commentList.size() - 1) {
                holder.viewDividerLine.setVisibility(View.GONE);
            } else {
                holder.viewDividerLine.setVisibility(View.VISIBLE);
            }
        }


        // Every property changed by the deleted branch below is reset here, because a reused row
        // may last have shown a deleted comment.
        if (bean.getIsdel().equals("0")) {
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clears only the strike-through bit and keeps any other paint flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Colour 0 is fully transparent, which removes the deleted-comment background.
            holder.tvContent.setBackgroundColor(0);
            holder.tvContent.setPadding(0, 0, 0, 0);
            ImageTextUtil.setImageText(holder.tvContent, StringUtils.parseTextFace(bean.getContent()), null, -1, -1);

            holder.tvSubCommentsNum.setText(bean.getReply());
            holder.tvCommentLikeNum.setText(bean.getLike());

            // is_like "1" means the current user has already liked the comment; the selected state
            // drives both the icon and the click check below.
            if (bean.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            // Captured as final so the anonymous listeners and callbacks can reach it.
            final ViewHolder finalHolder = holder;
            // The tag records which bean this like button currently shows.
            if (holder.itvLike.getTag() != bean) {
                // Only a row that switches to a different bean is re-enabled. A row bound again to
                // the same bean keeps its button disabled while that bean's request is still
                // pending.
                holder.itvLike.setEnabled(true);
                holder.itvLike.setTag(bean);
            }
            holder.itvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A like needs the course to be bought and the comment not yet liked. The
                    // button is disabled during the request, so repeated taps do nothing.
                    if (isBuy) {
                        if (!finalHolder.itvLike.isSelected()) {
                            finalHolder.itvLike.setEnabled(false);
                            // Sends the comment id with 0 as the second argument; reply likes send
                            // 1.
                            RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()), 0).enqueue(new HttpCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                    // The bean is updated even if the row has since been reused,
                                    // so the new state shows when the bean is bound again; e.g.
                                    // like "12" becomes "13".
                                    bean.setIs_like("1");
                                    bean.setLike(String.valueOf(Integer.parseInt(bean.getLike()) + 1));
                                    // The views are touched only while this row still shows the bean.
                                    if (finalHolder.itvLike.getTag() == bean) {
                                        finalHolder.itvLike.setEnabled(true);
                                        finalHolder.itvLike.setSelected(true);
                                        finalHolder.tvCommentLikeNum.setText(bean.getLike());
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    // On failure the button is re-enabled only if the row still
                                    // shows this bean; if the row moved to another bean, the tag
                                    // check in getView already enabled it.
                                    if (finalHolder.itvLike.getTag() == bean) {
                                        finalHolder.itvLike.setEnabled(true);
                                    }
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
            // Tapping the row or the content opens the detail screen for this comment with the
            // current purchase flag; both listeners build the same intent.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(bean.getId()));
                    intent.putExtra("isBuy", isBuy);
                    mContext.startActivity(intent);
                }
            });
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DiscussDetailActivity.class);
                    intent.putExtra("commentId", Integer.parseInt(bean.getId()));
                    intent.putExtra("isBuy", isBuy);
                    mContext.startActivity(intent);
                }
            });

        } else {
            // A deleted comment hides the info bar and shows its content struck through in a
            // full-width box, with 15dp left and 10dp top and bottom padding. Disabling the
            // container and the content keeps taps from opening the detail screen while the
            // listeners from earlier binds stay attached.
            holder.llInfoContainer.setVisibility(View.GONE);
            holder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            holder.tvContent.setPadding(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10));
            // Set as plain text, without the emoji parsing used for live comments.
            holder.tvContent.setText(bean.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvContent.setEnabled(false);
            holder.llContainer.setEnabled(false);
        }

        return convertView;
    }

    public void setIsBuy(boolean isBuy) {
        // Nothing is redrawn here; the value is only read by later clicks.
        this.isBuy = isBuy;
    }

    /**
     * Fills the first inline reply. The stub that matches the reply's deleted state is made
     * visible, which inflates it on first use, and the inflated view is then found by its own id
     * under convertView. The holder's first-reply fields are reassigned on every call, so they
     * point into whichever of the two inflated items is current. commentId is the parent comment's
     * id, used for navigation.
     */
    private void setFirstSubData(final int commentId, final ViewHolder holder, View convertView, final ReplysBean replyBean) {
        if (replyBean.getIsdel().equals("0")) {
            holder.firstReplyItemStub.setVisibility(View.VISIBLE);
            holder.firstSubItem = convertView.findViewById(R.id.first_reply_item);
            holder.tvFirstSubContent = holder.firstSubItem.findViewById(R.id.tv_content);
            holder.tvFirstSubContent.setPaintFlags(holder.tvFirstSubContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ImageTextUtil.setImageText(holder.tvFirstSubContent, StringUtils.parseTextFace(replyBean.getContent()), null, -1, -1);
            holder.tvFirstCommentLikeNum = holder.firstSubItem.findViewById(R.id.tv_comment_like_num);
            holder.tvFirstCommentLikeNum.setText(replyBean.getLike());
            holder.itvFirstSubLike = holder.firstSubItem.findViewById(R.id.itv_like);
            if (replyBean.getIs_like().equals("1")) {
                holder.itvFirstSubLike.setSelected(true);
            } else {
                holder.itvFirstSubLike.setSelected(false);
            }
            holder.itvFirstSubLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reply likes are not tied to isBuy. The button is disabled during the request
                    // as for the top-level like, and the request sends the reply id with 1.
                    if (!holder.itvFirstSubLike.isSelected()) {
                        holder.itvFirstSubLike.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(replyBean.getId()), 1).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                // Views are updated through the holder fields as they are when the
                                // response arrives, and the reply's count goes up by one, e.g. "3"
                                // to "4".
                                holder.itvFirstSubLike.setEnabled(true);
                                holder.itvFirstSubLike.setSelected(true);
                                replyBean.setIs_like("1");
                                replyBean.setLike(String.valueOf(Integer.parseInt(replyBean.getLike()) + 1));
                                holder.tvFirstCommentLikeNum.setText(replyBean.getLike());
                            }

                            @Override
                            public void onError(int code, String msg) {
                                holder.itvFirstSubLike.setEnabled(true);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // A deleted reply gets the struck-through layout with no like button, so only the
            // shared fields below are filled.
            holder.firstDeleteReplyItemStub.setVisibility(View.VISIBLE);
            holder.firstSubItem = convertView.findViewById(R.id.first_delete_reply_item);
            holder.tvFirstSubContent = holder.firstSubItem.findViewById(R.id.tv_content);
            holder.tvFirstSubContent.setText(replyBean.getContent());
            holder.tvFirstSubContent.setPaintFlags(holder.tvFirstSubContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // These views exist in both the normal and the deleted reply layouts and are looked up in
        // whichever one firstSubItem now holds.
        holder.tvFirstSubUserName = holder.firstSubItem.findViewById(R.id.tv_user_name);
        if (replyBean.getNick() != null && replyBean.getNick().length() > 5) {
            holder.tvFirstSubUserName.setText(replyBean.getNick().substring(0, 5) + "...");
        } else {
            holder.tvFirstSubUserName.setText(replyBean.getNick());
        }
        holder.tvFirstSubLevel = holder.firstSubItem.findViewById(R.id.tv_level);
        holder.tvFirstSubLevel.setText(String.format("等级%s： %s", replyBean.getLevel().getId(), replyBean.getLevel().getName()));
        holder.tvFirstSubDiscussTime = holder.firstSubItem.findViewById(R.id.tv_discuss_time);
        holder.tvFirstSubDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(replyBean.getCreate_time())));
        // Looked up here because getView sets this divider's visibility right after this method
        // returns.
        holder.viewFirstDivider = holder.firstSubItem.findViewById(R.id.view_sub_item_divider);
        holder.tvFirstSubContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DiscussDetailActivity.class);
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBuy);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills the second inline reply with the same steps as setFirstSubData, using the second pair
     * of stubs and holder fields.
     */
    private void setSecondSubData(final int commentId, final ViewHolder holder, View convertView, final ReplysBean replyBean) {
        if (replyBean.getIsdel().equals("0")) {
            holder.secondReplyItemStub.setVisibility(View.VISIBLE);
            holder.secondSubItem = convertView.findViewById(R.id.second_reply_item);
            holder.tvSecondSubContent = holder.secondSubItem.findViewById(R.id.tv_content);
            holder.tvSecondSubContent.setPaintFlags(holder.tvSecondSubContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            ImageTextUtil.setImageText(holder.tvSecondSubContent, StringUtils.parseTextFace(replyBean.getContent()), null, -1, -1);
            holder.tvSecondCommentLikeNum = holder.secondSubItem.findViewById(R.id.tv_comment_like_num);
            holder.tvSecondCommentLikeNum.setText(replyBean.getLike());
            holder.itvSecondSubLike = holder.secondSubItem.findViewById(R.id.itv_like);
            if (replyBean.getIs_like().equals("1")) {
                holder.itvSecondSubLike.setSelected(true);
            } else {
                holder.itvSecondSubLike.setSelected(false);
            }
            holder.itvSecondSubLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.itvSecondSubLike.isSelected()) {
                        holder.itvSecondSubLike.setEnabled(false);
                        RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(replyBean.getId()), 1).enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                holder.itvSecondSubLike.setEnabled(true);
                                holder.itvSecondSubLike.setSelected(true);
                                replyBean.setIs_like("1");
                                replyBean.setLike(String.valueOf(Integer.parseInt(replyBean.getLike()) + 1));
                                holder.tvSecondCommentLikeNum.setText(replyBean.getLike());
                            }

                            @Override
                            public void onError(int code, String msg) {
                                holder.itvSecondSubLike.setEnabled(true);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            holder.secondDeleteReplyItemStub.setVisibility(View.VISIBLE);
            holder.secondSubItem = convertView.findViewById(R.id.second_delete_reply_item);
            holder.tvSecondSubContent = holder.secondSubItem.findViewById(R.id.tv_content);
            holder.tvSecondSubContent.setText(replyBean.getContent());
            holder.tvSecondSubContent.setPaintFlags(holder.tvSecondSubContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.tvSecondSubUserName = holder.secondSubItem.findViewById(R.id.tv_user_name);
        if (replyBean.getNick() != null && replyBean.getNick().length() > 5) {
            holder.tvSecondSubUserName.setText(replyBean.getNick().substring(0, 5) + "...");
        } else {
            holder.tvSecondSubUserName.setText(replyBean.getNick());
        }
        holder.tvSecondSubLevel = holder.secondSubItem.findViewById(R.id.tv_level);
        holder.tvSecondSubLevel.setText(String.format("等级%s： %s", replyBean.getLevel().getId(), replyBean.getLevel().getName()));
        holder.tvSecondSubDiscussTime = holder.secondSubItem.findViewById(R.id.tv_discuss_time);
        holder.tvSecondSubDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(replyBean.getCreate_time())));
        holder.tvSecondSubContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DiscussDetailActivity.class);
                intent.putExtra("commentId", commentId);
                intent.putExtra("isBuy", isBuy);
                mContext.startActivity(intent);
            }
        });
        // Looked up at the end because getView sets the more-replies label and this divider's
        // visibility right after this method returns.
        holder.tvSecondMoreReply = holder.secondSubItem.findViewById(R.id.tv_more_reply);
        holder.viewSecondDivider = holder.secondSubItem.findViewById(R.id.view_sub_item_divider);
    }


    /**
     * Holds the 15 views that ButterKnife binds, plus the reply views the adapter assigns itself
     * after a stub inflates; those stay null until then.
     */
    static class ViewHolder {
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
        @BindView(R.id.ll_info_container)
        LinearLayout llInfoContainer;
        @BindView(R.id.tv_sub_comments_num)
        TextView tvSubCommentsNum;
        @BindView(R.id.itv_like)
        IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.view_divider_line)
        View viewDividerLine;

        @BindView(R.id.first_reply_item_stub)
        ViewStub firstReplyItemStub;
        @BindView(R.id.first_delete_reply_item_stub)
        ViewStub firstDeleteReplyItemStub;
        @BindView(R.id.second_reply_item_stub)
        ViewStub secondReplyItemStub;
        @BindView(R.id.second_delete_reply_item_stub)
        ViewStub secondDeleteReplyItemStub;

        TextView tvFirstSubUserName;
        TextView tvFirstSubLevel;
        TextView tvFirstSubDiscussTime;
        TextView tvFirstSubContent;
        TextView tvFirstCommentLikeNum;
        IconTextView itvFirstSubLike;
        View viewFirstDivider;
        TextView tvFirstMoreReply;
        View firstSubItem;

        TextView tvSecondSubUserName;
        TextView tvSecondSubLevel;
        TextView tvSecondSubDiscussTime;
        TextView tvSecondSubContent;
        TextView tvSecondCommentLikeNum;
        IconTextView itvSecondSubLike;
        View viewSecondDivider;
        TextView tvSecondMoreReply;
        View secondSubItem;

        ViewHolder(View view) {
            // Fills the annotated fields through the generated ViewHolder_ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
