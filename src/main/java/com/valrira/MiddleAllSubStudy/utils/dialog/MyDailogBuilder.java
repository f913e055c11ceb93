package com.valrira.MiddleAllSubStudy.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.R;

/**
 * The app's common dialog: an optional icon, title and message with cancel and confirm buttons,
 * or a custom view, in a white rounded box. Build it with the set/add methods, then
 * create().show(), which returns the AlertDialog. The views are made in code.
 */
public class MyDailogBuilder {

    public interface OnConfirmListener {
        void confirmBtnOnClick(AlertDialog dialog);
    }

    public interface OnCancelListener {
        void cancelBtnOnClick(AlertDialog dialog);
    }

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_CANCEL = 0xFF828282;
    private static final int COLOR_WARN = 0xFFF9565E;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    private final Context mContext;
    private final int themeResId;
    private String title;
    private String content;
    private int iconRes;
    private int iconColor;
    private View customView;
    private boolean customOnly;
    private float widthFraction = 0.8f;
    private int gravity = Gravity.CENTER;
    private boolean cancelable = true;
    private String cancelText;
    private OnCancelListener cancelListener;
    private String confirmText;
    private OnConfirmListener confirmListener;
    private boolean confirmWarn;
    private AlertDialog mDialog;

    public MyDailogBuilder(Context context) {
        this(context, R.style.dialog_center);
    }

    public MyDailogBuilder(Context context, int themeResId) {
        this.mContext = context;
        this.themeResId = themeResId;
    }

    public MyDailogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyDailogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /** An icon-font glyph (a string resource) shown above the title, in the colour. */
    public MyDailogBuilder addOtherIcon(int iconStringRes, int color) {
        this.iconRes = iconStringRes;
        this.iconColor = color;
        return this;
    }

    /**
     * A view of the caller's; with onlyCustom true it is the whole dialog (no title, message or
     * buttons of this builder), otherwise it sits below the message.
     */
    public MyDailogBuilder setCustomView(View view, boolean onlyCustom) {
        this.customView = view;
        this.customOnly = onlyCustom;
        return this;
    }

    /** The dialog width as a fraction of the screen width, e.g. 0.65f. */
    public MyDailogBuilder setWidth(float fraction) {
        this.widthFraction = fraction;
        return this;
    }

    public MyDailogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Whether back and touches outside close the dialog. */
    public MyDailogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** A "取消" button that closes the dialog. */
    public MyDailogBuilder addCancelBtn() {
        return addCancelBtn("取消", null);
    }

    /** A cancel button; the listener (if any) decides, otherwise the dialog closes. */
    public MyDailogBuilder addCancelBtn(String text, OnCancelListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    /** A confirm button that closes the dialog. */
    public MyDailogBuilder addConfirmBtn(String text) {
        return addConfirmBtn(text, null, false);
    }

    /** A confirm button; the listener (if any) decides, otherwise the dialog closes. */
    public MyDailogBuilder addConfirmBtn(String text, OnConfirmListener listener) {
        return addConfirmBtn(text, listener, false);
    }

    /** A confirm button, drawn in the warning red when warn is true (for destructive actions). */
    public MyDailogBuilder addConfirmBtn(String text, OnConfirmListener listener, boolean warn) {
        this.confirmText = text;
        this.confirmListener = listener;
        this.confirmWarn = warn;
        return this;
    }

    public MyDailogBuilder create() {
        mDialog = new AlertDialog.Builder(mContext, themeResId).create();
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Shows the dialog (create() must have run) and returns it. */
    public AlertDialog show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        // AlertDialog installs its own layout on the first show, so the content is set after it.
        window.setContentView(buildContent());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets an EditText in a custom view bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthFraction);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
        return mDialog;
    }

    private View buildContent() {
        if (customView != null && customOnly) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            return customView;
        }
        int pad = DensityUtil.dip2px(mContext, 20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dip2px(mContext, 8));
        root.setBackground(bg);

        LinearLayout body = new LinearLayout(mContext);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (iconRes != 0) {
            TextView icon = text(mContext.getString(iconRes), 36, iconColor);
            icon.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "iconfont/iconfont.ttf"));
            icon.setGravity(Gravity.CENTER);
            body.addView(icon, matchWrap());
        }
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(title, 17, COLOR_TEXT);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            body.addView(tvTitle, matchWrap());
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = text(content, 15, COLOR_TEXT);
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setLineSpacing(0, 1.2f);
            LinearLayout.LayoutParams lp = matchWrap();
            if (body.getChildCount() > 0) {
                lp.topMargin = DensityUtil.dip2px(mContext, 12);
            }
            body.addView(tvContent, lp);
        }
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            body.addView(customView, matchWrap());
        }
        if (cancelText != null || confirmText != null) {
            root.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            int h = DensityUtil.dip2px(mContext, 48);
            if (cancelText != null) {
                TextView cancel = button(cancelText, COLOR_CANCEL);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelListener != null) {
                            cancelListener.cancelBtnOnClick(mDialog);
                        } else {
                            mDialog.dismiss();
                        }
                    }
                });
                buttons.addView(cancel, new LinearLayout.LayoutParams(0, h, 1));
            }
            if (cancelText != null && confirmText != null) {
                buttons.addView(divider(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (confirmText != null) {
                int color = confirmWarn ? COLOR_WARN : mContext.getResources().getColor(R.color.theme_blue);
                TextView confirm = button(confirmText, color);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (confirmListener != null) {
                            confirmListener.confirmBtnOnClick(mDialog);
                        } else {
                            mDialog.dismiss();
                        }
                    }
                });
                buttons.addView(confirm, new LinearLayout.LayoutParams(0, h, 1));
            }
            root.addView(buttons, matchWrap());
        }
        return root;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private TextView button(String s, int color) {
        TextView tv = text(s, 16, color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private View divider() {
        View v = new View(mContext);
        v.setBackgroundColor(COLOR_DIVIDER);
        return v;
    }
}
