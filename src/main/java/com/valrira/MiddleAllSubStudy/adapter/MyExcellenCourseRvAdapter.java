/*
 * Fills a RecyclerView with course cards built from MyExcellentCourseBean items and reports taps
 * on a card to an optional listener. BaseRvAdapter supplies the list, the inflater and the image
 * loader used here. onCreateViewHolder inflates a card, and MyViewHolder binds its views through
 * ButterKnife. onBindViewHolder then formats counts and prices into text, strikes through the
 * original price and picks the divider color by position.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;

import java.util.List;

public class MyExcellenCourseRvAdapter extends BaseRvAdapter<MyExcellentCourseBean, MyExcellenCourseRvAdapter.MyViewHolder> {


    /**
     * This field may be null. Clicks are ignored until setItemClickListener supplies a listener.
     */
    public ItemClickListener mListener;

    public MyExcellenCourseRvAdapter(Context context, List<MyExcellentCourseBean> list) {
        super(context, list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_my_excellent_course, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.d("testerror", "onBindViewHolder: bind data " + position);
        MyExcellentCourseBean data= mList.get(position);

        String imgUrl=data.getImgUrl();
        String title=data.getTitle();

        // The labels prefix the video and exercise counts, suffix the buy count, and put a yuan
        // sign before both prices. For example, a price of 99 shows as ¥99.
        String video="视频:"+data.getVideo();
        String test="习题:"+data.getTest();
        String buyCount=data.getBuyCount()+"人购买";
        String price="¥"+data.getPrice();
        String yPrice="¥"+data.getYprice();

        mImageManager.loadUrlImage(imgUrl,holder.ivImg);
        holder.tvBuyCount.setText(buyCount);
        holder.tvTitle.setText(title);
        holder.tvVideo.setText(video);
        holder.tvTest.setText(test);
        holder.tvPrice.setText(price);

        // Only the last row gets a white divider; for example, with 5 items, position 4 satisfies
        // 5 == 4 + 1. Every other row gets a light gray line.
        if(mList.size()==position+1){
            holder.divider.setBackgroundColor(Color.WHITE);
        }else{
            holder.divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }


        // The strikethrough covers the whole original-price string, from index 0 to its length.
        Spannable spannable=new SpannableString(yPrice);
        StrikethroughSpan span=new StrikethroughSpan();
        spannable.setSpan(span,0,yPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvYPrice.setText(spannable);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so the
                // reported index follows items that have moved without a rebind.
                int pos=holder.getLayoutPosition();
                if(mListener!=null){
                    mListener.onItemClickListentr(holder.itemView,pos);
                }
            }
        });
    }

    //添加一个设置监听的方法
    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    //创建一个监听接口类
    public interface ItemClickListener {
        void onItemClickListentr(View view, int postion);

    }

    /**
     * The fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
