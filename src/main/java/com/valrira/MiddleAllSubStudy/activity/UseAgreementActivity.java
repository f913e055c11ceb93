/*
 * Displays the user agreement: five text blocks filled from string resources with the app name,
 * and a back control that finishes the activity. It also sends page start and page end analytics
 * events around resume and pause.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class UseAgreementActivity extends BaseActivity{

    @Override
    public void onResume() {
        // The start event is sent in onResume and the matching end event in onPause, so each
        // stretch in the foreground is reported as one start-end pair.
        MobclickAgent.onPageStart("用户协议页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("用户协议页面");
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_useagreement;
    }

    @Override
    public void initView() {
        // The five blocks of the agreement name the app in their %s placeholders.
        String appName = getString(R.string.app_name);
        // The views and texts arrays are paired by index, so both must keep the same length and
        // order; block i receives text i.
        int[] views = {R.id.tv_use_agreement_module1, R.id.tv_use_agreement_module2, R.id.tv_use_agreement_module3,
                R.id.tv_use_agreement_module4, R.id.tv_use_agreement_module5};
        int[] texts = {R.string.use_agreement_module1, R.string.use_agreement_module2, R.string.use_agreement_module3,
                R.string.use_agreement_module4, R.string.use_agreement_module5};
        // Five copies of the name are passed in; String.format ignores extra arguments, so a block
        // with fewer %s placeholders still formats, while one with more than five would throw.
        for (int i = 0; i < views.length; i++) {
            ((TextView) findViewById(views[i])).setText(getString(texts[i], appName, appName, appName, appName, appName));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        findViewById(R.id.itv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
