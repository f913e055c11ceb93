/*
 * Shows lottery entries in a ListView, each row with a nickname, the prize text and a circular
 * avatar. ArrayAdapter holds the entries. getView inflates a row only when no recycled view is
 * passed in and caches its three views in a holder tag. It then fills them from the item at that
 * position, loading the avatar through the shared ImageManager instance.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.LotteryListBean;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class MyListViewLotteryAdapter extends ArrayAdapter<LotteryListBean.LotlistBean> {
    private Context context;

    public MyListViewLotteryAdapter(Context context, List<LotteryListBean.LotlistBean> dataArrays) {
        super(context, 0, dataArrays);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A recycled row arrives with its holder already in the tag, so the three findViewById
        // lookups run once per inflated row.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_lotteryuser,null);
            viewHolder.nick=(TextView)convertView.findViewById(R.id.tv_nick);
            viewHolder.prize=(TextView)convertView.findViewById(R.id.tv_lottery);
            viewHolder.avatar=(ImageView)convertView.findViewById(R.id.avatar);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        LotteryListBean.LotlistBean entity=getItem(position);
        viewHolder.nick.setText(entity.getNick());
        viewHolder.prize.setText(entity.getLottery());
        // The avatar is requested on every bind, not only when the row is created, because a
        // recycled row must show the current entry's picture.
        ImageManager.getInstance().loadCircleImage(entity.getAvatar(),viewHolder.avatar);
        return convertView;
    }
    private class ViewHolder{
        TextView nick;
        TextView prize;
        ImageView avatar;
    }
}
