/*
 * Looks up each view field of a ViewHolder in a row layout by resource id, then releases those
 * fields on unbind. The constructor fills every field from source and fails if any id cannot be
 * resolved to its stated class. After unbind, the holder's view fields are null and this binder
 * cannot be unbound again.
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

public class VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoDetailHotDiscussAdapter.ViewHolder target;

  /**
   * Each findRequiredViewAsType call throws, with the quoted field name in its message, if source
   * has no view with that id or the view is not of the given class. So the row layout must hold
   * all nine ids.
   */
  public VideoDetailHotDiscussAdapter$ViewHolder_ViewBinding(
      VideoDetailHotDiscussAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
    target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailHotDiscussAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, so a second call fails here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvDiscussTime = null;
    target.tvContent = null;
    target.tvSubCommentsNum = null;
    target.itvLike = null;
    target.tvCommentLikeNum = null;
    target.llContainer = null;
  }
}
