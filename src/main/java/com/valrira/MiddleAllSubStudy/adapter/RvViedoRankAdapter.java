/*
 * Shows a ranking list in which each row gets bold 15dp credits, a nickname, a round avatar and a
 * rank number. When a row's user_id equals the id given to set, the row gets a bordered background
 * and the point gaps to its neighbours above and below. Every other row goes back to the
 * background its holder captured at creation. Rows come from mList, and mInflater, mImageManager
 * and mContext come from BaseRvAdapter.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.VideoRankBean;

public class RvViedoRankAdapter extends BaseRvAdapter<VideoRankBean.RankBean, RvViedoRankAdapter.MyViewHolder> {
    /**
     * Id of the user whose row is highlighted; while it is null no row matches.
     */
    private String userId;
   public RvViedoRankAdapter(Context context){super(context);}
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_vidiorank, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final VideoRankBean.RankBean bean = mList.get(position);
        String credits = bean.getCredits();
        SpannableString spannableString = new SpannableString(credits);
        // The second argument makes 15 a dp value rather than raw pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(sizeSpan, 0, credits.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, credits.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText replaces the text the view already holds with the styled credits.
        holder.tvItemViewrankCredits.setText(spannableString);
        holder.tvItemViewrankNick.setText(bean.getNick());
        // The shown rank is the list position plus 4: position 0 shows 4 and position 1 shows 5.
        holder.tvRank.setText(String.valueOf(position + 4));
        mImageManager.loadCircleImage(bean.getAvatar(),holder.imItemViewrankAvatar);
        // Checking for null first keeps a null userId from ever matching a row.
        if (null != userId && userId.equals(bean.getUser_id())) {
            // The bordered background is applied through the view's post queue, so it takes effect
            // after this bind returns rather than immediately.
            holder.rlItemVideorank.post(new Runnable() {
                @Override
                public void run() {
                    holder.rlItemVideorank.setBackground(mContext.getResources().getDrawable(R.drawable.shape_boder_videorank));
                }
            });
            // The gap above is the previous row's credits minus this row's: 120 above and 95 here
            // gives 25. The first row has no previous row and hides the text. Credits must parse
            // as integers, or parseInt throws NumberFormatException during the bind.
            if (position > 0) {
                int gaplast = Integer.parseInt(mList.get(position - 1).getCredits()) - Integer.parseInt(bean.getCredits());
                holder.tvItemViewrankGaplast.setText(String.format("距离上一名还差 %d分", gaplast));
                holder.tvItemViewrankGaplast.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemViewrankGaplast.setVisibility(View.GONE);
            }
            // The gap below is this row's credits minus the next row's: 95 here and 80 below gives
            // 15. The last row hides the text.
            if (position < mList.size() - 1) {
                int gapnest = Integer.parseInt(bean.getCredits()) - Integer.parseInt(mList.get(position + 1).getCredits());
                holder.tvItemViewrankGapnest.setText(String.format("拉开下一名 %d分", gapnest));
                holder.tvItemViewrankGapnest.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemViewrankGapnest.setVisibility(View.GONE);
            }
        } else {
            // Holders are recycled, so a holder that once showed the highlighted user would keep
            // its border and gap texts unless all three are reset here.
            holder.rlItemVideorank.setBackground(holder.defaultBackground);
            holder.tvItemViewrankGaplast.setVisibility(View.GONE);
            holder.tvItemViewrankGapnest.setVisibility(View.GONE);
        }
    }

    /**
     * This does not call notifyDataSetChanged, so rows that are already bound keep their old
     * highlight until they are bound again.
     */
    public void set(String user_id) {this.userId = user_id;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.im_item_viewrank_avatar)
        ImageView imItemViewrankAvatar;
        @BindView(R.id.tv_item_viewrank_nick)
        TextView tvItemViewrankNick;
        @BindView(R.id.tv_item_viewrank_gaplast)
        TextView tvItemViewrankGaplast;
        @BindView(R.id.tv_item_viewrank_credits)
        TextView tvItemViewrankCredits;
        @BindView(R.id.tv_item_viewrank_gapnest)
        TextView tvItemViewrankGapnest;
        @BindView(R.id.rl_item_videorank)
        RelativeLayout rlItemVideorank;
        /**
         * Captured right after binding, this is the layout's own background, and it is used to
         * undo the highlight when the holder is reused for another user.
         */
        final Drawable defaultBackground;
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultBackground = rlItemVideorank.getBackground();
        }
    }
}
