package com.valrira.MiddleAllSubStudy.activity;

import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.view.TopBar;

/**
 * The rules of the online exercise (opened from the top bar of ExerciseOnlineActivity): how
 * questions, credits, accuracy and handing in work. The text is the string exercise_rule_content;
 * the top bar's back button closes the page.
 */
public class ExerciseRuleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_rule;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.tb)).setTitle("练习规则");
        ((TextView) findViewById(R.id.tv_rule)).setText(R.string.exercise_rule_content);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }
}
