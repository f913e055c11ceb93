/*
 * Lists a subject's modules, showing each module's name and marking the row at selectPos as
 * selected. setSelectPos only records the position, while setSelectPosAndUpdata also redraws every
 * row. A caller changing the selection after the list is displayed therefore needs the latter, or
 * a notify of its own.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.SubjectAndModuleBean;

import java.util.List;

public class RvModuleChooseAdapter extends BaseRvAdapter<SubjectAndModuleBean.SubjectsBean.ModulesBean, RvModuleChooseAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first module is highlighted until a caller changes it.
     */
    private int selectPos=0;

    public RvModuleChooseAdapter(Context context, List<SubjectAndModuleBean.SubjectsBean.ModulesBean> list) {
        super(context, list);
    }

    @Override
    public RvModuleChooseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_module_choose, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RvModuleChooseAdapter.ViewHolder holder, int position) {
        SubjectAndModuleBean.SubjectsBean.ModulesBean modulesBean = mList.get(position);
        holder.tv.setText(modulesBean.getName());
        // Both branches set the state, because a recycled holder keeps the selected flag from its
        // previous row. With selectPos 2, only row 2 is selected.
        if(selectPos == position){
            holder.tv.setSelected(true);
        }else {
            holder.tv.setSelected(false);
        }
    }
    public void setSelectPos(int selectPos){
        this.selectPos=selectPos;
    }

    public void setSelectPosAndUpdata(int selectPos){
        this.selectPos=selectPos;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
