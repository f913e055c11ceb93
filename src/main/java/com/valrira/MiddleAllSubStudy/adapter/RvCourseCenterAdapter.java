/*
 * Feeds one RecyclerView with two kinds of rows: all package rows first, then all course rows, in
 * one flat position range. The constructor or upData fills the adapter's own lists,
 * getItemViewType picks the row kind by comparing the position with the package count, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder maps the position to an index
 * in the right list, fills the views and stores the bean in the holder. The click listeners, set
 * once when a holder is built, act on that stored bean, so a cart tap reports through
 * ChangeShopCarListener and flips in_cart on the bean itself.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.bean.CourseBeanPalcelable;
import com.valrira.MiddleAllSubStudy.bean.PagckageBeanPalcelable;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RvCourseCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Adapter-owned lists; callers' lists are only copied in, so later changes to those do not
     * reach the rows without upData.
     */
    private List<CourseBeanPalcelable> courseBeanList;
    private List<PagckageBeanPalcelable> pagckageBeanList;
    private ChangeShopCarListener mListener;
    /**
     * Row kind ids returned by getItemViewType and handed back to onCreateViewHolder.
     */
    public static final int PACKAGE_FLAG = 1;
    public static final int SUBJECT_FLAG = 2;

    /**
     * A subjectId of -1 keeps every course plus the packages; any other id keeps only courses
     * whose mid parses to that id and drops all packages. Example: subjectId 3 with mids "3", "5",
     * "3" gives two course rows and no package rows. A null course list leaves both lists empty,
     * even when packages are given.
     */
    public RvCourseCenterAdapter(Context context, List<CourseBeanPalcelable> list, List<PagckageBeanPalcelable> packageBeanList_, int subjectId, ChangeShopCarListener listener){
        mListener=listener;
        mContext = context;
        courseBeanList = new ArrayList<>();
        pagckageBeanList = new ArrayList<>();
        if (list != null) {
            if (subjectId == -1) {

                if(packageBeanList_!=null) {

                    pagckageBeanList.addAll(packageBeanList_);
                }
                courseBeanList.addAll(list);

            } else {
                for (CourseBeanPalcelable courseBean : list) {
                    // A mid that is not a plain integer makes parseInt throw NumberFormatException
                    // here.
                    if (Integer.parseInt(courseBean.getMid()) == subjectId) {
                        courseBeanList.add(courseBean);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 packages and 3 courses, positions 0 and 1 are packages and positions 2
        // to 4 are courses.
        if(position<pagckageBeanList.size()){

            return PACKAGE_FLAG;
        }else{
            return SUBJECT_FLAG;
        }
    }

    @Override
    public int getItemCount() {

        return courseBeanList.size()+pagckageBeanList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int flag) {

        // Any row kind other than SUBJECT_FLAG gets the package layout.
        if(flag==SUBJECT_FLAG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_course_center, parent, false);
            return new CourseViewHolder(view);
        }else{
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_package, parent,false);
            return new PackageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int flag = getItemViewType(position);
        if (flag == SUBJECT_FLAG) {
            final CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            // Course rows follow the packages, so the package count is subtracted; position 3 with
            // 2 packages reads course index 1.
            CourseBeanPalcelable mCourseBeanPalcelable = courseBeanList.get(position-pagckageBeanList.size());
            ImageManager.getInstance().loadUrlImage(mCourseBeanPalcelable.getPic_url(), courseViewHolder.ivPic);
            // The serialized tag shows while the released video count is below the total; both
            // strings must parse as integers.
            if (Integer.parseInt(mCourseBeanPalcelable.getVideos()) < Integer.parseInt(mCourseBeanPalcelable.getTotal_videos())) {
                courseViewHolder.tvSerialized.setVisibility(View.VISIBLE);
            } else {
                courseViewHolder.tvSerialized.setVisibility(View.GONE);
            }
            courseViewHolder.tvTitle.setText(mCourseBeanPalcelable.getTitle());
            courseViewHolder.tvDesc.setText(mCourseBeanPalcelable.getDesc()!=null?mCourseBeanPalcelable.getDesc():"");
            courseViewHolder.tvVideo.setText("视频：" + mCourseBeanPalcelable.getTotal_videos() + "集");
            courseViewHolder.tvExerc.setText("习题：" + mCourseBeanPalcelable.getQ_num() + "题");
            courseViewHolder.tvBuyCount.setText(mCourseBeanPalcelable.getBuyers() + "人购买");
            courseViewHolder.tvPrice.setText(mCourseBeanPalcelable.getPrice());
            courseViewHolder.tvCjbOldPrice.setText(mCourseBeanPalcelable.getYprice());
            // The strike-through line is sized to the old price's measured text width plus 2
            // pixels so it spans the whole price.
            courseViewHolder.tvCjbOldPriceLine.setWidth(StringUtils.getTextViewWidth(courseViewHolder.tvCjbOldPrice)+2);
            // A bought course shows a blue purchased label; otherwise the orange label offers
            // remove or add depending on in_cart.
            if (mCourseBeanPalcelable.getHave_buy() == 1) {
                courseViewHolder.tvAddShoppingcar.setText(mContext.getString(R.string.icon_right)+" 已购买");
                courseViewHolder.tvAddShoppingcar.setTextColor(ContextCompat.getColor(mContext,R.color.font_blue));
            } else {
                courseViewHolder.tvAddShoppingcar.setText(mCourseBeanPalcelable.getIn_cart()==1 ?
                        mContext.getString(R.string.icon_remove)+" 移除购物车" : mContext.getString(R.string.icon_add)+" 添加购物车");
                courseViewHolder.tvAddShoppingcar.setTextColor(ContextCompat.getColor(mContext,R.color.font_orange));
            }
            // Holders are reused across positions, so the bean is stored on every bind for the
            // click listeners to read.
            courseViewHolder.bindData(mCourseBeanPalcelable);
        } else {

            PackageViewHolder packageViewHolder=(PackageViewHolder)holder;
            // Packages occupy the first positions, so the position is used directly as the package
            // index.
            PagckageBeanPalcelable pagckageBean=pagckageBeanList.get(position);

            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // First package gets 10dp on top, the last gets 13dp top and 10dp bottom, others 13dp
            // top; with a single package only the first branch applies, so no 10dp bottom is set.
            if(position==0) {
                marginLayoutParams.topMargin= DensityUtil.dip2px(mContext,10);
                marginLayoutParams.bottomMargin= DensityUtil.dip2px(mContext,0);
            }else if(position==pagckageBeanList.size()-1){
                marginLayoutParams.topMargin= DensityUtil.dip2px(mContext,13);
                marginLayoutParams.bottomMargin= DensityUtil.dip2px(mContext,10);
            }else{
                marginLayoutParams.topMargin= DensityUtil.dip2px(mContext,13);
                marginLayoutParams.bottomMargin= DensityUtil.dip2px(mContext,0);
            }
            packageViewHolder.tvTitle.setText(pagckageBean.getTitle());
            // The image is loaded at the screen width minus 51dp.
            ImageManager.getInstance().loadUrlImageNofit(pagckageBean.getImg2(),packageViewHolder.ivPackagePic,ScreenUtils.getScreenWidth(mContext)- DensityUtil.dip2px(mContext,51));
            packageViewHolder.tvCourseNum.setText(pagckageBean.getCourse_num()+"个");
            packageViewHolder.tvVideoNum.setText(pagckageBean.getVideo_num()+"集");
            packageViewHolder.tvExerciseNum.setText(pagckageBean.getQuestion_num()+"题");
            packageViewHolder.tvFavorableSuperCoinPrice.setText(pagckageBean.getPrice());
            packageViewHolder.tvSuperCoinPrice.setText(String.valueOf(pagckageBean.getYprice()));
            packageViewHolder.tvSuperCoinPriceLine.setWidth(StringUtils.getTextViewWidth(packageViewHolder.tvSuperCoinPrice)+2);
            // The buyer count is inserted into the package_buyer format string.
            packageViewHolder.tvPackageBuyerNum.setText(String.format(mContext.getString(R.string.package_buyer),pagckageBean.getBuyer_num()));
            packageViewHolder.bindData(pagckageBean);

        }
    }


    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_serialized)
        TextView tvSerialized;
        @BindView(R.id.tv_video)
        TextView tvVideo;
        @BindView(R.id.tv_exerc)
        TextView tvExerc;
        @BindView(R.id.tv_buy_count)
        TextView tvBuyCount;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_cjb_old_price)
        TextView tvCjbOldPrice;
        @BindView(R.id.tv_add_shoppingcar)
        TextView tvAddShoppingcar;
        @BindView(R.id.tv_cjb_old_price_line)
        TextView tvCjbOldPriceLine;
        /**
         * Null until the first bind; replaced on each bind so the listeners always see the row
         * currently shown.
         */
        private CourseBeanPalcelable courseBean;

        CourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initClickListener();
        }

        /**
         * Listeners are attached once per holder; they read courseBean at tap time, not at
         * creation.
         */
        private void initClickListener() {
            tvAddShoppingcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a bought course's cart label do nothing.
                    if (courseBean.getHave_buy() != 1){
                        // In cart: the listener is asked to remove it, the label flips to add, and
                        // in_cart is set to 0 on the bean so the next bind shows the same state.
                        if(courseBean.getIn_cart() == 1){
                            MobclickAgent.onEvent(mContext,"coursecenter_addcart");
                            mListener.delShopCar(courseBean,ivPic);
                            tvAddShoppingcar.setText(mContext.getString(R.string.icon_add)+" 添加购物车");
                            courseBean.setIn_cart(0);
                        }else{

                            // Not in cart: the listener adds it, the label flips to remove and
                            // in_cart becomes 1 on the bean.
                            mListener.addShopCar(courseBean,ivPic);
                            tvAddShoppingcar.setText(mContext.getString(R.string.icon_remove)+" 移除购物车");
                            courseBean.setIn_cart(1);
                        }
                    }

                }
            });

            // Tapping the row opens VideoDetailActivity with the course's cid and sid passed as
            // the cid and subject_id extras.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //友盟埋点
                    MobclickAgent.onEvent(mContext,"coursecenter_itemmid");

                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("cid", courseBean.getCid());
                    intent.putExtra("subject_id", courseBean.getSid());
                    mContext.startActivity(intent);
                }
            });
        }

        private void bindData(CourseBeanPalcelable courseBean) {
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

        @BindView(R.id.tv_super_coin_price)
        TextView tvSuperCoinPrice;

        @BindView(R.id.tv_super_coin_price_line)
        TextView tvSuperCoinPriceLine;
        private PagckageBeanPalcelable pagckageBean;
        PackageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Tapping a package row opens WebDisActivity with a jump_url built from the package id
            // stored at the last bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String  id= pagckageBean.getId();
                    Intent intent=new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "https://activity.site.example/packageDetails/#/?id="+id);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        private void bindData(PagckageBeanPalcelable pagckageBean) {
            this.pagckageBean = pagckageBean;
        }
    }

    /**
     * Both lists are always cleared. Courses are copied only when non-empty. Packages are copied
     * only when both lists are non-empty. notifyDataSetChanged always runs.
     */
    public void upData(List<CourseBeanPalcelable> courseBeanList_,List<PagckageBeanPalcelable> packageBeanList_){

        // Unlike the constructor, no subject filter is applied here; the passed lists are copied
        // into the adapter's own lists.
        courseBeanList.clear();
        pagckageBeanList.clear();
        if(courseBeanList_!=null&&courseBeanList_.size()!=0){

            courseBeanList.addAll(courseBeanList_);
            if(packageBeanList_!=null&&packageBeanList_.size()!=0){

                pagckageBeanList.addAll(packageBeanList_);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * The adapter updates the label and in_cart itself after each call, so implementations only
     * handle the cart change; the course image view is passed along with the bean.
     */
    public interface ChangeShopCarListener{
        void addShopCar(CourseBeanPalcelable courseBean, ImageView ivImg);

        void delShopCar(CourseBeanPalcelable courseBean, ImageView ivImg);


    }
}
