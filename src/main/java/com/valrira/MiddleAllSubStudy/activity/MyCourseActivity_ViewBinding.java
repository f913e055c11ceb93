/*
 * Fills the view fields of MyCourseActivity from its layout and clears them again in unbind. Each
 * field is looked up by resource id and cast to its declared type.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class MyCourseActivity_ViewBinding implements Unbinder
{
    private MyCourseActivity target;

    
    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public MyCourseActivity_ViewBinding(MyCourseActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }
    
    public MyCourseActivity_ViewBinding(MyCourseActivity target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes Butter Knife
        // throw, naming the field in the message. Note that rvCourse comes from can_content_view,
        // not from an id matching its own name.
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back,
            "field 'itvBack'", IconTextView.class);
        target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history,
            "field 'ivHistory'", ImageView.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download,
            "field 'ivDownload'", ImageView.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header,
            "field 'canRefreshHeader'", CjktRefreshView.class);
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.can_content_view,
            "field 'rvCourse'", RecyclerView.class);
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh,
            "field 'crlRefresh'", CanRefreshLayout.class);
        target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'",
                ImageView.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank,
                "field 'layoutBlank'", RelativeLayout.class);
    }
    
    @Override
    public void unbind()
    {
        MyCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itvBack = null;
        target.ivHistory = null;
        target.ivDownload = null;
        target.canRefreshHeader = null;
        target.rvCourse = null;
        target.crlRefresh = null;
        target.ivBlank = null;
        target.layoutBlank = null;
    }
}
