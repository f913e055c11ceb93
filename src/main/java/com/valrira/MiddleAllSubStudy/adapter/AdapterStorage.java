/*
 * Builds ListView rows for storage volumes. Each row shows a StorageBean's name, its formatted
 * total and available size, and a used-space progress bar. A mark is checked only for the volume
 * whose path equals storagePath. changePath moves that mark and redraws the list, and getView
 * recycles rows through a ViewHolder kept as the view tag.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.StorageBean;
import com.valrira.MiddleAllSubStudy.utils.cache.CacheManager;

import java.util.List;

public class AdapterStorage extends ArrayAdapter<StorageBean> {


    /**
     * Path of the selected volume, compared with each bean's path in getView. The constructor
     * replaces the "none" default; the value must not be null, since equals is called on it.
     */
    private String storagePath="none";
    public AdapterStorage(Context context, List<StorageBean> storageBeeanList,String storagePath) {
        super(context, 0, storageBeeanList);
        this.storagePath = storagePath;
    }
    public void changePath(String path) {
        // Redraws only when the path actually changes; passing the same path leaves the list
        // untouched.
        if (!storagePath.equals(path)) {
            storagePath = path;
            notifyDataSetChanged();
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_list_storage, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.TotalSize = (TextView) convertView.findViewById(R.id.tv_TotalSize);
            holder.AvaliableSize=convertView.findViewById(R.id.tv_AvaliableSize);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar_size);
            holder.image_mark=convertView.findViewById(R.id.image_mark);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StorageBean bean=getItem(position);
        holder.name.setText(bean.getStorageName());
        holder.TotalSize.setText("总容量："+CacheManager.getFormatSize(bean.getTotalSize()));
        holder.AvaliableSize.setText("可用容量："+CacheManager.getFormatSize(bean.getAvaSize()));
        // The mark is set in both branches, so a recycled row never keeps the previous row's mark.
        if(storagePath.equals(bean.getStoragePath())){
            holder.image_mark.setImageResource(R.drawable.geren_true);
        }
        else{
            holder.image_mark.setImageResource(R.drawable.geren_false);
        }
        // Sizes are cut to whole MiB by integer division. A total of 3,221,225,472 bytes with
        // 1,073,741,824 available gives max 3072 and progress 2048. Despite the names, useSize
        // holds the total and totalSize holds the used amount.
        long useSize = bean.getTotalSize()/(1024 * 1024);
        long totalSize = useSize - (bean.getAvaSize()/ (1024 * 1024));
        holder.progress.setMax((int) useSize);
        holder.progress.setProgress((int) totalSize);
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView TotalSize;
        TextView AvaliableSize;
        ProgressBar progress;
        ImageView image_mark;
    }
}
