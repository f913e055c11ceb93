/*
 * Shows the first-run introduction as a three-page pager and then hands over to the login screen.
 * initView records the current day of year and an interval value in the cache and fills the pager.
 * bindListener routes three exits to LoginActivity: the login label, the register label, and a
 * swipe past the last page detected through the pager's scroll states. Every exit first stores
 * IS_NOT_FIRST_RUN as true and finishes this activity, so back navigation does not return here.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.fragment.GuidefirstFragemnt;
import com.valrira.MiddleAllSubStudy.fragment.GuideforthFragment;
import com.valrira.MiddleAllSubStudy.fragment.GuidesecondFragment;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.view.AutoHeightViewpager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

import butterknife.BindView;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.viewPager_guide)
    AutoHeightViewpager viewPagerGuide;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_button)
    RelativeLayout llButton;
    private ArrayList<Fragment> pageViews;
    private BaseFmPagerAdapter myPagerAdapter;
    /**
     * False while a finger drag is in progress and true once the pager settles or goes idle; it is
     * read on idle to tell a drag that moved no page from one that did.
     */
    private boolean isAutoScrolled;



    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

        Calendar c = Calendar.getInstance();
        Log.d("CALENDAR", "" + c);
        // Stores the day number of the year, from 1 to 366, under lastTime, next to a fixed
        // interval of 3 under intervalTime.
        CacheUtils.putInt(this, "lastTime", c.get(Calendar.DAY_OF_YEAR));
        CacheUtils.putInt(this, "intervalTime", 3);

        GuidefirstFragemnt guidefirstFragemnt = new GuidefirstFragemnt();
        GuidesecondFragment guidesecondFragment = new GuidesecondFragment();
        GuideforthFragment guideforthFragment = new GuideforthFragment();


        pageViews = new ArrayList<>();
        pageViews.add(guidefirstFragemnt);
        pageViews.add(guidesecondFragment);
        pageViews.add(guideforthFragment);

        // The order of pageViews fixes the index checked in the scroll listener: the third
        // fragment is item 2.
        myPagerAdapter = new BaseFmPagerAdapter(this.getSupportFragmentManager(), pageViews, null);
        viewPagerGuide.setAdapter(myPagerAdapter);


        // 禁止截屏
        forbidScreenShotListener(true);

    }

    @Override
    public void initData() {


    }



    @Override
    public void bindListener() {
        viewPagerGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                switch (arg0) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Trace: on the last page the user drags further left, so no page can
                        // follow and the state goes DRAGGING then IDLE without SETTLING;
                        // isAutoScrolled is still false and the login screen opens. A drag that
                        // lands on page 2 passes through SETTLING, so merely arriving there does
                        // not leave the guide.
                        if (!isAutoScrolled) {
                            if (viewPagerGuide.getCurrentItem() == 2) {

                                CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                                Intent intent = new Intent();
                                intent.setClass(mContext, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        // Set back to true on idle so that another idle without a fresh drag
                        // cannot trigger the exit.
                        isAutoScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isAutoScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isAutoScrolled = true;
                        break;
                }
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Register opens the same LoginActivity as the login label does, with no extra data.
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CacheUtils.putBoolean(mContext, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }




    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GuideScreen");
        super.onResume();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GuideScreen");
        super.onPause();

    }
}
