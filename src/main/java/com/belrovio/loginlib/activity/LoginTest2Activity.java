/*
 * Binds a user text, a policy text and a button from its layout, but sets no data and attaches no
 * listeners.
 */
package com.belrovio.loginlib.activity;

import android.widget.Button;
import android.widget.TextView;

import com.belrovio.loginlib.R;

public class LoginTest2Activity extends BaseActivity {
    private TextView tvUser;
    private TextView tvPolicy;
    private Button btnClick;

    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_login_test_2;
    }

    @Override
    public void initView() {
        tvUser = findViewById(R.id.tv_user);
        tvPolicy = findViewById(R.id.tv_policy);
        btnClick = findViewById(R.id.btn_click);
    }

    /**
     * Empty, so this screen loads nothing and reacts to nothing.
     */
    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }
}
