/*
 * Connects ExchangeHistoryActivity to its layout. It stores the crl_refresh and tv_right views in
 * the activity's fields and routes clicks on tv_right to showPop and clicks on icon_back to back.
 * The one-argument constructor searches from the window's decor view. unbind clears the two fields
 * and removes both click listeners.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  private ExchangeHistoryActivity target;

  private View view2131296562;

  private View view2131297695;

  public ExchangeHistoryActivity_ViewBinding(ExchangeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    // Lookup throws if tv_right is missing. The same view is both stored in the field and given
    // the showPop click handler.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'showPop'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", IconTextView.class);
    view2131297695 = view;
    // DebouncingOnClickListener drops a repeat click that comes in quick succession, so showPop is
    // not called twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'back'");
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeHistoryActivity target = this.target;
    // The null target marks a finished unbind, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crlRefresh = null;
    target.tv_right = null;

    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
