/*
 * Hosts two MyCouponFragment pages in a tabbed ViewPager: one for coupons ("coupon") and one for
 * exchange coupons ("exchangeCoupon"). The "type" launch extra selects how the pages are set up.
 * "dialog" passes inWay 0, for all coupons. "order" passes inWay 1 together with the orderId
 * extra, so the pages can narrow to what applies to that order. The annotated fields are filled by
 * the generated MyCouponActivity_ViewBinding, and the top bar's right button opens
 * UselessCouponActivity.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.fragment.MyCouponFragment;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.topbar_my_coupon)
    TopBar topBar;
    @BindView(R.id.tl_my_coupon)
    TabLayout tlMyCoupon;
    @BindView(R.id.vp_my_coupon)
    ViewPager vpMyCoupon;
    private String type;
    /**
     * Defaults to 0 when the "orderId" extra is absent.
     */
    private int orderId;

    private MyCouponFragment couponFragment;
    private MyCouponFragment exchangeCouponFragment;
    private List<Fragment> totalList=new ArrayList<>();

    @Override
    public void initView() {
        Intent intent=getIntent();
        if(intent!=null){
            type=intent.getStringExtra("type");
            orderId=intent.getIntExtra("orderId",0);
        }

        // For a type other than "dialog" or "order" no fragments are created, so the pager gets no
        // adapter and shows no tabs.
        switch (type){
            case"dialog":
                couponFragment=new MyCouponFragment();
                exchangeCouponFragment=new MyCouponFragment();

                //传递优惠券type给MyCouponFragment//0代表全部优惠券，1代表可用的优惠券
                Bundle bundle1=new Bundle();
                bundle1.putString("type","coupon");
                // inWay 0 is the all-coupons mode; this page receives no orderId.
                bundle1.putInt("inWay",0);
                couponFragment.setArguments(bundle1);
                //传递兑换券type给MyCouponFragment//0代表全部优惠券，1代表可用的优惠券
                Bundle bundle2=new Bundle();
                bundle2.putInt("inWay",0);
                bundle2.putString("type","exchangeCoupon");
                exchangeCouponFragment.setArguments(bundle2);

                totalList.add(couponFragment);
                totalList.add(exchangeCouponFragment);

                // Tab titles come from arr_my_coupon and are passed alongside totalList, in which
                // the coupon page is first and the exchange page second.
                vpMyCoupon.setAdapter(new BaseFmPagerAdapter(getSupportFragmentManager(),totalList,getResources().getStringArray(R.array.arr_my_coupon)));
                tlMyCoupon.setIndicatorAutoFitText(true);
                tlMyCoupon.setupWithViewPager(vpMyCoupon);
                break;
            case"order":
                couponFragment=new MyCouponFragment();
                exchangeCouponFragment=new MyCouponFragment();

                //传递orderid给MyCouponFragment
                Bundle bundle=new Bundle();
                bundle.putString("type","coupon");
                // inWay 1 plus orderId asks the fragment for the coupons usable on this order; the
                // exchange page below gets the same pair.
                bundle.putInt("inWay",1);
                bundle.putInt("orderId",orderId);
                couponFragment.setArguments(bundle);
                //传递orderid给MyCouponFragment
                Bundle bundle3=new Bundle();
                bundle3.putInt("inWay",1);
                bundle3.putInt("orderId",orderId);
                bundle3.putString("type","exchangeCoupon");
                exchangeCouponFragment.setArguments(bundle3);
                totalList.add(couponFragment);
                totalList.add(exchangeCouponFragment);

                vpMyCoupon.setAdapter(new BaseFmPagerAdapter(getSupportFragmentManager(),totalList,getResources().getStringArray(R.array.arr_my_coupon)));
                tlMyCoupon.setIndicatorAutoFitText(true);
                tlMyCoupon.setupWithViewPager(vpMyCoupon);
                break;
        }
    }



    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        // Same right-button action as in MyCouponNoDisActivity: it opens UselessCouponActivity.
        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,UselessCouponActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }
}
