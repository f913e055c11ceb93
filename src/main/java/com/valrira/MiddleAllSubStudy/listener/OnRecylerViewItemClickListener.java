/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. Each touch event
 * the RecyclerView passes in is fed to a gesture detector. The detector's listener finds the child
 * view under the tap or press and hands its ViewHolder to onItemClick or onItemLongClick. Both
 * hooks are empty here, so subclasses override them to react. Interception always returns false,
 * so scrolling and the child views keep receiving their events.
 */
package com.valrira.MiddleAllSubStudy.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnRecylerViewItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    public RecyclerView recyclerView;

    public OnRecylerViewItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector is bound to the list's own context and reports gestures to the inner
        // listener below.
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returns false so the RecyclerView never takes over the gesture, and the detector only
        // observes it.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on padding or empty space finds no child view and is ignored.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemClick(viewHolder);
            }
            // Returning true marks the tap as handled by the detector. The RecyclerView is
            // unaffected, since interception returns false.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press outside any child is ignored in the same way as a tap.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemLongClick(viewHolder);
            }
        }
    }

    /**
     * Empty hook that subclasses override to handle a tap on an item.
     */
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

    }


}
