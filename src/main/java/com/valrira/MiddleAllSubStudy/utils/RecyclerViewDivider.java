/*
 * Reserves a strip after each RecyclerView item, below it in a vertical list and to its right in a
 * horizontal one, and paints a divider into that strip. getItemOffsets makes the room and onDraw
 * fills it, starting at the child's outer edge plus its margin, so both must use the same
 * thickness and skip the same items. The divider comes from a Drawable (the theme's listDivider or
 * a given resource) or from a solid-colour Paint. A non-null mPaint switches the offset from the
 * drawable's intrinsic height to mDividerHeight and allows the header item to be skipped.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 类说明：自定义RecyclerView 分割线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Thickness in px of the drawn strip in either direction. It stays 1 with the two-argument
     * constructor, takes the drawable's intrinsic height with the resource constructor, and takes
     * the explicit value with the colour constructors.
     */
    private int mDividerHeight = 1;//分割线高度，默认为1px
    private int mOrientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    /**
     * Index 0 of the TypedArray read in the constructor maps to this single attribute.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;
    /**
     * Set only by the colour constructors. It is what getItemOffsets and drawVertical test to
     * choose mDividerHeight and to apply hasHeader.
     */
    private Paint mPaint;
    private int mDividerWidth;
    /**
     * Takes effect only together with mPaint in vertical mode: adapter position 0 then gets
     * neither an offset nor a divider.
     */
    private boolean hasHeader=false;

    /**
     * Rejects any orientation other than the two LinearLayoutManager constants, then loads the
     * theme's listDivider. The other constructors delegate here first, so mDivider holds this
     * theme drawable unless it is replaced.
     */
    public RecyclerViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled only after the drawable has been read from it.
        a.recycle();
    }

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Using the intrinsic height here makes the drawn strip match the offset, which also uses
        // the intrinsic height when mPaint is null.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The delegated call still loads the theme drawable, so mDivider stays set next to the
        // paint.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Same as the colour constructor, plus hasHeader, which only affects vertical offsets and dividers.
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor,boolean hasHeader) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
        this.hasHeader=hasHeader;
    }

    /**
     * Only the bottom inset (vertical) or the right inset (horizontal) is set. Example: with a
     * paint, height 2 and hasHeader true, position 0 gets 0 and position 1 gets a 2 px bottom
     * inset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            if (mPaint == null)
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            else {
                if(hasHeader){
                   // A view with no adapter position yields -1, which is not 0, so it still gets
                   // the inset.
                   int position=parent.getChildAdapterPosition(view);
                   if(position==0){
                       outRect.set(0, 0, 0, 0);
                   }else {
                       outRect.set(0, 0, 0, mDividerHeight);
                   }

                }else{
                    outRect.set(0, 0, 0, mDividerHeight);
                }

            }
        } else {
            // hasHeader plays no part here, so the first item keeps its right inset.
            if (mPaint == null)
                outRect.set(0, 0, mDivider.getIntrinsicHeight(), 0);
            else
                outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The strip spans the parent's width inside its left and right padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // Every attached child gets a divider, including the last. With zero
        // children the loop does not run.
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This skip must match the zero inset from getItemOffsets, otherwise a strip would be
            // drawn where no room was made.
            if (hasHeader && mPaint != null && parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            // Example: child bottom 200, bottom margin 8 and height 2 give a strip from 208 to
            // 210.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            // With the colour constructors, mDivider can still hold the theme drawable, so the
            // drawable and the rectangle both draw into the same bounds, with the paint drawn
            // last.
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        // As in the vertical case, every attached child gets a divider, including the last.
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child right 300, right margin 4 and height 1 give a strip from x 304 to
            // 305.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
