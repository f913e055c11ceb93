/*
 * Binds the views of RechargeHistoryActivity's layout to its fields by id and clears them again on
 * unbind. Each lookup requires the view to exist with the given type, and the quoted field name is
 * used in the error raised otherwise.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {
    private RechargeHistoryActivity target;

    /**
     * Searches the activity's window decor view, so it must be called after the activity's content
     * has been set.
     */
    public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        // lvRechare is found under the id can_content_view, not under an id named after the field.
        target.lvRechare = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'lvRechare'", ListView.class);
        target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RechargeHistoryActivity target = this.target;
        // unbind works only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.canRefreshHeader = null;
        target.lvRechare = null;
        target.canRefreshFooter = null;
        target.crlRefresh = null;
        target.tvBlank = null;
        target.layoutBlank = null;
    }
}
