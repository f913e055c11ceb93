/*
 * Shows grade names as rows and marks at most one of them, the row at checkPos, as selected.
 * Callers read and change the selection by position, and each change redraws every row. Row
 * spacing comes from a per-position top margin set during binding.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.GradeChooseBean;
import com.belrovio.loginlib.utils.DensityUtil;

import java.util.List;

public class RvGradePopAdapter extends BaseRvAdapter<GradeChooseBean,RvGradePopAdapter.ViewHolder> {

    /**
     * The value -1 means nothing is selected, since no row has a negative position.
     */
    private int checkPos=-1;

    public int getCheckPos() {
        return checkPos;
    }

    public void setCheckPos(int checkPos) {
        this.checkPos = checkPos;
        // Rebinds every row, because both the previously selected row and the newly selected one
        // need their state changed.
        notifyDataSetChanged();
    }

    public RvGradePopAdapter(Context context, List<GradeChooseBean> mList) {
        super(context, mList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_grade_simple_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GradeChooseBean data = mList.get(position);
        holder.tv.setText(data.getGradeName());
        // Positions 0, 1 and 2 get no top margin, and every later row gets 34dp converted to
        // pixels. Both branches assign the margin because a recycled view keeps the layout params
        // of its previous row.
        if (position==0||position==1||position==2){
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).topMargin=DensityUtil.dip2px(mContext,0);
        }else{
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).topMargin=DensityUtil.dip2px(mContext,34);
        }
        // For example, with checkPos 4 only the row at position 4 is selected, and after
        // setCheckPos(-1) none is.
        if (checkPos == position){
            holder.tv.setSelected(true);
        }else{
            holder.tv.setSelected(false);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
