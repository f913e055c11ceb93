/*
 * Binds the two extra buttons of a reminder row on top of the common fields. The parent
 * constructor runs first and fills the shared fields from the same row view, then negative and
 * positive are looked up.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class RvMessageAdapter$ViewHolderWithMenu_ViewBinding extends RvMessageAdapter$CommonViewHolder_ViewBinding {
  private RvMessageAdapter.ViewHolderWithMenu target;

  public RvMessageAdapter$ViewHolderWithMenu_ViewBinding(RvMessageAdapter.ViewHolderWithMenu target,
      View source) {
    super(target, source);
    this.target = target;

    target.negative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negative'", IconTextView.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
  }

  @Override
  public void unbind() {
    RvMessageAdapter.ViewHolderWithMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.negative = null;
    target.positive = null;

    // Own fields are cleared before the parent's unbind. Since the target was nulled above, a
    // repeat call throws here before it reaches the parent.
    super.unbind();
  }
}
