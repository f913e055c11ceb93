/*
 * Shows a question-bank screen with two tabs that swap two fragments in one container as the radio
 * group selection changes. initView labels the radio buttons from a string array, and initData
 * reads the "subject" extra into one shared argument Bundle. initData then builds both fragments
 * and adds only the first to the container. bindListener wires the back button and tab changes to
 * switchFragment, which expects arrRadioButton and totalList to be filled and in the same order.
 * onResume and onPause report the page start and end to Umeng analytics.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.fragment.DoExerciseFragment;
import com.valrira.MiddleAllSubStudy.fragment.LookExerciseFragment;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankSActivity extends BaseActivity{

    @BindView(R.id.textView_questionbank_backIcon)
    IconTextView textViewQuestionbankBackIcon;
    @BindView(R.id.relativeLayout_questionbank_back)
    RelativeLayout relativeLayoutQuestionbankBack;
    @BindView(R.id.radioButton_questionbank_lookQuestion)
    RadioButton radioButtonQuestionbankLookQuestion;
    @BindView(R.id.radioButton_questionbank_DoQuestion)
    RadioButton radioButtonQuestionbankDoQuestion;
    @BindView(R.id.radioGroup_questionbank_choose)
    RadioGroup radioGroupQuestionbankChoose;
    @BindView(R.id.relativelayout_questionbank_topBar)
    RelativeLayout relativelayoutQuestionbankTopBar;
    @BindView(R.id.frameLayout_questionbank_container)
    FrameLayout frameLayoutQuestionbankContainer;

    /**
     * Holds the radio group's children in child order; index i here is the same index i used in
     * totalList.
     */
    private RadioButton[] arrRadioButton;
    /**
     * Index in totalList of the fragment now visible; starts at 0 because initData adds
     * totalList.get(0) first.
     */
    private int currentTabIndex = 0;
    /**
     * Index 0 is the look fragment and index 1 is the do fragment, matching the order of the radio
     * buttons.
     */
    private List<Fragment> totalList = new ArrayList<>();
    /**
     * Stays 0 when the intent has no extras; QuestionStoreActivity sends either a subject id or
     * -1.
     */
    private int subject = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_questionbanks;
    }

    @Override
    public void initView() {
        //切换button上的部分文字
        String [] str = getResources().getStringArray(R.array.arrTikuTitles);
        // The loop below assumes the title array has at least as many entries as the radio group
        // has children.
        arrRadioButton = new RadioButton[str.length];
        for (int i=0;i<radioGroupQuestionbankChoose.getChildCount();i++){
            arrRadioButton[i] = (RadioButton) radioGroupQuestionbankChoose.getChildAt(i);
            arrRadioButton[i].setText(str[i]);
        }

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // Bundle.getInt returns 0 if the key is absent.
            subject = bundle.getInt("subject");
        }
        //初始化界面数据
        LookExerciseFragment lookExerciseFragment = new LookExerciseFragment();
        // One Bundle is given to both fragments, so both receive the same subject value.
        Bundle bundle2 = new Bundle();
        bundle2.putInt("subject",subject);
        lookExerciseFragment.setArguments(bundle2);
        totalList.add(lookExerciseFragment);
        DoExerciseFragment doExerciseFragment = new DoExerciseFragment();
        doExerciseFragment.setArguments(bundle2);
        totalList.add(doExerciseFragment);
        // Only the first fragment is added here; the second is added the first time its tab is
        // chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_questionbank_container, totalList.get(0)).commit();
    }

    @Override
    public void bindListener() {
        relativeLayoutQuestionbankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        radioGroupQuestionbankChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the child index of the checked button; checking the second button calls
                // switchFragment(1).
                for (int i=0 ; i<radioGroupQuestionbankChoose.getChildCount();i++){
                    if (arrRadioButton[i].getId()==checkedId){
                        switchFragment(i);
                    }
                }
            }
        });
    }

    /**
     * Hides the current fragment and adds the target on its first visit or shows it on later
     * visits, so each fragment keeps its state. For example, the first switch to 1 adds the do
     * fragment, and switching back to 0 shows the already-added look fragment.
     */
    protected void switchFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fromFragment = totalList.get(currentTabIndex);
        Fragment toFragment = totalList.get(index);
        //先判断是否被add过
        if (!toFragment.isAdded()) {
            ft.hide(fromFragment).add(R.id.frameLayout_questionbank_container, toFragment); // 隐藏当前的fragment,并将toFragment添加并显示出来
        } else {
            ft.hide(fromFragment).show(toFragment);  // 隐藏当前的Fragment,显示下一个
        }
        ft.commit();
        // Updated after the commit so the next switch hides the fragment that is now visible.
        currentTabIndex = index;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("题库页面（题目展示）");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("题库页面（题目展示）");
        super.onPause();
    }
}
