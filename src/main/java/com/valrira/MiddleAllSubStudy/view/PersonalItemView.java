/*
 * Builds a settings row entirely in code: a clickable horizontal LinearLayout holding a title, a
 * description and an arrow glyph, added in that order. The constructor fills the title from
 * android:text and the description from android:hint in the layout attributes. setTvDescribe later
 * replaces the description text.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings list: a title on the left (android:text in the layout), a description
 * on the right (set with setTvDescribe) and a "›" arrow. The row is clickable.
 */
public class PersonalItemView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvDescribe;

    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int pad = dp(15);
        // The 15dp side padding is used only when the layout set neither left nor right padding;
        // in that case top and bottom padding are also set to zero.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, 0, pad, 0);
        }
        // A minimum height already given by the layout is kept; 50dp is used only when none was
        // set.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(50));
        }

        CharSequence title = null;
        CharSequence describe = null;
        if (attrs != null) {
            // The indexes read below follow this array's order: 0 is text (the title) and 1 is
            // hint (the initial description).
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            title = a.getText(0);
            describe = a.getText(1);
            a.recycle();
        }

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(Color.parseColor("#FF333333"));
        tvTitle.setText(title);
        tvTitle.setSingleLine(true);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvDescribe = new TextView(context);
        tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDescribe.setTextColor(Color.parseColor("#FF999999"));
        tvDescribe.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvDescribe.setSingleLine(true);
        tvDescribe.setEllipsize(TextUtils.TruncateAt.END);
        tvDescribe.setText(describe);
        // Width 0 with weight 1 lets the description take all space left between the title and the
        // arrow, so long text is cut with an ellipsis instead of pushing the arrow off the row.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = dp(10);
        addView(tvDescribe, lp);

        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrow.setTextColor(Color.parseColor("#FFBBBBBB"));
        LayoutParams alp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        alp.leftMargin = dp(6);
        addView(arrow, alp);
    }

    /** Shows text on the right side of the row. */
    public void setTvDescribe(String describe) {
        tvDescribe.setText(describe);
    }

    private int dp(float v) {
        // Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before the cast, e.g.
        // 15dp at density 2.75 gives 41.25 + 0.5 = 41.75, so 41.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
