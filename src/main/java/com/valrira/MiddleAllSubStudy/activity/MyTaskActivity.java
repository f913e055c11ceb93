/*
 * Shows task lists as tabbed pages. initView creates the pager adapter over the shared fmList and
 * links the TabLayout to the ViewPager. initData then fills fmList with TaskFragment pages and
 * notifies the adapter. initView must run before initData, because initData calls the adapter that
 * initView creates. onResume shows a tip dialog one time, guarded by a stored flag.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.fragment.TaskFragment;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class MyTaskActivity extends BaseActivity {

    TopBar topbar;
    private BaseFmPagerAdapter fmPagerAdapter;
    TabLayout tlTaskType;
    ViewPager vpTask;
    /**
     * This list is shared by reference with fmPagerAdapter, so pages added to it appear after
     * notifyDataSetChanged.
     */
    private List<Fragment> fmList = new ArrayList<>();
    private FrameLayout layout_mytask_container;

    @Override
    public void initView() {
        fmPagerAdapter = new BaseFmPagerAdapter(getSupportFragmentManager(), fmList, getResources().getStringArray(R.array.arrMyTask));
        vpTask.setAdapter(fmPagerAdapter);
        tlTaskType.setupWithViewPager(vpTask);
    }

    @Override
    public void initData() {
        // i takes the values 1, 2 and 3, which gives three pages created with arguments 1 to 3 in
        // tab order. Tab titles come from R.array.arrMyTask.
        for (int i = 1; i < 4; i++) {
            Fragment fragment = TaskFragment.getInstance(i);
            fmList.add(fragment);
        }
        fmPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytask;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The "mytask" flag is saved right after the dialog is shown, so the tip appears only
        // while the flag reads false, even if the user closes it without tapping the button.
        if (!CacheUtils.getBoolean(this, "mytask")) {
            new MyDailogBuilder(this)
                    .setTitle("温馨提示")
                    .addOtherIcon(R.string.icon_bulb, getResources().getColor(R.color.theme_blue))
                    .setContent("  做任务就会获得丰厚的积分奖励，积分可用于在商场兑换礼物哦~")
                    .addConfirmBtn("我知道了")
                    .create().show();
            CacheUtils.putBoolean(this, "mytask", true);
        }
    }
}
