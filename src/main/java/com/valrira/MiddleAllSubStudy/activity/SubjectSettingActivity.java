/*
 * Lets the user choose which subjects to follow and submits the choice as a profile update.
 * initView preselects the labels whose text matches a space-separated list passed in the launching
 * intent, and onClick toggles each label's selected state. The complete button turns the selected
 * labels into a comma-separated code list kept in subString, which resetSubject then posts. The
 * button is disabled while the request runs and re-enabled by either callback, and success closes
 * the screen. Page start and end are reported to analytics in onResume and onPause.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

/**
 * 学科设置修改页面
 */
public class SubjectSettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Comma-separated subject codes built by the complete button's handler and read by
     * resetSubject. It is rebuilt from empty on every tap, so it reflects only the labels selected
     * at that moment.
     */
    protected String subString;
    @BindView(R.id.tv_chinese)
    TextView tvChinese;
    @BindView(R.id.tv_math)
    TextView tvMath;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.linearlayout_chose1)
    LinearLayout linearlayoutChose1;
    @BindView(R.id.tv_physics)
    TextView tvPhysics;
    @BindView(R.id.tv_chemistry)
    TextView tvChemistry;
    @BindView(R.id.tv_high_math)
    TextView tvHighMath;
    @BindView(R.id.linearlayout_chose2)
    LinearLayout linearlayoutChose2;
    @BindView(R.id.tv_primary_math_olympiad)
    TextView tvPrimaryMathOlympiad;
    @BindView(R.id.linearlayout_chose3)
    LinearLayout linearlayoutChose3;
    @BindView(R.id.btn_complete)
    Button btnComplete;


    @Override
    public void initView() {
        // Requires the launching intent to carry a "subject" extra. The value is split on single
        // spaces and each token must equal a label's text exactly. Tokens that match no label are
        // ignored, and labels not named stay unselected.
        String subjects = getIntent().getExtras().getString("subject");
        String[] subject_string = subjects.split(" ");
        for (String sub_string : subject_string) {
            if (sub_string.equals(tvChinese.getText().toString())) {
                tvChinese.setSelected(true);
            } else if (sub_string.equals(tvMath.getText().toString())) {
                tvMath.setSelected(true);
            } else if (sub_string.equals(tvEnglish.getText().toString())) {
                tvEnglish.setSelected(true);
            } else if (sub_string.equals(tvPhysics.getText().toString())) {
                tvPhysics.setSelected(true);
            } else if (sub_string.equals(tvChemistry.getText().toString())) {
                tvChemistry.setSelected(true);
            } else if (sub_string.equals(tvHighMath.getText().toString())) {
                tvHighMath.setSelected(true);
            } else if (sub_string.equals(tvPrimaryMathOlympiad.getText().toString())) {
                tvPrimaryMathOlympiad.setSelected(true);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        // Only the seven subject labels toggle; the three LinearLayout fields get no listener
        // here.
        for (View label : new View[]{tvChinese, tvMath, tvEnglish, tvPhysics, tvChemistry, tvHighMath, tvPrimaryMathOlympiad}) {
            label.setOnClickListener(this);
        }
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subString = "";
                if (tvChinese.isSelected()) {
                    subString += "1,";
                }
                if (tvMath.isSelected()) {
                    subString += "2,";
                }
                if (tvEnglish.isSelected()) {
                    subString += "3,";
                }
                if (tvPhysics.isSelected()) {
                    subString += "4,";
                }
                if (tvChemistry.isSelected()) {
                    subString += "5,";
                }
                if (tvHighMath.isSelected()) {
                    subString += "7,";
                }
                if (tvPrimaryMathOlympiad.isSelected()) {
                    subString += "9,";
                }
                // Each selected label appends its code and a comma, in fixed label order, and the
                // last comma is then dropped. With Chinese and English selected the string goes
                // "1," then "1,3," and ends as "1,3". With nothing selected it stays empty and an
                // empty list is posted.
                if (subString.endsWith(",")) {
                    subString = subString.substring(0, subString.length() - 1);
                }
                // Disabling the button before the request stops a second tap from posting again
                // until a callback restores it.
                btnComplete.setText("提交中…");
                btnComplete.setClickable(false);
                resetSubject();
            }
        });
    }

    private void resetSubject() {
        // Sends subString as the value for the "subjects" field. The call is asynchronous, so this
        // method returns before either callback runs.
        Call<BaseResponse> call = mAPIService.postUpdateProfile(subString, "subjects");
        call.enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(SubjectSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // The screen closes only on success. On error it stays open with the selection
                // intact, so the user can tap complete again.
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(SubjectSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("关注学科设置页面");

        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("关注学科设置页面");
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Each case flips the tapped label's selected state. That state is the only record of the
        // choice and is what the complete button reads.
        switch (v.getId()){
            case R.id.tv_chemistry:
                if (tvChemistry.isSelected()){
                    tvChemistry.setSelected(false);
                }else {
                    tvChemistry.setSelected(true);
                }
                break;
            case R.id.tv_chinese:
                if (tvChinese.isSelected()){
                    tvChinese.setSelected(false);
                }else {
                    tvChinese.setSelected(true);
                }
                break;
            case R.id.tv_english:
                if (tvEnglish.isSelected()){
                    tvEnglish.setSelected(false);
                }else {
                    tvEnglish.setSelected(true);
                }
                break;
            case R.id.tv_high_math:
                if (tvHighMath.isSelected()){
                    tvHighMath.setSelected(false);
                }else {
                    tvHighMath.setSelected(true);
                }
                break;
            case R.id.tv_math:
                if (tvMath.isSelected()){
                    tvMath.setSelected(false);
                }else {
                    tvMath.setSelected(true);
                }
                break;
            case R.id.tv_physics:
                if (tvPhysics.isSelected()){
                    tvPhysics.setSelected(false);
                }else {
                    tvPhysics.setSelected(true);
                }
                break;
            case R.id.tv_primary_math_olympiad:
                if (tvPrimaryMathOlympiad.isSelected()){
                    tvPrimaryMathOlympiad.setSelected(false);
                }else {
                    tvPrimaryMathOlympiad.setSelected(true);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view id that SubjectSettingActivity_ViewBinding looks up.
        return R.layout.activity_subjectsetting;
    }

}
