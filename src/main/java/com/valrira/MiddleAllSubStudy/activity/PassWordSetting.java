/*
 * Lets the user change their password. On a confirm click it checks the three inputs with
 * CheckInputUtils, then posts old, new and confirmation passwords to the API service. While the
 * request is pending, the button shows a progress label and is locked. Success restores the
 * button, shows a toast and closes the screen; an error restores the button and shows the server
 * message. The view fields are filled by PassWordSetting_ViewBinding, and page visibility is
 * reported to the analytics agent in onResume and onPause.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PassWordSetting extends BaseActivity {

    /**
     * These view fields are package-private so PassWordSetting_ViewBinding can assign them; they
     * are null before binding and after unbind.
     */
    EditText editOldpassword;
    EditText editNewpassword;
    EditText editSurepassword;
    Button btnSure;


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils checkInputUtils = CheckInputUtils.getInstance();
                // The && chain short-circuits, so checking stops at the first input that fails,
                // and the new/confirm equality check runs only after all three pass newJudgepasw.
                if(checkInputUtils.newJudgepasw(editOldpassword.getText().toString(),PassWordSetting.this)
                        &&checkInputUtils.newJudgepasw(editNewpassword.getText().toString(),PassWordSetting.this)
                        &&checkInputUtils.newJudgepasw(editSurepassword.getText().toString(),PassWordSetting.this)
                        &&checkInputUtils.judgeequalpasw(editNewpassword.getText().toString(),editSurepassword.getText().toString(),PassWordSetting.this))
                {
                    resetPasword();
                    // Locking the button stops a second submission while the request is pending;
                    // both callbacks below undo the lock and restore the label.
                    btnSure.setText("正在修改…");
                    btnSure.setClickable(false);
                }

            }

            });

    }



    private void resetPasword() {
        // The confirmation value is sent too, so the server gets the same pair that passed the
        // local equality check.
        mAPIService.postResetPasword(editOldpassword.getText().toString(),
                editNewpassword.getText().toString(),editSurepassword.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        btnSure.setClickable(true);
                        btnSure.setText(R.string.sure_reset);
                        Toast.makeText(mContext, "密码修改成功", Toast.LENGTH_SHORT).show();
                        // The button is restored before finish() closes the screen.
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The screen stays open with the typed text kept, so the user can correct
                        // it and retry.
                        btnSure.setClickable(true);
                        btnSure.setText(R.string.sure_reset);
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Override
    public void onResume() {
        // Uses the same page name as onPause so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("密码修改页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("密码修改页面");
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passwordsetting;
    }


}
