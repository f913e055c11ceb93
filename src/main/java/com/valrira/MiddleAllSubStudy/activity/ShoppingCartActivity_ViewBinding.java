/*
 * Binds each @BindView field of ShoppingCartActivity to its view and clears them again, following
 * Butter Knife's Unbinder contract. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root view. Each lookup goes through a findRequired
 * call, which fails with the quoted field name in its message when an id is missing or the view
 * has the wrong type. unbind works only once: it nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ShoppingCartActivity target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Passes the decor view, so lookups search the whole window, which needs the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // Bound as a plain View, so no type check is made for this field.
    target.textViewShoppingcartLine2 = Utils.findRequiredView(source, R.id.textView_shoppingcart_line2, "field 'textViewShoppingcartLine2'");
    target.ivSelectall = Utils.findRequiredViewAsType(source, R.id.iv_selectall, "field 'ivSelectall'", ImageView.class);
    target.tvSelectall = Utils.findRequiredViewAsType(source, R.id.tv_selectall, "field 'tvSelectall'", TextView.class);
    target.relativelayoutShoppingcartSelectAll = Utils.findRequiredViewAsType(source, R.id.relativelayout_shoppingcart_selectAll, "field 'relativelayoutShoppingcartSelectAll'", RelativeLayout.class);
    target.tvAccounts = Utils.findRequiredViewAsType(source, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relativelayoutShoppingcartBottomBar = Utils.findRequiredViewAsType(source, R.id.relativelayout_shoppingcart_bottomBar, "field 'relativelayoutShoppingcartBottomBar'", RelativeLayout.class);
    target.rvActivityShoppingcart = Utils.findRequiredViewAsType(source, R.id.rv_activity_shoppingcart, "field 'rvActivityShoppingcart'", RecyclerView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.frameLayoutShoppingcartNoCourse = Utils.findRequiredViewAsType(source, R.id.frameLayout_shoppingcart_noCourse, "field 'frameLayoutShoppingcartNoCourse'", FrameLayout.class);
    target.activityMshopingCart = Utils.findRequiredViewAsType(source, R.id.activity_mshoping_cart, "field 'activityMshopingCart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topbar = null;
    target.textViewShoppingcartLine2 = null;
    target.ivSelectall = null;
    target.tvSelectall = null;
    target.relativelayoutShoppingcartSelectAll = null;
    target.tvAccounts = null;
    target.tvPrice = null;
    target.tvDelete = null;
    target.relativelayoutShoppingcartBottomBar = null;
    target.rvActivityShoppingcart = null;
    target.tvBlank = null;
    target.frameLayoutShoppingcartNoCourse = null;
    target.activityMshopingCart = null;
  }
}
