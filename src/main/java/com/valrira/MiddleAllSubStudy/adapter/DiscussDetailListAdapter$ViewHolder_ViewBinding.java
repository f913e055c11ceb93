/*
 * Looks up the ten views of one discussion-reply row inside a root view and stores them in the
 * fields of a DiscussDetailListAdapter.ViewHolder, then clears them again on unbind. The
 * constructor does every lookup at once. unbind may run only once after it, because it drops the
 * held holder and a second call finds nothing to clear.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class DiscussDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscussDetailListAdapter.ViewHolder target;

  /**
   * Each lookup passes the id, a field description for the error message and the expected class,
   * so a missing id or a view of another type fails here rather than later in getView.
   */
  public DiscussDetailListAdapter$ViewHolder_ViewBinding(DiscussDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The divider is only needed as a plain View, so no type check is made.
    target.viewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before the holder is cleared, so a later unbind
    // sees null and throws IllegalStateException.
    DiscussDetailListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvDiscussTime = null;
    target.tvContent = null;
    target.llInfoContainer = null;
    target.itvLike = null;
    target.tvCommentLikeNum = null;
    target.llContainer = null;
    target.viewDividerLine = null;
  }
}
