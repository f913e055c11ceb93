/*
 * Connects HostFragment to its inflated layout: the constructor finds ten views inside the given
 * root by resource id and stores each one in a matching field of the fragment. unbind later clears
 * those same fields and drops its own reference to the fragment. The constructor needs the layout
 * to exist already. unbind may run only once per binding; a second call fails because the target
 * reference is already null.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.MyListView;

public class HostFragment_ViewBinding implements Unbinder {
  private HostFragment target;

  /**
   * Each lookup fails at once, with the quoted field name in the message, when the id is missing
   * from source or the view is not of the requested class. The layout ids and these field types
   * must therefore stay in step.
   */
  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.mlvHotCourse = Utils.findRequiredViewAsType(source, R.id.mlv_hot_course, "field 'mlvHotCourse'", MyListView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", ScrollView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
    target.cbFragmentMyIndex = Utils.findRequiredViewAsType(source, R.id.cb_fragment_my_index, "field 'cbFragmentMyIndex'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind throw instead of
    // clearing the same fragment twice.
    HostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerService = null;
    target.canRefreshHeader = null;
    target.rvTasteCourse = null;
    target.mlvHotCourse = null;
    target.canContentView = null;
    target.crlRefresh = null;
    target.clSnackbar = null;
    target.ivPractice = null;
    target.rlPractice = null;
    target.cbFragmentMyIndex = null;
  }
}
