/*
 * Fills a list with video entries, one row per OndemadVideoBean, showing its image, title and
 * expiry time. getView reuses rows through a ViewHolder stored in each view's tag. upData swaps in
 * a new list and redraws.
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

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.OndemadVideoBean;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class OndemandVideoListAdapter extends BaseAdapter {
    private Context mContext;
    private List<OndemadVideoBean> mList;
    private TokenStore mTokenStore;

    public OndemandVideoListAdapter(Context context,final List<OndemadVideoBean> list){
        mContext =context;
        mList =list;
        mTokenStore = TokenStore.getTokenStore();
    }

    @Override
    public int getCount() {
        return mList == null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated against parent without being attached, and its holder is stored in
        // the tag. A reused row gets its holder back from the tag, which works because every row
        // passes through this branch first.
        if(convertView ==  null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ondemand_video_list_item_layout,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        OndemadVideoBean bean = mList.get(position);
        ImageManager.getInstance().loadUrlImage(bean.getImg(),holder.ivVideoPic,107,67);
        holder.tvVideoName.setText(bean.getTitle());
        holder.tvExpireTime.setText(DateUtils.transformTimeNoSec(bean.getExpire_time()));
        // Only the last row gets 18dp of bottom padding. Every other row is reset to 0 because a
        // reused view may still carry that padding; for example, with 5 items only position 4 is
        // padded.
        if(position == mList.size()-1){
            holder.llContainer.setPadding(0, 0, 0,
                    DensityUtil.dip2px(mContext,18));
        }else{
            holder.llContainer.setPadding(0, 0, 0,
                    0);
        }
        return convertView;
    }
    /**
     * Keeps the given list reference, so later changes the caller makes to that list appear on the
     * next redraw.
     */
    public void upData(List<OndemadVideoBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }
    static class ViewHolder{
        LinearLayout llContainer;
        ImageView ivVideoPic;
        TextView tvVideoName;
        TextView tvExpireTimeEnd;
        TextView tvExpireTime;
        TextView tvExpireTimeFore;
        /**
         * ButterKnife.bind fills these fields from the row view, and binding fails if any required
         * id is missing.
         */
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
