/*
 * Shows the user's coupons in two swipeable tabs, one per coupon type, under a blue status bar.
 * initView creates two MyCouponFragment instances that differ only in their "type" argument,
 * course or package. It hands them, with titles from a string array, to a pager adapter,
 * configures the custom tab strip and then links the strip to the pager. The back icon finishes
 * the activity.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.fragment.MyCouponFragment;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.ScreenUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class UseCouponActivity extends BaseActivity {

    /**
     * These three views are assigned by UseCouponActivity_ViewBinding, and initView and
     * bindListener need them bound before they run.
     */
    TabLayout tlUseCoupon;
    ViewPager vpUseCoupon;
    IconTextView itvBack;

    private MyCouponFragment courseFragment;
    private MyCouponFragment packageFragment;
    private List<Fragment> totalList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        StatusBarCompat.setStatusBarColor(UseCouponActivity.this, ContextCompat.getColor(mContext, R.color.bg_blue));
        return R.layout.activity_use_coupon;
    }

    @Override
    public void initView() {
        courseFragment = new MyCouponFragment();
        packageFragment = new MyCouponFragment();
        Bundle couse = new Bundle();
        couse.putString("type", "course");
        Bundle pack = new Bundle();
        pack.putString("type", "package");
        courseFragment.setArguments(couse);
        packageFragment.setArguments(pack);
        // The course fragment is added first and the package fragment second; this list is the one
        // the pager adapter receives.
        totalList.add(courseFragment);
        totalList.add(packageFragment);
        vpUseCoupon.setAdapter(new BaseFmPagerAdapter(getSupportFragmentManager(), totalList, getResources().getStringArray(R.array.arr_use_coupon)));
        tlUseCoupon.setIndicatorAutoFitText(true);
        tlUseCoupon.setMyCustomViewId(R.layout.layout_use_coupon_tab_item);
        // The minimum tab width is half the screen width in pixels, by integer division (1080
        // gives 540, and 1081 also gives 540), passed through px2dp and then dp2px; the next line
        // logs the same value.
        tlUseCoupon.setRequestedTabMinWidth(DensityUtil.dp2px(mContext, DensityUtil.px2dp(mContext, ScreenUtils.getScreenWidth(mContext) / 2)));
        Log.d("test", "java set minwidth: " + DensityUtil.dp2px(mContext, DensityUtil.px2dp(mContext, ScreenUtils.getScreenWidth(mContext) / 2)));
        // The tab strip is linked to the pager last, after the adapter and the tab settings are in
        // place.
        tlUseCoupon.setupWithViewPager(vpUseCoupon);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
