/*
 * Shows a small centred dialog with "+credit" text and dismisses it on its own after 1500 ms.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

/**
 * 显示奖励金币窗口
 */
public class ShowCriditsWindow {
    /**
     * Overwritten on every call, so it refers only to the most recent dialog.
     */
    public static AlertDialog criditsbuilder;

    public static void showCriditsWindow(Context context,int credit,int gravity) {
        criditsbuilder = new AlertDialog.Builder(context,R.style.dialog_center).create();
        Window window = criditsbuilder.getWindow();
        // show() runs before setContentView so the custom layout replaces the dialog's own content
        // and is not overwritten by it.
        criditsbuilder.show();
        window.setContentView(R.layout.alertdialog_cridits);
        TextView tv_cridits= (TextView) window.findViewById(R.id.tv_cridits);
        tv_cridits.setText("+"+credit);
        // The dismiss closes this local dialog, so a later call that replaces the static field
        // does not change which dialog closes. The Handler binds to the calling thread's looper,
        // so this must run on a thread that has one.
        final AlertDialog dialog = criditsbuilder;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closes the dialog shown by this call.
                dialog.dismiss();
            }
        }, 1500);
    }
}
