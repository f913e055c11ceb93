/*
 * Binds PackageImgListAdapter.ViewHolder's one image field to the row's iv_display view and clears
 * it on unbind. A second unbind throws IllegalStateException.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class PackageImgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageImgListAdapter.ViewHolder target;

  public PackageImgListAdapter$ViewHolder_ViewBinding(PackageImgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the row has no iv_display ImageView.
    target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
  }

  @Override
  public void unbind() {
    PackageImgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDisplay = null;
  }
}
