/*
 * Fills FindFragment's view fields by looking up ids in the inflated source view, failing fast if
 * a required view is missing or of the wrong type. The rl_header_right container is also wired to
 * call showPop on click. unbind clears those fields and the click listener, and a second call
 * throws.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View viewRlHeaderRight;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlCourse'", RecyclerView.class);
    target.tvChangeSub = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvChangeSub'", TextView.class);
    // One lookup serves both the rlChangeSub field and the click handler, and castView checks that
    // it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_header_right, "field 'rlChangeSub' and method 'showPop'");
    target.rlChangeSub = Utils.castView(view, R.id.rl_header_right, "field 'rlChangeSub'", RelativeLayout.class);
    viewRlHeaderRight = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so fast double
    // taps call showPop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_find_main, "field 'scrollView'", NestedScrollView.class);
    target.mask = Utils.findRequiredView(source, R.id.view_find_mask, "field 'mask'");
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_find_banner, "field 'banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // The target is nulled on the first call, so calling unbind twice raises this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCourse = null;
    target.tvChangeSub = null;
    target.rlChangeSub = null;
    target.scrollView = null;
    target.mask = null;
    target.viewStatusBar = null;
    target.banner = null;

    viewRlHeaderRight.setOnClickListener(null);
    viewRlHeaderRight = null;
  }
}
