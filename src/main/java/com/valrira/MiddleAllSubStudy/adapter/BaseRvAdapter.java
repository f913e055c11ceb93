/*
 * Base for RecyclerView adapters that holds its own item list, an optional header view, an image
 * loader and a click listener for subclasses. When a header is set it takes adapter position 0, so
 * the count is one more than the list. Only upData, addOneDataLast and the two *AndUpdata methods
 * notify the RecyclerView; the other list helpers need a notify call afterwards.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.valrira.MiddleAllSubStudy.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的适配器基类
 */
public abstract class BaseRvAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts empty; the second constructor copies the caller's items into it, so later edits to
     * the caller's list are not seen here.
     */
    protected List<E> mList =new ArrayList<>();
    protected ItemClickListener listener;
    protected ImageManager mImageManager;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    public View mHeaderView;


    public BaseRvAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mImageManager=ImageManager.getInstance();
    }

    public BaseRvAdapter(Context mContext, List<E> mList){
        this(mContext);
        this.mList.addAll(mList);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is TYPE_NORMAL; with one, only position 0 is TYPE_HEADER.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // A header adds one row: five items plus a header give a count of 6.
        return mHeaderView == null ?mList.size():mList.size()+1;
    }

    public void upData(List<E> mList){
        clearAll();
        addALL(mList);
        notifyDataSetChanged();
    }

    public void addALL(List<E> mlist){
        // Null or empty input is ignored, so upData(null) just clears the list.
        if(mlist==null||mlist.size()==0){
            return;
        }
        this.mList.addAll(mlist);
    }
    public void addALLInFirst(List<E> mlist){
        if(mlist==null||mlist.size()==0){
            return;
        }
        this.mList.addAll(0,mlist);
    }

    public void addOneDataLast(E e){
        mList.add(e);
        // Notifies at the item's list index, e.g. 3 after a fourth item is added.
        notifyItemInserted(mList.size()-1);
    }

    public void addAllAndUpdata(List<E> mlist) {
        addALL(mlist);
        notifyDataSetChanged();
    }

    public void addAllInFirstAndUpdata(List<E> mlist){
        addALLInFirst(mlist);
        notifyDataSetChanged();
    }
    public void clearAll() {
        mList.clear();
    }
    public List<E> getData(){
        return mList;
    }

    public void add(E E){
        this.mList.add(E);
    }

    public void remove(E E){
        this.mList.remove(E);
    }

    public void setClickListener(ItemClickListener listener){
        this.listener=listener;
    }
    public interface ItemClickListener{
        void onItemClickListner(View view,int pos);
    }

    class Holder extends RecyclerView.ViewHolder{

        public Holder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
        }
    }

    /**
     * Setting the header does not notify, though getItemCount changes at once.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }
    public View getHeaderView(){
        return mHeaderView;
    }


}
