/*
 * Binds the nine views of one order-message row to the fields of
 * RvOrderMessageAdapter.MyViewHolder, then releases them. The constructor looks up each view by id
 * in the row view and stores it in the holder. unbind later nulls the same fields. The two run in
 * that order, and unbind works only once per binding.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class RvOrderMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RvOrderMessageAdapter.MyViewHolder target;

  public RvOrderMessageAdapter$MyViewHolder_ViewBinding(RvOrderMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws
    // IllegalStateException, naming the quoted field in its message. The row layout must therefore
    // contain all nine ids.
    target.negative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negative'", IconTextView.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
    // cbViewBlank is a plain View field, so it is looked up without a type cast.
    target.cbViewBlank = Utils.findRequiredView(source, R.id.cb_view_blank, "field 'cbViewBlank'");
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RvOrderMessageAdapter.MyViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second call fail here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.negative = null;
    target.positive = null;
    target.cbViewBlank = null;
    target.tvIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.contentView = null;
    target.cbItem = null;
  }
}
