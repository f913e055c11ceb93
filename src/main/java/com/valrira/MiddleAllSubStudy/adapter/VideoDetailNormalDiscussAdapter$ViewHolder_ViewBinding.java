/*
 * Connects a comment row's ViewHolder fields to the views in its inflated layout, and can later
 * break that link. ButterKnife.bind in the holder's constructor reaches the constructor here,
 * finding this class by the holder's class name plus the _ViewBinding suffix. The constructor
 * fills the 15 annotated fields from the row view. unbind clears the same fields and the stored
 * target, and works only once per binding. The holder's reply-item fields are not touched here;
 * the adapter assigns those itself after it inflates the stubs.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; null marks the binding as already cleared.
   */
  private VideoDetailNormalDiscussAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. Utils throws if
   * the view is missing or of another type, and uses the description string to name the field in
   * the message. A layout that lacks any of these ids therefore fails when the row is first
   * created, not at some later use.
   */
  public VideoDetailNormalDiscussAdapter$ViewHolder_ViewBinding(
      VideoDetailNormalDiscussAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
    target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Fetched as a plain View because the holder declares it as View, so no cast is needed.
    target.viewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    target.firstReplyItemStub = Utils.findRequiredViewAsType(source, R.id.first_reply_item_stub, "field 'firstReplyItemStub'", ViewStub.class);
    target.firstDeleteReplyItemStub = Utils.findRequiredViewAsType(source, R.id.first_delete_reply_item_stub, "field 'firstDeleteReplyItemStub'", ViewStub.class);
    target.secondReplyItemStub = Utils.findRequiredViewAsType(source, R.id.second_reply_item_stub, "field 'secondReplyItemStub'", ViewStub.class);
    target.secondDeleteReplyItemStub = Utils.findRequiredViewAsType(source, R.id.second_delete_reply_item_stub, "field 'secondDeleteReplyItemStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    VideoDetailNormalDiscussAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released while the holder itself still
    // exists.
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvDiscussTime = null;
    target.tvContent = null;
    target.llInfoContainer = null;
    target.tvSubCommentsNum = null;
    target.itvLike = null;
    target.tvCommentLikeNum = null;
    target.llContainer = null;
    target.viewDividerLine = null;
    target.firstReplyItemStub = null;
    target.firstDeleteReplyItemStub = null;
    target.secondReplyItemStub = null;
    target.secondDeleteReplyItemStub = null;
  }
}
