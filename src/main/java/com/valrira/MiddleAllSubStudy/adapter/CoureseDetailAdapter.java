/*
 * RecyclerView adapter for a course's videos. Each row shows a 1-based number with the title, the
 * exercise count, and a button that reports the row's layout position to the listener given to
 * setClickListener. The items live in the base class's list, which the constructor also points the
 * local mList at. Rows get margins by place: the first gets 15dp top and 5dp bottom, the last 15dp
 * bottom, and the rest none.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.VideoDetailBean;
import com.belrovio.loginlib.utils.DensityUtil;

import java.util.List;

/**
 * This field is the base class's own copy of the caller's list, the one that getItemCount and
 * upData use, so rows are bound from the list that is counted.
 */
public class CoureseDetailAdapter extends BaseRvAdapter<VideoDetailBean.VideosBean,CoureseDetailAdapter.ViewHolder> {
    private List<VideoDetailBean.VideosBean> mList;
    /**
     * Must be set before any button is tapped, since the click handler calls it without a null
     * check.
     */
    public ItemClickListener mListener;


    /**
     * The raw List accepts any list; the base constructor copies its items, so later changes to
     * the caller's list are not shown.
     */
    public CoureseDetailAdapter(Context mContext, List mList) {
        super(mContext, mList);
        this.mList=super.mList;
    }

    @Override
    public CoureseDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row's layout_ attributes
        // resolve against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_course_detail,parent,false);
        return new CoureseDetailAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CoureseDetailAdapter.ViewHolder holder, int position) {
        VideoDetailBean.VideosBean bean = ((List<VideoDetailBean.VideosBean>)mList).get(position);
        // Numbering is position+1, so the third row reads "3、" before its title.
        holder.title.setText((position+1) + "、" + bean.getTitle());
        holder.total.setText("共" + bean.getQuestion_num() + "道练习题");
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at tap time reports the row's current place, not the
                // position it had when it was bound.
                int pos = holder.getLayoutPosition();
                mListener.onItemClickListentr(holder.itemView,pos);
            }
        });
        // Ends are found by object identity, so a bean object stored at index 0 gets the first-row
        // margins wherever it appears. getItemCount()-1 is the last list index only while no
        // header is set.
        if(bean==((List<VideoDetailBean.VideosBean>)mList).get(0)){//第一个item设置边距
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DensityUtil.dp2px(mContext,15),0,DensityUtil.dp2px(mContext,5));
            holder.rl.setLayoutParams(lp);
        }else{
                if(bean==((List<VideoDetailBean.VideosBean>)mList).get(getItemCount()-1)){//最后一个item设置边距
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,0,0,DensityUtil.dp2px(mContext,15));
                    holder.rl.setLayoutParams(lp);
                }else{
                    // Middle rows get fresh params with no margins, clearing first- or last-row
                    // margins a recycled holder still carries.
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
                    holder.rl.setLayoutParams(lp);
                }
            }

        }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView total;
        Button button;
        RelativeLayout rl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills title, total, button and rl from itemView through
            // CoureseDetailAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }

    }
    /**
     * This takes the class's own ItemClickListener and stores it in mListener; it overloads the
     * base setClickListener, whose listener field stays unset.
     */
    public void setClickListener(ItemClickListener listener){
        this.mListener=listener;
    }

    public interface ItemClickListener{
        void onItemClickListentr(View view,int pos);
    }
}
