/*
 * Binds the four views of one gift row into the fields of a
 * RvCreditsStoreAdapter.CreditsGiftViewHolder and releases them again. Each lookup finds the view
 * by id under the given root view and casts it to the field type, throwing with the field name
 * when the id is missing or the type does not match. unbind clears the holder reference and then
 * every field, and it throws if it is called a second time.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvCreditsStoreAdapter$CreditsGiftViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeat unbind throw.
   */
  private RvCreditsStoreAdapter.CreditsGiftViewHolder target;

  public RvCreditsStoreAdapter$CreditsGiftViewHolder_ViewBinding(RvCreditsStoreAdapter.CreditsGiftViewHolder target,
      View source) {
    this.target = target;

    target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'ivGiftImg'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftCredits = Utils.findRequiredViewAsType(source, R.id.tv_gift_credits, "field 'tvGiftCredits'", TextView.class);
    target.tvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    RvCreditsStoreAdapter.CreditsGiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftImg = null;
    target.tvGiftName = null;
    target.tvGiftCredits = null;
    target.tvExchangeRecord = null;
  }
}
