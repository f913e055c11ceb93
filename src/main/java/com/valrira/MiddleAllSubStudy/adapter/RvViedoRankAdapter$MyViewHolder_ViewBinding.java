/*
 * Looks up each view of one ranking row by its resource id inside the row's root view and stores
 * it on the matching field of RvViedoRankAdapter.MyViewHolder, then clears those fields again in
 * unbind. The holder's constructor relies on this: it reads rlItemVideorank right after binding,
 * so the lookups must have filled the fields by then. Each binding can be unbound once, because
 * the first unbind sets target to null and a second call finds nothing to clear.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class RvViedoRankAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, and that null is how a repeated unbind
   * is detected.
   */
  private RvViedoRankAdapter.MyViewHolder target;

  @UiThread
  public RvViedoRankAdapter$MyViewHolder_ViewBinding(RvViedoRankAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing from the row
    // layout or names a view of another type, so every id below must exist in the inflated row.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.imItemViewrankAvatar = Utils.findRequiredViewAsType(source, R.id.im_item_viewrank_avatar, "field 'imItemViewrankAvatar'", ImageView.class);
    target.tvItemViewrankNick = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_nick, "field 'tvItemViewrankNick'", TextView.class);
    target.tvItemViewrankGaplast = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_gaplast, "field 'tvItemViewrankGaplast'", TextView.class);
    target.tvItemViewrankCredits = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_credits, "field 'tvItemViewrankCredits'", TextView.class);
    target.tvItemViewrankGapnest = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_gapnest, "field 'tvItemViewrankGapnest'", TextView.class);
    target.rlItemVideorank = Utils.findRequiredViewAsType(source, R.id.rl_item_videorank, "field 'rlItemVideorank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvViedoRankAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are, so a second unbind fails at the check above and
    // never touches the holder again.
    this.target = null;

    target.tvRank = null;
    target.imItemViewrankAvatar = null;
    target.tvItemViewrankNick = null;
    target.tvItemViewrankGaplast = null;
    target.tvItemViewrankCredits = null;
    target.tvItemViewrankGapnest = null;
    target.rlItemVideorank = null;
  }
}
