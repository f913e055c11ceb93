/*
 * Final step of a password reset: takes the phone number and code passed in by the previous
 * screen, checks the two typed passwords, and posts them to the server. The view fields are filled
 * by RestPasswordActivity_ViewBinding, and initData must run before a reset click because
 * resetPasw sends phone and code as read there. A click disables the reset button and shows a
 * loading window, and both server callbacks undo this, so no second request goes out while one is
 * pending. Page start and end are reported to the analytics agent in onResume and onPause.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.belrovio.loginlib.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RestPasswordActivity extends BaseActivity {
    IconTextView itvBack;
    EditText etPassword;
    EditText etPasswordSure;
    TextView tvReset;

    private String code;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_resetpsd;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Either extra is null if the caller did not supply it, and the value is sent as is.
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }

    @Override
    public void bindListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestPasswordActivity.this.finish();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils checkInputUtils = CheckInputUtils.getInstance();
                // The password rule check runs first and the match check only if it passes; each
                // helper gets mContext, and on a false result no request is sent.
                if (checkInputUtils.newJudgepasw(etPassword.getText().toString(), mContext)) {
                    if (checkInputUtils.judgeequalpasw(etPassword.getText().toString(), etPasswordSure.getText().toString(),
                            mContext)) {
                        // Disabling clicks here blocks a double submission until onSuccess or
                        // onError re-enables the button.
                        tvReset.setText("修改中");
                        tvReset.setClickable(false);
                        showLoadWindow("修改中…");
                        resetPasw();
                    }
                }
            }
        });
    }

    /**
     * 最后设置密码
     */
    private void resetPasw() {
        // Sends phone, code and both password texts, reading the texts again at send time rather
        // than reusing the checked values.
        mAPIService.postVerifyChangePassword(phone, code
                , etPassword.getText().toString(), etPasswordSure.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        tvReset.setText(getString(R.string.confirm_change));
                        tvReset.setClickable(true);
                        hideLoadWindow();
                        Toast.makeText(RestPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(RestPasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so Back from the login
                        // screen does not return here.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // On error the button and loading window are restored and the server
                        // message is shown, so the user can retry with the same phone and code.
                        tvReset.setText(getString(R.string.confirm_change));
                        tvReset.setClickable(true);
                        hideLoadWindow();
                        Toast.makeText(RestPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("密码重置页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Page end is reported before super.onPause, pairing with the start call in onResume.
        MobclickAgent.onPageEnd("密码重置页面");
        super.onPause();
    }
}
