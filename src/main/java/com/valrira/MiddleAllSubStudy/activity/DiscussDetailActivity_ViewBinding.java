/*
 * Connects each view field of DiscussDetailActivity to the view with the matching id, and sets
 * those eleven fields back to null on unbind. The single-argument constructor searches the
 * window's decor view. Each lookup uses findRequiredViewAsType, which fails when an id is missing
 * or the view has the wrong type. unbind works once and throws if called again.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TopBar;

/**
 * 讨论详情
 */
public class DiscussDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks bindings that are already cleared.
     */
    private DiscussDetailActivity target;

    public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target, View source) {
        this.target = target;

        // Some field names differ from their ids: rootView uses ll_rootview as a RelativeLayout,
        // and lvNormalDiscuss uses can_content_view. A layout change must keep both the ids and
        // the types in line with these lines.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'rootView'", RelativeLayout.class);
        target.lvNormalDiscuss = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'lvNormalDiscuss'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.tvSendComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        target.iconFace = Utils.findRequiredViewAsType(source, R.id.icon_face, "field 'iconFace'", IconTextView.class);
        target.faceViewpager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'faceViewpager'", ViewPager.class);
        target.faceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
        target.llFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
        target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DiscussDetailActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set here is bound in the two-argument constructor, so both lists must change
        // together.
        target.rootView = null;
        target.lvNormalDiscuss = null;
        target.refreshLayout = null;
        target.etDiscuss = null;
        target.topbar = null;
        target.tvSendComment = null;
        target.iconFace = null;
        target.faceViewpager = null;
        target.faceDotsContainer = null;
        target.llFaceContainer = null;
        target.layoutInput = null;
    }
}
