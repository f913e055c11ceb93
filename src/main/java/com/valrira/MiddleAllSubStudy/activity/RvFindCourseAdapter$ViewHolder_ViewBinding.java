/*
 * Fills a course row holder's image, title and count views from the row's item view and clears
 * them on unbind; there is only a two-argument constructor because a holder has no window to
 * search. Lookups throw if an id is missing or has the wrong view type, and unbind throws if
 * called twice.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvFindCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvFindCourseAdapter.ViewHolder target;

  public RvFindCourseAdapter$ViewHolder_ViewBinding(RvFindCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
    RvFindCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.number = null;
  }
}
