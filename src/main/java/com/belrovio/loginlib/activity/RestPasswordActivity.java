/*
 * Lets the user set a new password after verification. The phone number and code arrive as Intent
 * extras. The reset button checks both password fields, locks itself and shows a loading window,
 * then posts phone, code and both passwords through mAPIService. On either outcome the
 * HttpCallback result unlocks the button and hides the window. Success also shows a toast and
 * closes the screen, while an error shows the server or network message and leaves the form open
 * for another try.
 */
package com.belrovio.loginlib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrovio.loginlib.R;
import com.belrovio.loginlib.callback.HttpCallback;
import com.belrovio.loginlib.net.BaseResponse;
import com.belrovio.loginlib.utils.CheckInputUtils;
import com.belrovio.loginlib.view.IconTextView;

import retrofit2.Call;

public class RestPasswordActivity extends BaseActivity {

    IconTextView itvBack;
    EditText etPassword;
    EditText etPasswordSure;
    TextView tvReset;
    private String phone;
    private String code;


    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_resetpsd;
    }

    @Override
    public void initView() {
        itvBack = findViewById(R.id.itv_back);
        etPassword = findViewById(R.id.et_password);
        etPasswordSure = findViewById(R.id.et_password_sure);
        tvReset = findViewById(R.id.tv_reset);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is missing, and phone and code are then sent as
        // they are, with no check here.
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");

    }

    @Override
    public void bindListener() {
        // The listeners use the views found in initView, so initView must have run before
        // bindListener.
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
                // The && short-circuits, so judgeequalpasw runs only after newJudgepasw returns
                // true. A false result from either leaves the button untouched and sends nothing.
                if (checkInputUtils.newJudgepasw(etPassword.getText().toString(), mContext)
                        && checkInputUtils.judgeequalpasw(etPassword.getText().toString(), etPasswordSure.getText().toString(), mContext)) {
                    tvReset.setText("修改中");
                    // Disabling the button blocks repeat submissions while the request is pending;
                    // both callback paths turn it back on.
                    tvReset.setClickable(false);
                    showLoadWindow("修改中…");
                    resetPasw();
                }
            }
        });
    }


    private void resetPasw() {
        // Both password fields are read again at send time, so edits made between the click and
        // this call are what gets posted.
        mAPIService.postVerifyChangePassword(phone, code, etPassword.getText().toString(), etPasswordSure.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                tvReset.setText(getString(R.string.confirm_change));
                tvReset.setClickable(true);
                hideLoadWindow();
                Toast.makeText(RestPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                tvReset.setText(getString(R.string.confirm_change));
                tvReset.setClickable(true);
                hideLoadWindow();
                Toast.makeText(RestPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
