/*
 * Hosts one ExcellentCourseWithSubjectFragment in a frame container, passing it the subject from
 * the launching intent and a fromHome flag. It reuses a fragment already registered under the tag
 * "ONE" rather than adding a second copy.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.fragment.ExcellentCourseWithSubjectFragment;
import com.valrira.MiddleAllSubStudy.utils.FragmentSwitchTool;

public class CourseCenterActivity extends BaseActivity {

    @BindView(R.id.fl_container_course_center)
    FrameLayout flContainerCourseCenter;
    private FragmentSwitchTool switchTool;
    private Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_center;
    }

    @Override
    public void initView() {
        // Subject defaults to 2 when the intent carries no "subject" extra.
        int subject = getIntent().getIntExtra("subject",2);
        fragment = new ExcellentCourseWithSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromHome",true);
        bundle.putInt("subject",subject);
        fragment.setArguments(bundle);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment restored = supportFragmentManager.findFragmentByTag("ONE");
        // A fragment found under "ONE", for example after the activity is recreated, is reused,
        // and the newly built one is dropped. Adding another would place a duplicate fragment in
        // the same container.
        if (restored != null) {
            fragment = restored;
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fl_container_course_center, fragment, "ONE");
        transaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the fragment.
        fragment = null;
    }
}
