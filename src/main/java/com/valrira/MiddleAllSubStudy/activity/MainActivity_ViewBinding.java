/*
 * Finds MainActivity's five tab bars and the Mine indicator in the layout by id, writes them into
 * its fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and Utils.findRequiredView throws when an id is missing.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
        target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
        target.llMart = Utils.findRequiredViewAsType(source, R.id.ll_mart, "field 'llMart'", LinearLayout.class);
        target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        target.viewReadMine = Utils.findRequiredView(source, R.id.view_read_mine, "field 'viewReadMine'");
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards every bound field of the activity is null.
        target.llHome = null;
        target.llClass = null;
        target.llMart = null;
        target.llMine = null;
        target.llVip = null;
        target.viewReadMine = null;
    }
}
