/*
 * Shows course beans in a RecyclerView with two row kinds: course rows and one bottom row at the
 * last position. getItemViewType picks the kind from the position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either fills course text and image or attaches the footer
 * click. Every click goes to the single listener set through setItemClickListener; while it is
 * null, taps do nothing. mList, mInflater and mImageManager are inherited from the base adapter
 * and shared by all rows.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;

import java.util.List;

public class HomeExcellentCourseAdapter extends BaseRvAdapter<MyExcellentCourseBean,RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any value other than
     * COURSE_FLAG as the bottom type.
     */
    public static final int COURSE_FLAG=1;//课程
    public static final int BOTTOM_FLAG=2;//底部加载
    public ItemClickListener mListener;

    public HomeExcellentCourseAdapter(Context context, List<MyExcellentCourseBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==COURSE_FLAG){
            View v=mInflater.inflate(R.layout.item_my_excellent_course, parent, false);
            return new MyViewHolder(v);
        }else{
            View v=mInflater.inflate(R.layout.item_rv_home_bottom, parent, false);
            return new BottomViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last index in mList always gets the bottom layout, so with five beans positions 0 to
        // 3 are course rows and position 4 is the footer, whose bean is not displayed.
        if(position==mList.size()-1){
            return BOTTOM_FLAG;
        }else{
            return COURSE_FLAG;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Asks for the view type again rather than checking the holder's class, so the casts below
        // rely on the same position rule that chose the holder's layout.
        if(getItemViewType(position)==COURSE_FLAG){
            final MyViewHolder vh=(MyViewHolder)holder;
            Log.d("testerror", "onBindViewHolder: bind data "+position);
            MyExcellentCourseBean mdBean=mList.get(position);
            String imgUrl= mdBean.getImgUrl();
            String title = mdBean.getTitle();
            String video = "视频:" + mdBean.getVideo();
            String test = "习题:" + mdBean.getTest();
            String buy_count = mdBean.getBuyCount() + "人购买";
            String price = "\u00a5" + mdBean.getPrice();
            String yPrice = "\u00a5" + mdBean.getYprice();
            mImageManager.loadUrlImage(imgUrl,vh.ivImg);

            vh.tvBuyCount.setText(buy_count);
            vh.tvTitle.setText(title);
            vh.tvVideo.setText(video);
            vh.tvTest.setText(test);
            vh.tvPrice.setText(price);

            if (mList.size() == position + 1) {
                vh.divider.setBackgroundColor(0xffffffff);
            } else {
                vh.divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }

            // 中划线效果
            Spannable buy_price_text = new SpannableString(yPrice);
            // The span covers the whole text, so for "¥120" all of "¥120" is crossed out.
            buy_price_text.setSpan(new StrikethroughSpan(), 0, yPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            vh.tvYPrice.setText(buy_price_text);
            // The listener is set again on every bind because holders are recycled; it reads the
            // layout position at click time instead of capturing position, so it reports where the
            // row is now.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p=holder.getLayoutPosition();
                    if(mListener!=null){
                        mListener.onItemClickListentr(holder.itemView,p);
                    }
                }
            });
        }else{
            // The footer click reports the footer's own layout position, normally mList.size()-1.
            BottomViewHolder ba= (BottomViewHolder) holder;
            ba.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p=holder.getLayoutPosition();
                    if(mListener!=null){
                        mListener.onBottomClickListentr(holder.itemView,p);
                    }
                }
            });
        }

    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView during construction, so they are
     * set before any bind call.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_test)
        TextView tvTest;
        @BindView(R.id.tv_buy_count)
        TextView tvBuyCount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_y_price)
        TextView tvYPrice;
        @BindView(R.id.divider)
        View divider;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_bottom_loadmore)
        RelativeLayout rlLoadMore;
        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * The two callbacks separate taps on course rows from taps on the footer; both receive the
     * tapped row view and its layout position.
     */
    public interface ItemClickListener{
        void onItemClickListentr(View view, int p);
        void onBottomClickListentr(View view, int p);
    }

    public void setItemClickListener(ItemClickListener listener){
        this.mListener=listener;
    }
}
