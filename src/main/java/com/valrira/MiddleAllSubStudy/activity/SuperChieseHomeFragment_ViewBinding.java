/*
 * Connects SuperChieseHomeFragment's view fields to views found by id under a given root, and
 * nulls them in unbind. The caller must supply that root, because this class has no window-based
 * constructor. Binding must happen before the fragment reads any of these fields, and unbind may
 * run only once after that.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.WebViewCjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;

public class SuperChieseHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which uses its null state to reject a second call.
   */
  private SuperChieseHomeFragment target;

  public SuperChieseHomeFragment_ViewBinding(SuperChieseHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field text in the message, if the
    // id is absent under source or the view is of another type. Fields after the failing one stay
    // unset.
    target.ivServise = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivServise'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    target.rvSpecialPrice = Utils.findRequiredViewAsType(source, R.id.rv_specialprice, "field 'rvSpecialPrice'", RecyclerView.class);
    // The view with this id must be a RecyclerView for the type check to pass.
    target.rvExcellentCourse = Utils.findRequiredViewAsType(source, R.id.rl_excellent_course, "field 'rvExcellentCourse'", RecyclerView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    // The refresh header is looked up separately from crlRefresh, so both ids must be reachable
    // from source.
    target.crlRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'crlRefreshHeader'", WebViewCjktRefreshView.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearchBar'", RelativeLayout.class);
    // The declared type here is RelativeLayout, and the layout element must match it.
    target.llTopBarWithSearch = Utils.findRequiredViewAsType(source, R.id.ll_topbar_withsearch, "field 'llTopBarWithSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llMath = Utils.findRequiredViewAsType(source, R.id.ll_home_math, "field 'llMath'", LinearLayout.class);
    target.llChinese = Utils.findRequiredViewAsType(source, R.id.ll_home_chinese, "field 'llChinese'", LinearLayout.class);
    target.llChemistry = Utils.findRequiredViewAsType(source, R.id.ll_home_chemistry, "field 'llChemistry'", LinearLayout.class);
    target.llPhysics = Utils.findRequiredViewAsType(source, R.id.ll_home_physics, "field 'llPhysics'", LinearLayout.class);
    target.llEnglish = Utils.findRequiredViewAsType(source, R.id.ll_home_english, "field 'llEnglish'", LinearLayout.class);
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_home_package, "field 'llPackage'", LinearLayout.class);
    target.ivOneyuanBuy = Utils.findRequiredViewAsType(source, R.id.iv_oneyuanbuy, "field 'ivOneyuanBuy'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivPackageCashBack = Utils.findRequiredViewAsType(source, R.id.iv_package_cash_back, "field 'ivPackageCashBack'", ImageView.class);
    // Bound as a TextView, so the view under this id must be a TextView.
    target.tvCustomServiceNum = Utils.findRequiredViewAsType(source, R.id.iv_customer_service_num, "field 'tvCustomServiceNum'", TextView.class);
    target.ivPackageCashBackFloat = Utils.findRequiredViewAsType(source, R.id.iv_package_cash_back_float, "field 'ivPackageCashBackFloat'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuperChieseHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the fragment afterwards.
    this.target = null;

    // Any fragment code running after unbind sees null in all of these fields.
    target.ivServise = null;
    target.banner = null;
    target.rvFreeCourse = null;
    target.rvSpecialPrice = null;
    target.rvExcellentCourse = null;
    target.crlRefresh = null;
    target.crlRefreshHeader = null;
    target.rlSearchBar = null;
    target.llTopBarWithSearch = null;
    target.tvSearch = null;
    target.llMath = null;
    target.llChinese = null;
    target.llChemistry = null;
    target.llPhysics = null;
    target.llEnglish = null;
    target.llPackage = null;
    target.ivOneyuanBuy = null;
    target.appBarLayout = null;
    target.ivPackageCashBack = null;
    target.tvCustomServiceNum = null;
    target.ivPackageCashBackFloat = null;
  }
}
