/*
 * Connects the product row holder's five fields to their views by resource id on construction. On
 * unbind it clears them and the holder reference, and unbind may run only once.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvOrderItmeProductAdapter$OrderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws IllegalStateException.
   */
  private RvOrderItmeProductAdapter.OrderItemViewHolder target;

  public RvOrderItmeProductAdapter$OrderItemViewHolder_ViewBinding(
      RvOrderItmeProductAdapter.OrderItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field, so the product
    // layout must contain all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
  }

  @Override
  public void unbind() {
    RvOrderItmeProductAdapter.OrderItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVideo = null;
    target.tvExercise = null;
    target.tvSubject = null;
    target.ivCourse = null;
  }
}
