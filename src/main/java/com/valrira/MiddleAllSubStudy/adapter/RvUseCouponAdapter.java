/*
 * Fills a list with either course rows or package rows, never both at once. upData copies incoming
 * data into the adapter's own lists. When the course list is non-empty it decides the row type and
 * count for every position; otherwise the package list does. Each holder attaches its click
 * listener once, when it is created, and that listener reads the item that bindData stored, so
 * onBindViewHolder must call bindData for every row. Course rows open the video detail screen with
 * the course and subject ids, and package rows open a web screen for the package id.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.bean.UseCouponCourseBean;
import com.valrira.MiddleAllSubStudy.bean.UseCouponPackageBean;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 可使用优惠券列表适配器
 */

public class RvUseCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Adapter-owned list. Whenever it is non-empty, it alone drives the row type and count, and
     * the package list is ignored.
     */
    private List<UseCouponCourseBean> courseBeanList;
    private List<UseCouponPackageBean> pagckageBeanList;

    //课程
    public static final int SUBJECT_FLAG = 2;
    //课程包
    public static final int PACKAGE_FLAG = 1;

    /**
     * Both lists start empty, and rows appear once upData copies data in.
     */
    public RvUseCouponAdapter(Context context, List<UseCouponCourseBean> courseBeanList,List<UseCouponPackageBean> pagckageBeanList){
        mContext = context;
        this.courseBeanList = new ArrayList<>();
        this.pagckageBeanList=new ArrayList<>();
    }

    /**
     * The position is not consulted, so every row gets the same type. With 3 courses and 5
     * packages every row is SUBJECT_FLAG. With no courses and 5 packages every row is
     * PACKAGE_FLAG. With both lists empty the type is 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (null!=courseBeanList&&courseBeanList.size()!=0){
            return SUBJECT_FLAG;
        }else if (null!=pagckageBeanList&&pagckageBeanList.size()!=0){
            return PACKAGE_FLAG;
        }else {
            return 0;
        }
    }

    /**
     * Makes the same choice as getItemViewType, so the count matches the list that
     * onBindViewHolder reads. In the 3-course, 5-package case the count is 3, not 8.
     */
    @Override
    public int getItemCount() {
        if (null!=courseBeanList&&courseBeanList.size()!=0){
            return courseBeanList.size();
        }else if (null!=pagckageBeanList&&pagckageBeanList.size()!=0){
            return pagckageBeanList.size();
        }else {
            return 0;
        }
    }

    /**
     * Any type other than SUBJECT_FLAG, including 0, gets a package row. Type 0 occurs only when
     * both lists are empty, and then the count is 0 and no holder is requested.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==SUBJECT_FLAG){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_use_coupon_course, parent,false);
            return new CourseViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_package, parent,false);
            return new PackageViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because both the type here and the type used to create the holder
        // come from the same list check.
        if (getItemViewType(position)==SUBJECT_FLAG){
            CourseViewHolder courseholder = (CourseViewHolder) holder;
            UseCouponCourseBean couponCourseBean = courseBeanList.get(position);
            String imgUrl = couponCourseBean.getPic_url();
            String title = couponCourseBean.getTitle();
            String video = "视频:" + couponCourseBean.getTotal_videos();
            String test = "习题:" + couponCourseBean.getQ_num();
            String count = couponCourseBean.getBuyers() + "人购买";
            String price = "¥" + couponCourseBean.getPrice();
            String yprice = "¥" + couponCourseBean.getYprice();
            //加载图片
            ImageManager.getInstance().loadUrlImage(imgUrl, courseholder.img);
            courseholder.buy_count.setText(count);
            courseholder.title.setText(title);
            courseholder.video.setText(video);
            courseholder.test.setText(test);
            courseholder.price.setText(price);
            // Only the last course row gets a white divider, and every other row gets light grey;
            // with 4 courses, position 3 is white.
            if(courseBeanList.size()== position +1){
                courseholder.divider.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }else{
                courseholder.divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }
            //原价的背后得加有中划线
            Spannable ypriceSpan = new SpannableString(yprice);
            // The strike covers the whole text, from index 0 to its length, currency sign
            // included.
            ypriceSpan.setSpan(new StrikethroughSpan(), 0, yprice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            courseholder.yPrice.setText(ypriceSpan);
            // Stores the bean that the click listener reads; without this, a recycled holder would
            // open the item it showed before.
            courseholder.bindData(couponCourseBean);
        }else {
            PackageViewHolder viewholder = (PackageViewHolder) holder;
            UseCouponPackageBean pagckageBean = pagckageBeanList.get(position);
            //此处开始间距
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Spacing by position, given in dp and converted to pixels. The first row gets 10 top
            // and 0 bottom, the last row gets 13 top and 10 bottom, and all others get 13 top and
            // 0 bottom. With a single package, that row is position 0 and takes the first case.
            // The existing params object is changed in place.
            if(position==0){
                layoutParams.topMargin= DensityUtil.dip2px(mContext, 10);
                layoutParams.bottomMargin= DensityUtil.dip2px(mContext, 0);
            }else if (position==pagckageBeanList.size() -1){
                layoutParams.topMargin= DensityUtil.dip2px(mContext, 13);
                layoutParams.bottomMargin= DensityUtil.dip2px(mContext, 10);
            } else {
                layoutParams.topMargin= DensityUtil.dip2px(mContext, 13);
                layoutParams.bottomMargin= DensityUtil.dip2px(mContext, 0);
            }
            viewholder.tvTitle.setText(pagckageBean.getTitle());
            // The image is loaded for a target width of the screen width minus 51 dp.
            ImageManager.getInstance().loadUrlImageNofit(pagckageBean.getImg2(),viewholder.ivPackagePic,
                    ScreenUtils.getScreenWidth(mContext)-DensityUtil.dip2px(mContext,51));
            viewholder.tvCourseNum.setText(pagckageBean.getCourse_num()+"个");
            viewholder.tvVideoNum.setText(pagckageBean.getVideo_num()+"集");
            viewholder.tvExerciseNum.setText(pagckageBean.getQuestion_num()+"题");
            viewholder.tvFavorableSuperCoinPrice.setText(pagckageBean.getPrice());
            viewholder.tvSuperCoinPrice.setText(String.valueOf(pagckageBean.getYprice()));
            // The line view is sized to the reported width of the original-price text plus 2
            // pixels, so this call must come after that text is set above.
            viewholder.tvSuperCoinPriceLine.setWidth(StringUtils.getTextViewWidth(viewholder.tvSuperCoinPrice)+2);
            // The package_buyer string resource is a format pattern that is filled with the buyer
            // count.
            viewholder.tvPackageBuyerNum.setText(String.format(mContext.getString(R.string.package_buyer),pagckageBean.getBuyer_num()));
            viewholder.bindData(pagckageBean);

        }
    }

    class CourseViewHolder extends RecyclerView.ViewHolder{
        TextView title ;
        TextView video ;
        TextView test;
        TextView buy_count;
        TextView price ;
        TextView yPrice;
        ImageView img;
        View divider;
        UseCouponCourseBean courseBean;
        CourseViewHolder(View view){
            super(view);

            img = (ImageView) itemView.findViewById(R.id.iv_img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            video = (TextView) itemView.findViewById(R.id.tv_video);
            test = (TextView) itemView.findViewById(R.id.tv_test);
            buy_count = (TextView) itemView.findViewById(R.id.tv_buy_count);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            yPrice = (TextView) itemView.findViewById(R.id.tv_y_price);
            divider = itemView.findViewById(R.id.divider);
            //初始化点击事件
            initClickListener();
        }
        /**
         * Set once per holder. The listener reads courseBean at click time, so it follows
         * whichever course was bound last.
         */
        private void initClickListener(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 友盟统计
                    MobclickAgent.onEvent(mContext, "coursecenter_itemmid");
                    // The course id travels as cid and the subject id as subject_id, after the
                    // analytics event has been logged.
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    //把当前点击的课程id传给视频页
                    intent.putExtra("cid", courseBean.getId());
                    intent.putExtra("subject_id", courseBean.getSid());
                    mContext.startActivity(intent);
                }
            });
        }
        private void bindData(UseCouponCourseBean courseBean){
            this.courseBean = courseBean;
        }

    }
    class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_package_pic)
        ImageView ivPackagePic;
        @BindView(R.id.tv_package_buyer_num)
        TextView tvPackageBuyerNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise)
        TextView tvExercise;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;
        @BindView(R.id.tv_favorable_super_coin_price)
        TextView tvFavorableSuperCoinPrice;
        //原价
        @BindView(R.id.tv_super_coin_price)
        TextView tvSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price_line)
        TextView tvSuperCoinPriceLine;
        //科目包对象
        UseCouponPackageBean pagckageBean;
        PackageViewHolder(View view) {
            super(view);
            butterknife.ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pagckageBean is the one that bindData stored last. The same id fills both
                    // the page address and the jump_type value sid=<id>.
                    String id= pagckageBean.getId();
                      Intent intent = new Intent(mContext, WebDisActivity.class);
                      Bundle bundle = new Bundle();
                      bundle.putString("jump_url", "http://page.edu-app.example/#/?id="+id);
                      bundle.putString("jump_type", "sid="+id);
                      intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        private void bindData(UseCouponPackageBean pagckageBean){
            this.pagckageBean = pagckageBean;
        }

    }
    /**
     * Each list is replaced only when the new one is non-null and non-empty; a null or empty
     * argument keeps the old contents. After courses are loaded, upData(null, packages) still
     * shows the courses, because the course list stays non-empty and keeps priority.
     */
    public void upData(List<UseCouponCourseBean> courseBeanList,List<UseCouponPackageBean> pagckageBeanList){
     if (null!=courseBeanList&&courseBeanList.size()!=0){
         this.courseBeanList.clear();
         this.courseBeanList.addAll(courseBeanList);
     }
    if (null!=pagckageBeanList&&pagckageBeanList.size()!=0){
        this.pagckageBeanList.clear();
        this.pagckageBeanList.addAll(pagckageBeanList);
    }
    // A full refresh, because both the row type and the row count may change.
    notifyDataSetChanged();
    }

}
