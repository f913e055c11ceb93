package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows comment text that holds faces: the HTML made by StringUtils.parseTextFace, whose
 * <img src="NNN"> tags stand for the face images under assets face/static.
 */
public class ImageTextUtil {
    private static final String FACE_DIR = "face/static";

    /**
     * Sets the text on the view, with each face drawn at the text's line height. When span is not
     * null it is applied from start to end (indices into the text without faces before them).
     */
    public static void setImageText(final TextView tv, String html, Object span, int start, int end) {
        final Context context = tv.getContext();
        final int size = (int) (tv.getTextSize() * 1.3f);
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadFace(context, source, size);
            }
        }, null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        if (span != null && start >= 0 && end <= builder.length() && start < end) {
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(builder);
    }

    /**
     * The face whose asset file name carries the id at chars 4..6 (as FaceUtil reads it from
     * "face/static/<name>" at chars 16..18), or null when there is none.
     */
    private static Drawable loadFace(Context context, String id, int size) {
        try {
            String[] names = context.getAssets().list(FACE_DIR);
            if (names == null) {
                return null;
            }
            for (String name : names) {
                if (name.length() >= 7 && name.substring(4, 7).equals(id)) {
                    InputStream in = context.getAssets().open(FACE_DIR + "/" + name);
                    try {
                        Drawable d = new BitmapDrawable(context.getResources(), in);
                        d.setBounds(0, 0, size, size);
                        return d;
                    } finally {
                        in.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
