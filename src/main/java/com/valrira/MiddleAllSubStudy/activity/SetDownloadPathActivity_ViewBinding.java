/*
 * Binds the download-path screen's top bar and storage list to the activity's fields by looking
 * each up by id in the given root view, and clears them again in unbind.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class SetDownloadPathActivity_ViewBinding implements Unbinder {
    private SetDownloadPathActivity target;

    public SetDownloadPathActivity_ViewBinding(SetDownloadPathActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SetDownloadPathActivity_ViewBinding(SetDownloadPathActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws here rather than leaving a null field.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.listViewStorage = Utils.findRequiredViewAsType(source, R.id.listView_storage, "field 'listViewStorage'", ListView.class);
    }

    @Override
    public void unbind() {
        SetDownloadPathActivity target = this.target;
        // A second unbind fails fast instead of silently nulling nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.listViewStorage = null;
    }
}
