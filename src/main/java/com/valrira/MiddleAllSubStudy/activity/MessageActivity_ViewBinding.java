/*
 * Connects MessageActivity's view fields to the views in its layout and routes their clicks, using
 * ButterKnife's helper methods. The constructor looks up each view by id under the source view,
 * casts it and stores it on the activity. On four of the views it installs a debouncing listener
 * that forwards the click to MessageActivity.onClick. unbind reverses this: it nulls every field
 * on the activity and removes those listeners, and it may be called only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.SwipeMenuRecyclerView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Views that got a click listener are kept so unbind can remove it.
   */
  private View view2131296387;

  private View view2131296362;

  private View view2131296343;

  private View view2131296813;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set for the
   * required lookups to succeed.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvMessage'", SwipeMenuRecyclerView.class);
    // MessageActivity.onClick has no branch for this id. Select-all changes are handled by the
    // listener set in bindListener.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    view2131296387 = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_readed, "field 'btnReaded' and method 'onClick'");
    target.btnReaded = Utils.castView(view, R.id.btn_readed, "field 'btnReaded'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only looked up; it gets no listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The forwarded click lands in MessageActivity.onClick, which handles only the delete and
    // mark-read ids.
    view = Utils.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn' and method 'onClick'");
    target.layoutBtn = Utils.castView(view, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityMessage = Utils.findRequiredViewAsType(source, R.id.activity_message, "field 'activityMessage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.crlRefresh = null;
    target.rvMessage = null;
    target.cbAll = null;
    target.btnReaded = null;
    target.btnDelete = null;
    target.view = null;
    target.layoutBtn = null;
    target.activityMessage = null;

    // Detaching the listeners drops their references to the activity.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
