/*
 * Fills an order confirmation list with one row per OrderCommonBean. getView reuses a row's
 * holder, resets the course section to hidden, and then picks the name suffix, validity text and
 * visible sections from getIs_package (0, 1 or 2). For type 1 it wires a header that toggles an
 * inner ListView of the item's chapters. The original price and its line view appear only when
 * showYprice was true at construction. reloadlistView replaces the contents of the caller's list
 * in place and refreshes the rows.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.OrderInfoBean;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.List;

public class ListViewConfirmOrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list, kept by reference; reloadlistView clears and refills this same object, so
     * the caller's list changes too.
     */
    private List<OrderInfoBean.OrderCommonBean> infoBean;
    /**
     * Holds only the adapter made by the latest type 1 bind; each inner ListView keeps its own
     * adapter.
     */
    private MyListViewCourseAdapter myListViewCourseAdapter;
    /**
     * Set only by the constructor, so switching the original-price display needs a new adapter.
     */
    private boolean showYprice=true;//是否显示原价

    public ListViewConfirmOrderAdapter(Context mContext, List<OrderInfoBean.OrderCommonBean> infoBean,boolean showYprice) {
        this.mContext = mContext;
        this.infoBean = infoBean;
        this.showYprice=showYprice;
    }

    @Override
    public int getCount() {
        return infoBean.size();
    }

    @Override
    public Object getItem(int i) {
        return infoBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_confirmorderc, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reset on every bind because rows are reused: without it, a row that last showed a
        // package would keep its course header or list for a course or video item.
        holder.rlCourse.setVisibility(View.GONE);
        holder.lvCourse.setVisibility(View.GONE);
        holder.llInfoContainer.setVisibility(View.VISIBLE);
        OrderInfoBean.OrderCommonBean bean = infoBean.get(i);
        ImageManager.getInstance().loadUrlImage(bean.getImg(),holder.ivPic);//图片
        String nameString = bean.getName();
        int type = bean.getIs_package();
        // Each known type appends a two-character suffix, and the spans below style the last two
        // characters. For a type other than 0, 1 or 2, the last two characters of the bare name
        // get styled, and tvValidity keeps the text of the reused row.
        if (type == 0) {
            nameString += "课程";
            holder.tvValidity.setText(bean.getValidity());
        } else if (type == 1) {
            nameString += "套餐";
            holder.tvValidity.setText(bean.getValidity());
            holder.rlCourse.setVisibility(View.VISIBLE);
            holder.tvCourseNum.setText(bean.getCount()+"套");
            // Final copy so the listeners below reach this row's views; both listeners are set
            // again on every bind, so a recycled row toggles its own list.
            final ViewHolder mHolder=holder;
            holder.rlCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mHolder.lvCourse.getVisibility()==View.VISIBLE){
                        mHolder.lvCourse.setVisibility(View.GONE);
                    }else{
                        mHolder.lvCourse.setVisibility(View.VISIBLE);
                    }
                }
            });
            // A new adapter for this item's chapters on every bind, so a recycled inner list never
            // shows another item's chapters.
            myListViewCourseAdapter=new MyListViewCourseAdapter(mContext,bean.getChapters());
            holder.lvCourse.setAdapter(myListViewCourseAdapter);

            holder.lvCourse.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Asks the ancestors not to intercept this gesture so the nested ListView can
                    // scroll itself; returning false leaves the event to the inner list's normal
                    // handling.
                    mHolder.lvCourse.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }else if (type == 2) {
            nameString += "视频";
            holder.tvValidity.setText("一天有效期");
            holder.llInfoContainer.setVisibility(View.GONE);
        }
        SpannableString spannableString = new SpannableString(nameString);
        // Example: name "数学" with type 0 gives "数学课程" of length 4, so the span covers indices 2 to
        // 4, the suffix "课程", in font_orange.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.font_orange)), nameString.length() - 2, nameString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second argument true makes 10 a dp size, so the suffix is 10dp whatever the screen
        // density.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true),  nameString.length() - 2, nameString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spannableString);
        holder.tvPrice.setText(bean.getPrice());
        if(showYprice){//原价
            holder.tvYprice.setVisibility(View.VISIBLE);
            holder.tvYpriceLine.setVisibility(View.VISIBLE);
            holder.tvYprice.setText(bean.getYprice());
            //测量原价的宽度
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            holder.tvYprice.measure(w, h);
            int width = holder.tvYprice.getMeasuredWidth();
            // Sized from that width: a price measured at 48 px gives a 50 px line view.
            holder.tvYpriceLine.setWidth(width+2);
        }else{//原价
            // Both views are hidden together so the line never shows without its price.
            holder.tvYprice.setVisibility(View.GONE);
            holder.tvYpriceLine.setVisibility(View.GONE);
        }
        // The count suffix is appended to whatever getVideos returns; getQ_num is handled the same
        // way below.
        holder.tvVideoNum.setText(bean.getVideos() + "集");
        holder.tvTestNum.setText(bean.getQ_num() + "题");
        return view;
    }
    /**
     * mList must be a different object from the list held here, because clear runs before addAll.
     */
    public void reloadlistView(List<OrderInfoBean.OrderCommonBean> mList) {
        this.infoBean.clear();
        this.infoBean.addAll(mList);
        this.notifyDataSetChanged();
    }

    //寻找对应控件
    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ttv_video)
        TextView ttvVideo;
        @BindView(R.id.tv_videoNum)
        TextView tvVideoNum;
        @BindView(R.id.tv_test)
        TextView tvTest;
        @BindView(R.id.tv_testNum)
        TextView tvTestNum;
        @BindView(R.id.ll_info_container)
        LinearLayout llInfoContainer;
        @BindView(R.id.tv_sub)
        TextView tvSub;
        @BindView(R.id.ll_sub_info)
        LinearLayout llSubInfo;
        @BindView(R.id.tv_validity)
        TextView tvValidity;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_yprice)
        TextView tvYprice;
        @BindView(R.id.tv_yprice_line)
        TextView tvYpriceLine;
        @BindView(R.id.rl_yprice)
        RelativeLayout rlYprice;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.tv_course)
        TextView tvCourse;
        @BindView(R.id.tv_courseNum)
        TextView tvCourseNum;
        @BindView(R.id.tv_courseIcon)
        IconTextView tvCourseIcon;
        @BindView(R.id.rl_course)
        RelativeLayout rlCourse;
        @BindView(R.id.lv_course)
        ListView lvCourse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
