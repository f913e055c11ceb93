/*
 * Two static helpers that build AlertDialogs from custom layouts: a one-button notice that
 * dismisses itself, and a two-button confirm dialog whose confirm action the caller supplies. Both
 * show the dialog before setting its content view, then look up views in the window and fill them
 * in.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.belrovio.loginlib.utils.DensityUtil;

/**
 * 提示弹窗
 */

public class ShowTipWindow {
    /**
     * 单按钮提示弹框
     */
    public static void showSingleChoiceWindow(Context context, boolean showCredit, String title, String content) {
        // The icon font is loaded from assets on every call. The icon TextView draws its glyph
        // from a string resource in that font.
        final Typeface typeface=Typeface.createFromAsset(context.getAssets(),"iconfont/iconfont.ttf");
        final AlertDialog singleChoiceBuilder = new AlertDialog.Builder(context).create();
        Window window = singleChoiceBuilder.getWindow();
        // show() must come before setContentView, or the dialog's own layout would replace the
        // custom one.
        singleChoiceBuilder.show();
        window.setContentView(R.layout.alertdialog_single_choice);//加载布局
        TextView tvIcon = (TextView) window.findViewById(R.id.tv_icon);
        tvIcon.setTypeface(typeface);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        Button btn_confirm = (Button) window.findViewById(R.id.btn_confirm);
        if(showCredit){
            tvIcon.setTextColor(0xFFF9565E);
            tvIcon.setText(R.string.icon_checked_round);
        }else{
            tvIcon.setTextColor(0xFFF9565E);
            tvIcon.setText(R.string.icon_checked_round);
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        // The only button just closes the dialog; the notice has no result to report.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleChoiceBuilder.dismiss();
            }
        });
    }

    /**
     * 显示确认窗口
     */
    public static void showConfirmWindow(final AlertDialog confirmBuilder, Context context, boolean deleteMode,String title,String content,String confirmText,View.OnClickListener onClickListener) {
        // The caller creates and keeps the dialog, so its confirm listener can dismiss it. Only
        // cancel dismisses here.
        Window window = confirmBuilder.getWindow();
        confirmBuilder.show();
        window.setContentView(R.layout.alertdialog_comfirm);//加载布局
        WindowManager.LayoutParams windowattr = window.getAttributes();
        window.setGravity(Gravity.CENTER);//设置对话框位置
        // Width is 317 dp converted to px, applied after show() so the shown window takes the new
        // attributes.
        windowattr.width = DensityUtil.dip2px(context, 317);
        window.setAttributes(windowattr);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBuilder.dismiss();
            }
        });
        btnConfirm.setText(confirmText);
        // The caller's listener is the whole confirm action, and the dialog stays open unless that
        // listener closes it.
        btnConfirm.setOnClickListener(onClickListener);
        // deleteMode picks the red warning background; otherwise the blue one is used.
        if(deleteMode){
            btnConfirm.setBackgroundResource(R.drawable.btn_roundrect_warnred_angle10_selector);
        }else{
            btnConfirm.setBackgroundResource(R.drawable.btn_roundrect_blue_angle7_5_selector);
        }
    }
}
