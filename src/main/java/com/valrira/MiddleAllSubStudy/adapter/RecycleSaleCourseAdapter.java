/*
 * Adapts a list of CourseBean items into course cards that show a picture, a title, a current
 * price and a former price. The constructor computes one picture size from the screen width, and
 * every row reuses it. onBindViewHolder applies that size to the picture view, gives the URL and
 * size to ImageManager, and sizes the former-price line to the former-price text. ButterKnife.bind
 * fills the ViewHolder fields when each holder is created.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.CourseBean;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;

import java.util.List;

public class RecycleSaleCourseAdapter extends BaseRvAdapter<CourseBean, RecycleSaleCourseAdapter.ViewHolder> {
    private int imageWidth;
    private int imageHeight;

    public RecycleSaleCourseAdapter(Context context, List<CourseBean> list) {
        super(context, list);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int dp32 = DensityUtil.dp2px(context, 32);
        // The picture width is half of the screen width left after taking away 32dp; for example,
        // a 1080px screen where 32dp converts to 96px gives (1080 - 96) / 2 = 492.
        imageWidth = (screenWidth - dp32) / 2;
        int height = DensityUtil.dip2px(context, 171);
        int width = DensityUtil.dip2px(context, 115);
        float ratio = (float) height / width;
        // The 171:115 ratio divides the width, so the height is about width * 115 / 171 and the
        // picture is wider than tall; with a width of 492 and conversions of 513 and 345, 492 /
        // 1.487 truncates to 330.
        imageHeight = (int) (imageWidth / ratio);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sale_course_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        CourseBean courseBean = mList.get(i);
        // Only the first row gets an 8dp left margin. Every row gets fresh params, so a recycled
        // holder that once showed row 0 loses the margin again.
        if (i == 0) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dp2px(mContext,8),0,0,0);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.itemView.setLayoutParams(layoutParams);
        }

        // Writes the precomputed size into the picture's existing params object rather than
        // replacing that object.
        ViewGroup.LayoutParams layoutParams = holder.ivCoursePic.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;

        ImageManager.getInstance().loadUrlImage(courseBean.getPic_url(), holder.ivCoursePic, imageWidth, imageHeight);
        holder.tvCourseName.setText(courseBean.getTitle());
        holder.tvNowPrice.setText(courseBean.getPrice());
        holder.tvOldPrice.setText(courseBean.getYprice());

        // Runs after the former price is set, so the view it is given holds this row's price; the
        // line is made two pixels wider than the width returned.
        holder.tvOldPriceLine.setWidth(StringUtils.getTextViewWidth(holder.tvOldPrice)+ 2);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_pic) ImageView ivCoursePic;
        @BindView(R.id.tv_course_name) TextView tvCourseName;
        @BindView(R.id.tv_now_price) TextView tvNowPrice;
        @BindView(R.id.tv_old_price) TextView tvOldPrice;
        @BindView(R.id.tv_old_price_line) TextView tvOldPriceLine;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
