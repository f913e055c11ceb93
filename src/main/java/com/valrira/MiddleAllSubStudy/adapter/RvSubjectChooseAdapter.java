/*
 * Shows the subjects passed to the constructor, one name per row, and marks a single position as
 * selected through the text view's selected state. setSelectPos only stores the position and waits
 * for some later refresh. setSelectPosAndUpdata stores it and redraws every item. getSelectPos
 * reads the current position back.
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
import com.valrira.MiddleAllSubStudy.bean.SubjectAndModuleBean;

import java.util.List;

/**
 科目选择adapter
 *
 */

public class RvSubjectChooseAdapter extends BaseRvAdapter<SubjectAndModuleBean.SubjectsBean, RvSubjectChooseAdapter.ViewHolder>{
    /**
     * Starts at 0, so the first subject shows as selected; a value outside the list leaves no row
     * selected.
     */
    private int selectPos = 0;

    public RvSubjectChooseAdapter(Context context, List<SubjectAndModuleBean.SubjectsBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated from the parent's context rather than the base class inflater.
        // Passing parent with attach false applies its layout parameters without adding the view
        // to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_subject_choose, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,  int position) {
        SubjectAndModuleBean.SubjectsBean subjectsBean = mList.get(position);
        holder.tv.setText(subjectsBean.getName());

        if(selectPos==position){
            // setSelected is set on every bind, in both branches, so recycled rows never keep a
            // stale highlight from another position.
            holder.tv.setSelected(true);
        }else{
            holder.tv.setSelected(false);
        }
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
    public void setSelectPosAndUpdata(int selectPos) {
        this.selectPos = selectPos;
        this.notifyDataSetChanged();
    }
    public int getSelectPos() {
        return selectPos;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
