/*
 * Lists invited users with a nickname and a round avatar for each UserInfoBean. The ImageManager
 * instance is fetched once in the constructor and reused on every bind. getView reuses rows
 * through a holder kept in the view tag and writes both the nickname and the avatar on every call.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.AppShareBean;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.List;

public class ListViewUserAdapter extends BaseAdapter {
    /**
     * The caller's list, kept by reference; the row count follows its current size.
     */
    private List<AppShareBean.UserInfoBean> list;
    private Context context;
    private ImageManager imageManager;
    public ListViewUserAdapter( Context context,List<AppShareBean.UserInfoBean> list) {
        this.context = context;
        this.list = list;
        imageManager = ImageManager.getInstance();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_inviteuser, null);
            holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.img_avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppShareBean.UserInfoBean userInfoBean = list.get(position);
        holder.tv_nick.setText(userInfoBean.nick);
        // Requested on every bind so a recycled row switches to this user's avatar.
        imageManager.loadCircleImage(userInfoBean.avatar,holder.img_avatar);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_nick;
        ImageView img_avatar;
    }
}
