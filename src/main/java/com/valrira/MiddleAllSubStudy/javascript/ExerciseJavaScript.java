/*
 * Bridges an exercise page in a WebView. Confirm, recommended-video and feedback clicks from the
 * page go to an optional listener. The other calls build a javascript: URL that calls the page
 * function of the same name with the given values. Each URL runs on the UI thread through
 * postLoadUrl, since bridge calls come in on a background thread. Short values pass through
 * escapeJs and longer text fields through StringTransform.stringToJson, and each result is then
 * placed between single quotes. If no listener has been set with setOnWebClickListener, click
 * calls do nothing.
 */
package com.valrira.MiddleAllSubStudy.javascript;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.utils.StringTransform;

public class ExerciseJavaScript extends BaseJavaScript {

    public ExerciseJavaScript(Context con, WebView wv) {
        super(con, wv);
    }

    @JavascriptInterface
    public void confirmClick(String comment) {
        // The null check lets the page fire clicks before a listener is set, or when none is set.
        if (mOnWebClickListener != null){
            mOnWebClickListener.onConfirmClick(comment);
        }
    }

    @JavascriptInterface
    public void recommendVideo() {
        if (mOnWebClickListener != null){
            mOnWebClickListener.onRecommendVideoClick();
        }
    }

    @JavascriptInterface
    public void showFeedbackWindow() {
        if (mOnWebClickListener != null){
            mOnWebClickListener.onFeedbackClick();
        }
    }

    @JavascriptInterface
    public void showVideo(String video_id,boolean append) {
        // append is joined in as text, so the page gets the string 'true' or 'false', not a
        // boolean.
        postLoadUrl("javascript: showVideo('" + escapeJs(video_id) + "','"+append+"')");
    }
    @JavascriptInterface
    public void paintComplete(){
        Log.i("TAG","paintComplete");
        // Scrolls back to the top once the page reports it has finished painting. scrollTo must
        // run on the UI thread, so it is posted.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.scrollTo(0,0);
            }
        });

    }

    @JavascriptInterface
    public void showChoice(String user_answer) {
        Log.e("TAG","choice"+user_answer);
        // Logs the answer, then passes it escaped to the page's showChoice.
        postLoadUrl("javascript: showChoice('" + escapeJs(user_answer) + "')");
    }

    @JavascriptInterface
    public void showResult(String gap,String user_answer,String right_answer){
        // The three-value overload for fill-in results, with each value escaped.
        postLoadUrl("javascript: showResult('" + escapeJs(gap) + "','" + escapeJs(user_answer) + "','"+escapeJs(right_answer)+"')");
    }

    @JavascriptInterface
    public void showResult(String comment){
        // The one-value overload, which sends only a comment to the page's showResult.
        postLoadUrl("javascript: showResult('" + escapeJs(comment) + "')");
    }

    @JavascriptInterface
    public void setContent(String subject, String subject_alias, String exam_source,
                           String createtime, String question, String answer, String analysis,
                           String right_answer, String gap_count, String if_choice) {
        // Ten-value overload: the four metadata fields go through escapeJs, while question,
        // answers, analysis and the two flags go through stringToJson with true.
        postLoadUrl("javascript: setContent('"
                + escapeJs(subject) + "','"
                + escapeJs(subject_alias) + "','"
                + escapeJs(exam_source) + "','"
                + escapeJs(createtime) + "','"
                + StringTransform.stringToJson(question, true) + "','"
                + StringTransform.stringToJson(answer, true) + "','"
                + StringTransform.stringToJson(analysis, true) + "','"
                + StringTransform.stringToJson(right_answer, true) + "','"
                + StringTransform.stringToJson(gap_count, true) + "','"
                + StringTransform.stringToJson(if_choice, true) + "')");
    }

    @JavascriptInterface
    public void setContent(String question,String qid,String analysis,String exam_source,String createtime,String right,String answer) {
        // Seven-value overload: only qid is escaped, and every other field goes through
        // stringToJson.
        postLoadUrl("javascript: setContent('"
                + StringTransform.stringToJson(question, true)+"','"
                + escapeJs(qid)+"','"
                + StringTransform.stringToJson(analysis,true)+"','"
                + StringTransform.stringToJson(exam_source,true)+"','"
                + StringTransform.stringToJson(createtime,true)+"','"
                + StringTransform.stringToJson(right,true)+"','"
                + StringTransform.stringToJson(answer,true) + "')");
    }
    @JavascriptInterface
    public void setContent(String year,String source,String question,String answer,String analysis,String ishid) {
        // Six-value overload in which every field goes through stringToJson.
        postLoadUrl("javascript: setContent('"
                + StringTransform.stringToJson(year,true)+"','"
                + StringTransform.stringToJson(source,true)+"','"
                + StringTransform.stringToJson(question,true)+"','"
                + StringTransform.stringToJson(answer,true)+"','"
                + StringTransform.stringToJson(analysis,true)+"','"
                + StringTransform.stringToJson(ishid,true) + "')");
    }

    private void postLoadUrl(final String url) {
        // Queues the load on the WebView's UI thread, so scripts run in the order the calls posted
        // them.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    private static String escapeJs(String value) {
        if (value == null) {
            // Null becomes the bare text null, which the caller's quotes turn into the string
            // 'null' on the page, not a JavaScript null.
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '%'
                    || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Set by the hosting screen. While it is null, the click methods do nothing.
     */
    private OnWebClickListener mOnWebClickListener;

    public void setOnWebClickListener(OnWebClickListener listener){
        mOnWebClickListener = listener;
    }

    /**
     * Callbacks the hosting screen implements to react to the exercise page's buttons.
     */
    public interface OnWebClickListener{
        void onConfirmClick(String comment);
        void onFeedbackClick();
        void onRecommendVideoClick();
    }
}
