/*
 * Builds a modal loading dialog on top of the abstract builder. It supplies the loading layout and
 * style, and narrows create() to return its own type. show(text) lets the base class display the
 * dialog and set the layout, then fills in the message. create() has to be called before
 * show(text), since show relies on mDialog.
 */
package com.belrovio.loginlib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.belrovio.loginlib.R;

/**
 * 加载的dialog
 */
public class LoadingDialogBuilder extends OtherDialogBuilder {

    public LoadingDialogBuilder(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.login_lib_alertdialog_loading;
    }

    @Override
    public int getDialogStyleId() {
        return R.style.dialog_loading;
    }

    @Override
    public LoadingDialogBuilder create() {
        // The cast holds because the base create() returns this.
        return (LoadingDialogBuilder) super.create();
    }

    public AlertDialog show(String loadingText) {
        Window window = super.show();
        // The message view exists only once the base show() has set the content view, so it is
        // looked up on the returned window.
        TextView tvText = window.findViewById(R.id.tv_text);
        tvText.setText(loadingText);
        // Outside taps and cancel are turned off so the user cannot dismiss the dialog; the back
        // key is handled by the listener below instead.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only a completed, uncanceled back-key release finishes the host activity; both
                // branches return false, leaving the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    mActivity.finish();
                    return false;
                }
                return false;
            }
        });
        return mDialog;
    }
}
