/*
 * Shows one message in full, taking its type, text, date and an order type from the launching
 * intent's extras. The title depends on whether the type is "order" or "remind". If StringUtils
 * finds HTML in the text, the text is shown as a styled, clickable span built from that HTML and
 * the chapter and video ids found in it; otherwise the raw text is shown. Tapping the content of
 * an order message opens OrderActivity with the order type.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.view.TopBar;

public class MessageDetailActivity extends BaseActivity {

    private String message_type;
    private String message_content;
    private String date;
    /**
     * Stays 1 when the intent carries no orderType extra.
     */
    private int orderType=1;

    TopBar topbar;
    TextView tvDetail;
    TextView tvDate;
    RelativeLayout rlContent;

    /**
     * Reached through the binding's click listener on rl_content. A type other than "order"
     * ignores the tap.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_content:
                if (message_type.equals("order")){
                    Intent intent = new Intent(mContext,OrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",orderType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing key gives "" rather than null.
            message_type = bundle.getString("type", "");
            message_content = bundle.getString("message", "");
            date = bundle.getString("date", "");
            orderType = bundle.getInt("orderType",1);
        }
        //控制标题栏
        if (message_type.equals("order")) {
            topbar.getTv_title().setText("订单详情");
        } else if (message_type.equals("remind")) {
            topbar.getTv_title().setText("消息详情");
        }
        // A null result means no HTML was found, and the text is shown plain.
        String html = StringUtils.findHtml(message_content);
        if (html != null) {
            String ChapterID = StringUtils.findChapterID(message_content);
            String videoID = StringUtils.findVideoID(message_content);
            Log.e("TAG","--cid_str"+ChapterID+"--vid"+videoID);
            if (videoID!=null){
                SpannableStringBuilder spannableStringBuilder = StringUtils.handler(this, html, ChapterID, videoID);
                tvDetail.setText(spannableStringBuilder);
                // LinkMovementMethod lets the clickable spans in the text react to taps.
                tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                SpannableStringBuilder spannableStringBuilder = StringUtils.handler(this, html, ChapterID, null);
                tvDetail.setText(spannableStringBuilder);
                tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }else{
            tvDetail.setText(message_content);
        }
        tvDate.setText(date);
    }

    @Override
    public void bindListener() {

    }
}
