/*
 * Looks up the header views of DiscussDetailActivity.HeaderViewHolder by resource id in an
 * inflated layout, assigns them to the holder's fields, and clears them again on unbind. The
 * constructor fills all ten fields at once. unbind nulls them and drops the target, so it may run
 * only once.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class DiscussDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows which holder to clear; null after unbind marks the bindings as cleared.
     */
    private DiscussDetailActivity.HeaderViewHolder target;

    public DiscussDetailActivity$HeaderViewHolder_ViewBinding(DiscussDetailActivity.HeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when source lacks the id or the
        // view is not of the given class. A header layout that drops any of these ids therefore
        // fails when the holder is built.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvSubCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_comments_num, "field 'tvSubCommentsNum'", TextView.class);
        target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
        target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvReplyDiscussNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_discuss_num, "field 'tvReplyDiscussNum'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscussDetailActivity.HeaderViewHolder target = this.target;
        // A second unbind call lands here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is read into a local first, so the fields below can still be cleared after
        // the shared reference is dropped.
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
        target.tvReplyDiscussNum = null;
    }
}
