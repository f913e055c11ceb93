/*
 * Fills the shared hot_course_item row from HostDataBean.HotsBean entries. The data is copied into
 * its own list, so changes to the caller's list show only after upData. Views are cached in a
 * holder kept in the row tag. Every bind sets each shown view, visibility included, so a recycled
 * row keeps nothing from its last item.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.HostDataBean;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the home page's hot (paid) courses: picture, title, buyer count, price and original
 * price, and a "bought" mark. Rows use the hot_course_item layout of RvHotCourseAdapter. The
 * adapter keeps its own copy of the list; upData replaces it.
 */
public class RecycleHotCourseAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Never null, so getCount needs no null check.
     */
    private final List<HostDataBean.HotsBean> mList = new ArrayList<>();

    public RecycleHotCourseAdapter(Context context, List<HostDataBean.HotsBean> list) {
        this.mContext = context;
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void upData(List<HostDataBean.HotsBean> list) {
        // Clearing first makes this a replacement: a null list empties the adapter, and
        // notifyDataSetChanged redraws the rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_course_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HostDataBean.HotsBean bean = mList.get(position);
        ImageManager.getInstance().loadUrlImage(bean.getPic_url(), holder.ivCourse);
        holder.tvCourseTitle.setText(bean.getTitle());
        // String.valueOf gives text for the count; a bare int handed to setText would be taken as
        // a string resource id.
        holder.tvHaveSee.setText(String.valueOf(bean.getBuyers()));
        // The layout is shared, so the price block is made visible on each bind instead of
        // trusting the inflated state.
        holder.llPriceContainer.setVisibility(View.VISIBLE);
        holder.tvNowPrice.setText(bean.getPrice());
        holder.tvOldPrice.setText(bean.getYprice());
        // Only have_buy == 1 shows the mark; any other value hides it. Both branches are set
        // because rows are recycled.
        holder.tvHaveBuy.setVisibility(bean.getHave_buy() == 1 ? View.VISIBLE : View.GONE);
        // The serialized label is hidden for every hot course.
        holder.tvSerialized.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds the row's eight views, found once when the row is inflated.
     */
    private static class ViewHolder {
        final ImageView ivCourse;
        final TextView tvSerialized;
        final TextView tvHaveBuy;
        final TextView tvCourseTitle;
        final TextView tvHaveSee;
        final LinearLayout llPriceContainer;
        final TextView tvNowPrice;
        final TextView tvOldPrice;

        ViewHolder(View view) {
            ivCourse = view.findViewById(R.id.iv_course);
            tvSerialized = view.findViewById(R.id.tv_serialized);
            tvHaveBuy = view.findViewById(R.id.tv_have_buy);
            tvCourseTitle = view.findViewById(R.id.tv_course_title);
            tvHaveSee = view.findViewById(R.id.tv_have_see);
            llPriceContainer = view.findViewById(R.id.ll_price_container);
            tvNowPrice = view.findViewById(R.id.tv_now_price);
            tvOldPrice = view.findViewById(R.id.tv_old_price);
        }
    }
}
