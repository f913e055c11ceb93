// Stand-in for the CanRefresh library's classic header/footer
// (com.canyinghao.canrefresh.classic.RotateRefreshView), which cannot be had: a small working
// replacement built in code (no resources): a spinner that turns while loading and a status line.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefresh;

public class RotateRefreshView extends FrameLayout implements CanRefresh {
    private final ProgressBar progress;
    private final TextView text;
    private boolean isHeader = true;

    public RotateRefreshView(Context context) {
        this(context, null);
    }

    public RotateRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        row.addView(progress);
        text = new TextView(context);
        text.setPadding(pad / 2, 0, 0, 0);
        row.addView(text);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onReset();
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {
        isHeader = isHeaderOrFooter;
        onReset();
    }

    @Override
    public void onPrepare() {
        progress.setVisibility(View.GONE);
        text.setText(isHeader ? "下拉刷新" : "上拉加载更多");
    }

    @Override
    public void onReset() {
        progress.setVisibility(View.GONE);
        text.setText(isHeader ? "下拉刷新" : "上拉加载更多");
    }

    @Override
    public void onComplete() {
        progress.setVisibility(View.GONE);
        text.setText(isHeader ? "刷新完成" : "加载完成");
    }

    @Override
    public void onRelease() {
        progress.setVisibility(View.VISIBLE);
        text.setText(isHeader ? "正在刷新..." : "正在加载...");
    }

    @Override
    public void onPositionChange(float y) {
        if (y >= 1) {
            text.setText(isHeader ? "释放立即刷新" : "释放立即加载");
        } else {
            text.setText(isHeader ? "下拉刷新" : "上拉加载更多");
        }
    }

    @Override
    public void onReleaseNoEnough(float y) {
        progress.setVisibility(View.GONE);
    }
}
