/*
 * Shows course beans in a RecyclerView with a single row kind, finding each row's views by id once
 * per holder. onBindViewHolder reads the bean at the position, formats counts and prices into the
 * text views, loads the image through the shared ImageManager instance, and picks the divider
 * background depending on whether the row is last. The holder saves the divider's layout
 * background when it is created, so a holder that was painted white can get that background back
 * when it is reused for another row.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class HomeExcellentCourseRvAdapter extends BaseRvAdapter<MyExcellentCourseBean, HomeExcellentCourseRvAdapter.MyViewHolder> {

    public ItemClickListener mListener;
    /**
     * Scratch values written by each onBindViewHolder call and read only within that call; between
     * calls they still hold the last bound row's text.
     */
    private String imgUrl;
    private String title;
    private String video;
    private String test;
    private String buy_count;
    private String price;
    private String yPrice;

    public HomeExcellentCourseRvAdapter(Context context, List<MyExcellentCourseBean> list) {
        super(context, list);
        addALL(list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView adds the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_my_excellent_course, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position must lie within mList; no bounds check is made here.
        MyExcellentCourseBean mdBean = mList.get(position);
        imgUrl = mdBean.getImgUrl();
        title = mdBean.getTitle();
        video = "视频:" + mdBean.getVideo();
        test = "习题:" + mdBean.getTest();
        buy_count = mdBean.getBuyCount() + "人购买";
        price = "￥" + mdBean.getPrice();
        // Both prices get the fullwidth yen sign, so a price of 99 reads ￥99.
        yPrice = "￥" + mdBean.getYprice();
        ImageManager.getInstance().loadUrlImage(imgUrl, holder.img);

        holder.buy_count.setText(buy_count);
        holder.title.setText(title);
        holder.video.setText(video);
        holder.test.setText(test);
        holder.price.setText(price);
        // The last row's divider is set to white here. Other rows get back the background their
        // layout gave them.
        if (mList.size() == position + 1) {
            holder.divider.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        } else {
            holder.divider.setBackgroundDrawable(holder.dividerBg);
        }
        // 中划线效果
        Spannable buy_price_text = new SpannableString(yPrice);
        // The span covers the whole string, so every character is crossed out.
        buy_price_text.setSpan(new StrikethroughSpan(), 0, yPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.yPrice.setText(buy_price_text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }



    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView video;
        TextView test;
        TextView buy_count;
        TextView price;
        TextView yPrice;
        View divider;
        /**
         * Captured in the constructor before any bind changes it, so later binds can restore the
         * layout's original divider look; each holder keeps its own Drawable.
         */
        Drawable dividerBg;

        public MyViewHolder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.iv_img);
            title = (TextView) v.findViewById(R.id.tv_title);
            video = (TextView) v.findViewById(R.id.tv_video);
            test = (TextView) v.findViewById(R.id.tv_test);
            buy_count = (TextView) v.findViewById(R.id.tv_buy_count);
            price = (TextView) v.findViewById(R.id.tv_price);
            yPrice = (TextView) v.findViewById(R.id.tv_y_price);
            divider = v.findViewById(R.id.divider);
            dividerBg = divider.getBackground();
        }
    }

    /**
     * Callback for row taps, given the row view and its position.
     */
    public interface ItemClickListener {
        void onItemClickListentr(View view, int p);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }
}
