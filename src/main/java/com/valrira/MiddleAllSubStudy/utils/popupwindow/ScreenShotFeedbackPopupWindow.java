/*
 * Builds the card and its PopupWindow once, in the constructor, and reuses them on every show
 * call. Each show decodes a downscaled thumbnail, replaces any card already on screen and
 * schedules the auto-dismiss on a main-thread handler. The show call and the click handler share
 * one dismiss runnable, so each removes it before dismissing or rescheduling. The activity's
 * finishing state is checked before showing and again before the delayed dismiss.
 */
package com.valrira.MiddleAllSubStudy.utils.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.activity.SubmitFeedActivity;

/**
 * After a screenshot: a small card at the right edge with the screenshot's thumbnail and
 * "反馈问题". Tapping it opens SubmitFeedActivity with the image ("imgPathName"); the card closes
 * by itself after a few seconds. The views are made in code.
 */
public class ScreenShotFeedbackPopupWindow {
    /**
     * Time from show to automatic dismissal, in milliseconds.
     */
    private static final long SHOW_MS = 5000;

    private final Activity mActivity;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PopupWindow popupWindow;
    private final ImageView ivShot;
    /**
     * Set by each show call and read on tap, so the intent carries the most recent screenshot.
     */
    private String imagePath;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            // Skips a card already closed by a tap or a newer show, and does not touch a finishing
            // activity.
            if (popupWindow.isShowing() && !mActivity.isFinishing()) {
                popupWindow.dismiss();
            }
        }
    };

    public ScreenShotFeedbackPopupWindow(Activity activity) {
        this.mActivity = activity;
        int pad = DensityUtil.dip2px(activity, 8);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dip2px(activity, 6));
        bg.setStroke(1, 0xFFDDDDDD);
        card.setBackground(bg);

        ivShot = new ImageView(activity);
        ivShot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(ivShot, new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 60), DensityUtil.dip2px(activity, 100)));

        TextView tvFeedback = new TextView(activity);
        tvFeedback.setText("反馈问题");
        tvFeedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvFeedback.setTextColor(0xFF1997EB);
        tvFeedback.setPadding(0, pad / 2, 0, 0);
        card.addView(tvFeedback, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the pending auto-dismiss so it cannot fire against a later showing of
                // this card.
                handler.removeCallbacks(dismiss);
                popupWindow.dismiss();
                Intent intent = new Intent(mActivity, SubmitFeedActivity.class);
                intent.putExtra("imgPathName", imagePath);
                mActivity.startActivity(intent);
            }
        });
        popupWindow = new PopupWindow(card, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
    }

    /** Shows the card for the screenshot at the given path. */
    public void show(String imagePath) {
        // For a finishing activity or a null path, nothing changes: the previous image and path
        // stay.
        if (mActivity.isFinishing() || imagePath == null) {
            return;
        }
        this.imagePath = imagePath;
        ivShot.setImageBitmap(decodeThumbnail(imagePath, DensityUtil.dip2px(mActivity, 100)));
        // A repeated show restarts the timer instead of queuing a second dismiss.
        handler.removeCallbacks(dismiss);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View anchor = mActivity.getWindow().getDecorView();
        // Without a window token the popup cannot be attached, so the call returns here; the
        // thumbnail and path have already been updated.
        if (anchor.getWindowToken() == null) {
            return;
        }
        // END with CENTER_VERTICAL places the card on the right edge, 10dp in from it and
        // vertically centred.
        popupWindow.showAtLocation(anchor, Gravity.END | Gravity.CENTER_VERTICAL, DensityUtil.dip2px(mActivity, 10), 0);
        handler.postDelayed(dismiss, SHOW_MS);
    }

    /** The image scaled down by a power of two to about the given height; null if unreadable. */
    private static Bitmap decodeThumbnail(String path, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving still reaches the target. For example, 2400px
        // tall with a 300px target gives 2, 4, then 8, and stops because 2400/16 = 150 < 300, so
        // the image decodes at 300px. An unreadable file leaves the sample at 1.
        while (options.outHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Null when the file cannot be decoded; setImageBitmap then shows no image.
        return BitmapFactory.decodeFile(path, options);
    }
}
