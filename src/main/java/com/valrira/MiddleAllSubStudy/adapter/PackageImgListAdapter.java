/*
 * Shows a list of already-decoded bitmaps, each in a row sized to that bean's own width and
 * height. Rows are reused through a ViewHolder kept in each view's tag. upData swaps in a new
 * list, and recycleBitmap frees the bitmaps once the list is no longer needed.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.LongImageInfoBean;

import java.util.List;

public class PackageImgListAdapter extends BaseAdapter {
    private Context mContext;
    private List<LongImageInfoBean> imageList;

    public PackageImgListAdapter(Context context,List<LongImageInfoBean> list){
        mContext = context;
        imageList = list;
    }

    @Override
    public int getCount() {
        return imageList == null?0:imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // Inflated with no parent, so the root layout params from the row's XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.package_img_adapter_layout,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        LongImageInfoBean bean = imageList.get(position);
        // The size is written into the ImageView's existing layout params in pixels before the
        // bitmap is set, for example 720 and 1280 for a 720 by 1280 bean.
        holder.ivDisplay.getLayoutParams().width = bean.getImageWidth();
        holder.ivDisplay.getLayoutParams().height = bean.getImageHeight();
        holder.ivDisplay.setImageBitmap(bean.getBitmap());
        return convertView;
    }
    public void upData(List<LongImageInfoBean> list){
        this.imageList = list;
        notifyDataSetChanged();
    }
    /**
     * Recycles every bitmap and drops the list, after which getCount returns 0. These rows must
     * not be drawn again until upData supplies new bitmaps, because a recycled bitmap cannot be
     * drawn.
     */
    public void recycleBitmap(){
        if(imageList != null){
            for(LongImageInfoBean bean:imageList) {
                bean.getBitmap().recycle();
            }
            imageList = null;
        }
        // System.gc only asks for a collection, and it runs whether or not there was a list to
        // free.
        System.gc();
    }
    static class ViewHolder{
        ImageView ivDisplay;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
