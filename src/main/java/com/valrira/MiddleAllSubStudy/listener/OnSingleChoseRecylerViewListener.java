package com.valrira.MiddleAllSubStudy.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps one selected item in a RecyclerView. Each tap clears the previous holder's selected state,
 * selects the tapped item's view and records its layout position, which stays -1 until the first
 * tap.
 */
public class OnSingleChoseRecylerViewListener extends OnRecylerViewItemClickListener {
    private RecyclerView.ViewHolder oldHolder;
    public int selectPosition=-1;

    public OnSingleChoseRecylerViewListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
        if (oldHolder!=null){
            oldHolder.itemView.setSelected(false);
        }
        //changing view is selected (its boolean value)
        viewHolder.itemView.setSelected(true);
        //getting current child's layout position
        selectPosition = viewHolder.getLayoutPosition();
        // Kept so the next tap can deselect it. Tapping the same item again deselects and then
        // reselects it, so it stays selected.
        oldHolder = viewHolder;
    }
}
