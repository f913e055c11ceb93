/*
 * Shows the replies of a discussion as ListView rows and lets the user like a reply through the
 * API service. getView reuses row views through a ViewHolder kept as the view tag and fills each
 * row from the reply bean at its position. A reply is styled either as a normal entry, with
 * avatar, level, time, like count and click handlers, or as a deleted entry with struck-through
 * text and no info bar. The isBuy flag, set from outside, gates both row clicks and likes. A like
 * response updates the bean first and touches the row only while the like button is still tagged
 * with that bean.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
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
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.DiscussReplyBean;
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

public class DiscussDetailListAdapter extends BaseAdapter {
    /**
     * Held by reference. getCount treats null as empty, but getItem and getView expect a non-null
     * list.
     */
    private List<DiscussReplyBean.DataBean> commentList;
    private OnItemClickListener onItemClickListener;
    /**
     * False until setIsBuy(true) is called. While false, row taps do nothing and a like tap only
     * shows a toast.
     */
    private boolean isBuy;

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    private Context mContext;

    public DiscussDetailListAdapter(Context context, List<DiscussReplyBean.DataBean> commentList) {
        this.mContext = context;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row binds its holder once and stores it as the tag. A recycled row takes the
            // holder back from the tag, so each row view keeps one holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.discuss_detail_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DiscussReplyBean.DataBean bean = commentList.get(position);
        ImageManager.getInstance().loadCircleImage(bean.getAvatar(), holder.ivAvatar);
        holder.tvUserName.setText(bean.getNick());
        // create_time must be a numeric string, since Long.parseLong throws NumberFormatException
        // for anything else.
        holder.tvDiscussTime.setText(DateUtils.getCommentTime(Long.parseLong(bean.getCreate_time())));
        // Built from the level id and name. For example, id 3 and name "A" give "等级3： A".
        holder.tvLevel.setText(String.format("等级%s： %s", bean.getLevel().getId(), bean.getLevel().getName()));
        // Only the last row hides its divider. With 5 replies, position 4 has none.
        if (position == commentList.size() - 1) {
            holder.viewDividerLine.setVisibility(View.GONE);
        } else {
            holder.viewDividerLine.setVisibility(View.VISIBLE);
        }
        // The like button is tagged with the bean it shows, so a late like response can tell
        // whether this view still belongs to that reply.
        if (holder.itvLike.getTag() != bean) {
            holder.itvLike.setTag(bean);
            holder.itvLike.setEnabled(true);
        }
        // An isdel of "0" selects the normal style. Every property that the deleted branch changes
        // (visibility, enabled state, width, background, padding, strike-through) is set back
        // here, because a recycled row may still carry the deleted style.
        if (bean.getIsdel().equals("0")) {
            holder.llInfoContainer.setVisibility(View.VISIBLE);
            holder.llContainer.setEnabled(true);
            holder.tvContent.setEnabled(true);
            holder.tvContent.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.tvContent.setBackgroundResource(0);
            holder.tvContent.setPadding(0, 0, 0, 0);
            // Clears only the strike-through bit and keeps the other paint flags.
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            if (bean.getTo_info() == null) {
                ImageTextUtil.setImageText(holder.tvContent, StringUtils.parseTextFace(bean.getContent())
                    , null, -1, -1);
            } else {
                // The span range passed runs from 2 to the prefix length. For nick "Tom", the
                // prefix "回复 Tom：" has 7 characters, so the range is 2 to 7.
                String replyAllNameStr = "回复 " + bean.getTo_info().getNick() + "：";
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_blue));
                ImageTextUtil.setImageText(holder.tvContent, StringUtils.parseTextFace(replyAllNameStr + bean.getContent())
                    , colorSpan, 2, replyAllNameStr.length());
            }


            // A null count shows 0. Otherwise the string is shown unchanged.
            if (bean.getLike() == null) {
                holder.tvCommentLikeNum.setText("0");
            } else {
                holder.tvCommentLikeNum.setText(bean.getLike());
            }
            // The selected state set here is what the like handler reads to decide whether a new
            // like may be sent.
            if (bean.getIs_like().equals("1")) {
                holder.itvLike.setSelected(true);
            } else {
                holder.itvLike.setSelected(false);
            }
            // Row and content taps forward the position bound here, and only when a listener is
            // set and isBuy is true. The listeners are replaced on every normal bind, so a
            // recycled view reports its current position.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && isBuy) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && isBuy) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            holder.itvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBuy) {
                        // The decision rests on the button's selected state, which mirrors is_like
                        // from the last bind or a successful like.
                        if (!holder.itvLike.isSelected()) {
                            // Disabled while the request runs so repeated taps send no duplicate
                            // likes. Both success and error enable it again, as does a rebind to
                            // another reply.
                            holder.itvLike.setEnabled(false);
                            RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()), 1)
                                .enqueue(new HttpCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                        // The bean is updated even if the row now shows another
                                        // reply, so the like is still shown when this reply is
                                        // bound again. For example, a count of "4" becomes "5".
                                        bean.setIs_like("1");
                                        // a missing like count is shown as 0
                                        int likeNum = bean.getLike() == null ? 0 : Integer.parseInt(bean.getLike());
                                        bean.setLike(String.valueOf(likeNum + 1));
                                        if (holder.itvLike.getTag() == bean) {
                                            holder.itvLike.setEnabled(true);
                                            holder.itvLike.setSelected(true);
                                            holder.tvCommentLikeNum.setText(bean.getLike());
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errorMessage) {
                                        // On error the bean stays unchanged. The button becomes
                                        // tappable again only if it still shows this reply.
                                        if (holder.itvLike.getTag() == bean) {
                                            holder.itvLike.setEnabled(true);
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
        } else {
            // A deleted reply hides the info bar and disables the container and text. The text
            // fills the width over the deleted background, with 15dp left and 10dp top and bottom
            // padding. Its raw content is shown without face parsing and struck through.
            holder.llInfoContainer.setVisibility(View.GONE);
            holder.llContainer.setEnabled(false);
            holder.tvContent.setEnabled(false);
            holder.tvContent.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            holder.tvContent.setBackgroundResource(R.drawable.bg_delete_discuss);
            holder.tvContent.setPadding(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10));
            holder.tvContent.setText(bean.getContent());
            holder.tvContent.setPaintFlags(holder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    /**
     * The fields are package-private, so the binding class can set them in ButterKnife.bind and
     * null them on unbind.
     */
    static class ViewHolder {
        ImageView ivAvatar;
        TextView tvUserName;
        TextView tvLevel;
        TextView tvDiscussTime;
        TextView tvContent;
        LinearLayout llInfoContainer;
        IconTextView itvLike;
        TextView tvCommentLikeNum;
        LinearLayout llContainer;
        View viewDividerLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
