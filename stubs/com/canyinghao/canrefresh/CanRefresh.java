// Stand-in for the CanRefresh pull-to-refresh library (com.canyinghao.canrefresh), which cannot be
// had: the header/footer contract that CanRefreshLayout drives.
package com.canyinghao.canrefresh;

/** A header or footer view of CanRefreshLayout, told about the stages of a pull. */
public interface CanRefresh {
    /** true for the header above the content, false for the footer below it. */
    void setIsHeaderOrFooter(boolean isHeaderOrFooter);

    /** A pull has begun. */
    void onPrepare();

    /** The view is hidden again after a pull. */
    void onReset();

    /** The refresh or load has finished. */
    void onComplete();

    /** Released far enough: the refresh or load starts now. */
    void onRelease();

    /** The pull distance changed; y is the distance divided by the view's height. */
    void onPositionChange(float y);

    /** Released before reaching the view's height: no refresh. */
    void onReleaseNoEnough(float y);
}
