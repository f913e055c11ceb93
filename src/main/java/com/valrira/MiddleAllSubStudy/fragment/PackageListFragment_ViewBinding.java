/*
 * A ButterKnife binder that assigns the fragment's single RecyclerView field from the inflated
 * layout. unbind nulls that field, and a second unbind call throws.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class PackageListFragment_ViewBinding implements Unbinder {
  private PackageListFragment target;

  public PackageListFragment_ViewBinding(PackageListFragment target, View source) {
    this.target = target;

    target.rvPackageList = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'rvPackageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageListFragment target = this.target;
    // The target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackageList = null;
  }
}
