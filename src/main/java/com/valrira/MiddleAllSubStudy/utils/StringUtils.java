package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: emptiness, coloured parts, text widths, faces in comments and the course links
 * in messages.
 */
public class StringUtils {
    /** A face token as FaceUtil writes it into a comment. */
    private static final Pattern FACE = Pattern.compile("\\[cjkt-([0-9]{3})-cjkt\\]");
    private static final Pattern NUMBER = Pattern.compile("[0-9]+(\\.[0-9]+)?");
    private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z][^>]*>");
    private static final Pattern CHAPTER_ID = Pattern.compile("(?:cid|chapter_id)=([0-9]+)");
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&;]|^)vid=([0-9A-Za-z_]+)");

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The text with every occurrence of target in the colour, scaled by proportion. */
    public static CharSequence addColorForString(String text, String target, int color, float proportion) {
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(target)) {
            return span;
        }
        int from = text.indexOf(target);
        while (from >= 0) {
            int to = from + target.length();
            span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new RelativeSizeSpan(proportion), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(target, to);
        }
        return span;
    }

    /** The text with its numbers (e.g. the amount in "超级币:120") in the colour, scaled by proportion. */
    public static CharSequence addColorForWithNumString(String text, int color, float proportion) {
        SpannableString span = new SpannableString(text);
        Matcher m = NUMBER.matcher(text);
        while (m.find()) {
            span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new RelativeSizeSpan(proportion), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The width the view wants for its content, measured without limits (px). */
    public static int getViewWidth(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /** The width of the view's text in its paint, plus its horizontal padding (px). */
    public static int getTextViewWidth(TextView textView) {
        String text = textView.getText() == null ? "" : textView.getText().toString();
        return (int) Math.ceil(textView.getPaint().measureText(text))
                + textView.getPaddingLeft() + textView.getPaddingRight();
    }

    /** Letter spacing in ems (Android 5 and later). */
    public static void setLetterSpace(TextView textView, float spacing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(spacing);
        }
    }

    /** Random letters and digits (the same as ADFilterTool.getRandomString). */
    public static String getRandomString(int length) {
        return ADFilterTool.getRandomString(length);
    }

    /**
     * Comment text as HTML for ImageTextUtil.setImageText: the text is escaped, line breaks
     * become <br>, and each face token [cjkt-NNN-cjkt] becomes <img src="NNN">.
     */
    public static String parseTextFace(String content) {
        if (content == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Matcher m = FACE.matcher(content);
        int last = 0;
        while (m.find()) {
            sb.append(escape(content.substring(last, m.start())));
            sb.append("<img src=\"").append(m.group(1)).append("\">");
            last = m.end();
        }
        sb.append(escape(content.substring(last)));
        return sb.toString();
    }

    private static String escape(String s) {
        return TextUtils.htmlEncode(s).replace("\n", "<br>");
    }

    /** The message itself when it holds HTML markup (a link), otherwise null. */
    public static String findHtml(String message) {
        if (message == null || !HTML_TAG.matcher(message).find()) {
            return null;
        }
        return message;
    }

    /** The chapter id in a link of the message ("cid=" or "chapter_id="), or null. */
    public static String findChapterID(String message) {
        Matcher m = CHAPTER_ID.matcher(message == null ? "" : message);
        return m.find() ? m.group(1) : null;
    }

    /** The video id in a link of the message ("vid="), or null. */
    public static String findVideoID(String message) {
        Matcher m = VIDEO_ID.matcher(message == null ? "" : message);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The HTML as styled text whose links open the course's video screen (VideoDetailActivity
     * with "cid" and, when given, "vid"). Without a chapter id the links stay plain links.
     */
    public static SpannableStringBuilder handler(final Context context, String html, final String chapterId, final String videoId) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        if (chapterId == null) {
            return builder;
        }
        for (URLSpan url : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(url);
            int end = builder.getSpanEnd(url);
            int flags = builder.getSpanFlags(url);
            builder.removeSpan(url);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("cid", chapterId);
                    if (videoId != null) {
                        intent.putExtra("vid", videoId);
                    }
                    context.startActivity(intent);
                }
            }, start, end, flags);
        }
        return builder;
    }
}
