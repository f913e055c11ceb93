/*
 * Shows two tabs after a third-party login, one fragment each, so the user can bind to an existing
 * account or take the no-account path. initData copies the login id, type and access token from
 * the launching intent's extras and then builds the pager. The tab and pager fields must already
 * be bound to views by then, since initVp uses them directly. Both fragments receive the same
 * three values under the keys openid, access_token and type.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.fragment.HaveAccountBindFragment;
import com.valrira.MiddleAllSubStudy.fragment.NoAccountBindFragment;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方登录后，选择绑定或注册账号的页面
 */
public class BindAccountActivity extends BaseActivity {
    private static final String[] titles = {"已有初中全科学习账号", "没有初中全科学习账号"};
    /**
     * Filled by BindAccountActivity_ViewBinding, which is why these fields are package-visible
     * rather than private.
     */
    TabLayout tlBindAccount;
    ViewPager vpBindAccount;
    // 第三方登录后，重定向该页面时，传递的唯一id
    private String uid;
    // 第三方登录的类型
    private String type;
    private String access_token;

    private HaveAccountBindFragment haveAccountBindFragment;
    private NoAccountBindFragment noAccountBindFragment;
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras the three values stay null and the pager is still built, so the fragments
        // get null arguments.
        if (extras != null) {
            uid = extras.getString("openid");
            type = extras.getString("type");
            access_token = extras.getString("access_token");
        }
        initVp();
    }

    @Override
    public void bindListener() {

    }

    private void initVp() {
        Bundle bundle = new Bundle();
        bundle.putString("openid", uid);
        bundle.putString("access_token", access_token);
        bundle.putString("type", type);
        haveAccountBindFragment = new HaveAccountBindFragment();
        // One Bundle instance is handed to both fragments.
        haveAccountBindFragment.setArguments(bundle);

        noAccountBindFragment = new NoAccountBindFragment();
        noAccountBindFragment.setArguments(bundle);

        //初始化tabLayout中ViewPager的数据集合
        fragments = new ArrayList<>();
        // Insertion order sets page order: index 0 is the existing-account page and index 1 the
        // other, matching the order of titles.
        fragments.add(haveAccountBindFragment);
        fragments.add(noAccountBindFragment);
        //初始化ViewPager的Adapter
        vpBindAccount.setAdapter(new BaseFmPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tlBindAccount.setIndicatorAutoFitText(true);
        tlBindAccount.setupWithViewPager(vpBindAccount);
    }
}
