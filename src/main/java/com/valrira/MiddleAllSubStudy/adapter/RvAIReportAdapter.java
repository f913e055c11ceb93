/*
 * Shows a report as a flat list that holds subject header rows and module rows, where each
 * TreeItem's view type picks the layout and holder. Headers set their spacing, background and
 * expand/collapse label. A collapsed subject shows the header and only its first module. Clicking
 * the toggle inserts or removes the remaining modules directly in mList and notifies the
 * RecyclerView of that range. The header's current index is found again by uuid at click time.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.ReportListData;
import com.valrira.MiddleAllSubStudy.bean.TreeItem;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.List;

public class RvAIReportAdapter extends BaseRvAdapter<TreeItem<ReportListData>, RecyclerView.ViewHolder> {

    /**
     * These values must match what TreeItem.getViewType returns for headers and modules; both
     * onCreateViewHolder and onBindViewHolder branch on them.
     */
    public static final int SUBJECT_FLAG = 1;
    public static final int MODULE_FLAG = 2;

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    public RvAIReportAdapter(Context mContext, List<TreeItem<ReportListData>> list) {
        super(mContext, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Unknown view types fall back to the subject header layout and ParentViewHolder.
        switch (viewType) {
            case SUBJECT_FLAG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_ai_practice_subject_report, parent, false);
                return new ParentViewHolder(view);
            case MODULE_FLAG:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_ai_practice_module_report, parent, false);
                return new ChildViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_ai_practice_subject_report, parent, false);
                return new ParentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any type other than SUBJECT_FLAG is bound as a module row, so the holder cast depends on
        // onCreateViewHolder having built the matching holder type.
        if (getItemViewType(position) == SUBJECT_FLAG) {
            handlerParentView(position, (ParentViewHolder) holder);
        } else {
            handlerChildView(position, (ChildViewHolder) holder);
        }
    }

    private void handlerParentView(int position, ParentViewHolder holder) {
        // The first header sits flush at the top, and later headers get a 16dp top gap that
        // separates the subject groups.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = DensityUtil.dip2px(mContext, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin = DensityUtil.dip2px(mContext, 16);
        }
        TreeItem parentTreeData = mList.get(position);
        StringUtils.setLetterSpace(holder.tvSubject, 0.3f);
        String subjectName = ((ReportListData) parentTreeData.getData()).getName();
        holder.tvSubject.setText(subjectName);
        // Known subject names each select their own background drawable, and any other name uses
        // the same drawable as the first case.
        switch (subjectName) {
            case "小学数学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_pm_bg);
                break;
            case "初中数学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_mm_bg);
                break;
            case "高中数学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_hm_bg);
                break;
            case "语文":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_chinese_bg);
                break;
            case "英语":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_english_bg);
                break;
            case "物理":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_physics_bg);
                break;
            case "化学":
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_chemistry_bg);
                break;
            default:
                holder.itemView.setBackgroundResource(R.drawable.shape_ai_report_pm_bg);
                break;
        }

        // The label and icon are set from the stored expand flag on every bind, because recycled
        // holders keep the state of an earlier row.
        if (parentTreeData.isExpand()) {
            holder.tvExpandCollapse.setText("收起全部");
            holder.itvExpandCollapse.setText(R.string.up_triangle);
        } else {
            holder.tvExpandCollapse.setText("展开全部");
            holder.itvExpandCollapse.setText(R.string.down_triangle);
        }

        // A subject with exactly one module has nothing more to reveal, so its toggle is hidden. A
        // null children list leaves the toggle visible.
        if (parentTreeData.getChildrenList() != null && parentTreeData.getChildrenList().size() == 1) {
            holder.llExpandCollapse.setVisibility(View.GONE);
        } else {
            holder.llExpandCollapse.setVisibility(View.VISIBLE);
        }

        holder.llExpandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is looked up again at click time rather than taken from the bind-time
                // position, because other groups expanding or collapsing above this header shift
                // it.
                int location = getCurrentPosition(parentTreeData.getUuid());
                if (parentTreeData.isExpand()) {
                    parentTreeData.setExpand(false);
                    holder.tvExpandCollapse.setText("展开全部");
                    holder.itvExpandCollapse.setText(R.string.down_triangle);
                    // Collapsing keeps the header at location and the first module at location+1,
                    // and removes the rest. For example, with the header at 3 and 4 modules,
                    // subList(5, 8) clears indices 5, 6 and 7.
                    mList.subList(location + 2, location + parentTreeData.getChildrenList().size() + 1).clear();
                    // The removed count is children minus one (3 in the example above), which
                    // matches the range just cleared from mList.
                    notifyItemRangeRemoved(location + 2, parentTreeData.getChildrenList().size() - 1);
                } else {
                    parentTreeData.setExpand(true);
                    holder.tvExpandCollapse.setText("收起全部");
                    holder.itvExpandCollapse.setText(R.string.up_triangle);
                    // Expanding takes every module after the first, since the first module is
                    // always present right after the header.
                    List addList = parentTreeData.getChildrenList().subList(1,
                            parentTreeData.getChildrenList().size());
                    // The modules are inserted at location+2, just after the first module, so the
                    // collapse arithmetic stays valid for the next toggle.
                    mList.addAll(location + 2, addList);
                    notifyItemRangeInserted(location + 2, addList.size());
                }
            }
        });
    }

    private void handlerChildView(int position, ChildViewHolder holder) {

        TreeItem<ReportListData> treeItem = mList.get(position);
        ReportListData data = treeItem.getData();
        if (data != null) {
            String moduleName = data.getName();
            // The label is the module name alone, or "parentName moduleName" when the item has a
            // parent whose data is present.
            TreeItem parentBean = treeItem.getParentBean();
            holder.tvSubjectModule.setText(moduleName);
            if (parentBean != null) {
                ReportListData parentData = (ReportListData) parentBean.getData();
                if (parentData != null) {
                    holder.tvSubjectModule.setText(parentData.getName() + " " + moduleName);
                }
            }
            // Appending an empty string turns the number into text before it is shown.
            holder.tvPracticedNum.setText(data.getNumber() + "");
            holder.tvPracticedRate.setText(data.getRate());
        }
    }

    /**
     * 获取当前position
     */
    protected int getCurrentPosition(String uuid) {
        // This is a linear scan that matches uuids ignoring case. It returns the first match or -1
        // when no item has that uuid.
        for (int index = 0; index < mList.size(); index++) {
            if (uuid.equalsIgnoreCase(mList.get(index).getUuid())) {
                return index;
            }
        }
        return -1;
    }


    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectModule;
        TextView tvPracticedNum;
        TextView tvPracticedRate;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubject;
        TextView tvExpandCollapse;
        IconTextView itvExpandCollapse;
        LinearLayout llExpandCollapse;

        ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
