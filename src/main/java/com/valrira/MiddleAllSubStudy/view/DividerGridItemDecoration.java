/*
 * getItemOffsets reserves a gap right of and below each cell, and onDraw paints the divider
 * drawable into those gaps; both use the same last-row and last-column tests, so lines and gaps
 * match. The span count comes from a GridLayoutManager or StaggeredGridLayoutManager, and any
 * other layout manager counts as one column. Row and column are worked out from adapter position
 * and span count alone. Without a divider drawable in the theme, no gaps are reserved and nothing
 * is drawn.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Draws the theme's list divider (android:listDivider) between the cells of a grid: a line under
 * every cell except those in the last row, and a line right of every cell except those in the
 * last column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // The TypedArray is recycled as soon as the drawable has been read from it.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        // The total comes from the adapter, not the visible children, so the last-row test holds
        // while only some rows are on screen.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            // With 3 columns, positions 2, 5 and 8 are last in their rows.
            boolean lastColumn = (position + 1) % spanCount == 0;
            // Horizontal line under the cell, running under the vertical line too.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : dividerWidth());
            // Starts at the cell's outer bottom edge, inside the gap getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            if (!isLastRow(position, spanCount, itemCount)) {
                mDivider.setBounds(left, top, right, top + dividerHeight());
                mDivider.draw(c);
            }
            // Vertical line right of the cell.
            int vTop = child.getTop() - params.topMargin;
            int vBottom = child.getBottom() + params.bottomMargin;
            int vLeft = child.getRight() + params.rightMargin;
            if (!lastColumn) {
                mDivider.setBounds(vLeft, vTop, vLeft + dividerWidth(), vBottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean lastRow = isLastRow(position, spanCount, childCount);
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The right gap is one divider width and the bottom gap one divider height, each zero at
        // the last column or row.
        outRect.set(0, 0, lastColumn ? 0 : dividerWidth(), lastRow ? 0 : dividerHeight());
    }

    private int dividerWidth() {
        // At least 1 px, because a drawable with no intrinsic size, such as a plain colour,
        // reports -1.
        return Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    private int dividerHeight() {
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // With one column, (position + 1) % 1 is always 0, so every cell is last in its row and no
        // vertical lines are drawn.
        return 1;
    }

    private boolean isLastRow(int position, int spanCount, int childCount) {
        // With 7 items in 3 columns the rows are 0-2, 3-5 and 6, so items 6.. are the last row.
        int rest = childCount % spanCount;
        // When the count divides evenly, the last row is full: 6 items in 3 columns give rows
        // starting at 0 and 3, so items 3 and up are last.
        int firstOfLastRow = childCount - (rest == 0 ? spanCount : rest);
        return position >= firstOfLastRow;
    }
}
