/*
 * Base for dialogs with a custom layout built on the platform AlertDialog. Subclasses give a
 * layout id and a style id. create() builds the themed dialog into mDialog, and show() displays it
 * and then puts the layout into its window.
 */
package com.belrovio.loginlib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;

/**
 * 仿造AlertDialog的对话框
 */
public abstract class OtherDialogBuilder {

    public Activity mActivity;
    public AlertDialog mDialog;

    public OtherDialogBuilder(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 获取布局Id
     */
    public abstract int getDialogLayoutId();

    /**
     * 获取style样式Id
     */
    public abstract int getDialogStyleId();

    /**
     * 创建对话框
     */
    public OtherDialogBuilder create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, getDialogStyleId());
        mDialog = builder.create();
        return this;
    }

    /**
     * 显示对话框并设置布局
     */
    public Window show() {
        // Requires create() to have run first; otherwise mDialog is still null here.
        mDialog.show();
        Window window = mDialog.getWindow();
        int layoutId = getDialogLayoutId();
        window.setContentView(layoutId);
        return window;
    }
}
