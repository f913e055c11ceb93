/*
 * Shows exchange-history rows built from the CriditsOrder objects that ArrayAdapter holds. getView
 * inflates a row once and caches its views in a holder kept in the row's tag. On every bind it
 * writes the title, total, exchange time and small image of the item at that position, so a
 * recycled row never keeps the text of the previous item.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ExchangeHistoryActivity;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.easefun.polyvsdk.sub.auxilliary.cache.image.ImageLoader;

import java.util.List;

public class ListViewCriditsOrderAdapter extends ArrayAdapter<ExchangeHistoryActivity.CriditsOrder> {
    private Context context;
    private ImageLoader mImageLoader;
    private Typeface iconfont;
    public ListViewCriditsOrderAdapter(Context context,List<ExchangeHistoryActivity.CriditsOrder> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // ArrayAdapter's default view.
        super(context, 0, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout parameters are not taken from
            // the list.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_criditsorder,null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.icon_cridits = (IconTextView) convertView.findViewById(R.id.icon_cridits); //积分标志
            holder.icon_toright = (IconTextView) convertView.findViewById(R.id.icon_toright); //进入详情标志
            holder.image = (ImageView) convertView.findViewById(R.id.img_gift);//图标
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read from the list held by ArrayAdapter, so its add or clear calls change the rows shown
        // here.
        ExchangeHistoryActivity.CriditsOrder c = getItem(position);
        holder.title.setText(c.title);
        holder.price.setText(c.total);
        // The exchange time gets a fixed label prefix; the title and total are shown as given.
        holder.time.setText("兑换时间："+c.create_time);
        // Loaded on every bind so a recycled row switches to this item's image.
        ImageManager.getInstance().loadUrlImage(c.image_small,holder.image);
        return convertView;
    }


    private class ViewHolder {
        TextView title;
        TextView price;
        TextView time;
        IconTextView icon_cridits;
        IconTextView icon_toright;
        ImageView image;
    }
}
