package com.valrira.MiddleAllSubStudy.activity;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class UseAgreementActivity extends BaseActivity{

    /**
     * onPageStart and onPageEnd must use the same page name so analytics can pair the visits.
     */
    @Override
    public void onResume() {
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

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }
}
