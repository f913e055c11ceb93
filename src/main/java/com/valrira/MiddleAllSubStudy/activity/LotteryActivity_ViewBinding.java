/*
 * Binds LotteryActivity's view fields to views found by id under a source view, and clears them
 * again in unbind(). The one-argument constructor searches the window's decor view, so the content
 * view must be set first. A missing id or a view of the wrong type makes the lookup throw.
 * unbind() drops the activity reference before nulling the fields, and throws
 * IllegalStateException on a second call.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.MyListView;

public class LotteryActivity_ViewBinding implements Unbinder {
    private LotteryActivity target;

    public LotteryActivity_ViewBinding(LotteryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LotteryActivity_ViewBinding(LotteryActivity target, View source) {
        this.target = target;

        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.iconClose = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", IconTextView.class);
        target.imagePan = Utils.findRequiredViewAsType(source, R.id.image_pan, "field 'imagePan'", ImageView.class);
        target.imageStart = Utils.findRequiredViewAsType(source, R.id.image_start, "field 'imageStart'", ImageView.class);
        target.layoutPan = Utils.findRequiredViewAsType(source, R.id.layout_pan, "field 'layoutPan'", RelativeLayout.class);
        // The view with this id must be a MyListView, since that is the type the lookup checks
        // against.
        target.ListViewLotteryname = Utils.findRequiredViewAsType(source, R.id.ListView_lotteryname, "field 'ListViewLotteryname'", MyListView.class);
        target.layoutNamelist = Utils.findRequiredViewAsType(source, R.id.layout_namelist, "field 'layoutNamelist'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        LotteryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any repeat call fail at the check above instead of
        // touching the activity again.
        this.target = null;

        target.imageBg = null;
        target.iconClose = null;
        target.imagePan = null;
        target.imageStart = null;
        target.layoutPan = null;
        target.ListViewLotteryname = null;
        target.layoutNamelist = null;
        target.scrollView = null;
    }
}
