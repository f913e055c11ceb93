/*
 * Lets the user bind an email address or change an existing one, with the mode taken from the
 * integer extra "type". initView sets the title, hint and password field for the mode. The click
 * listener from bindListener checks the address, then calls bindEmail in mode 0 or getEmail in
 * mode 1. The button stays disabled while a request is in flight. Both callbacks enable it again,
 * and on success the screen shows a toast and closes.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class EmailSettingActivity extends BaseActivity {
    /**
     * These fields are filled by EmailSettingActivity_ViewBinding from the layout, and they are
     * null before binding and after unbind.
     */
    TopBar topBar;
    EditText editPassword;
    EditText editEmail;
    Button btnGetemail;
    /**
     * Mode from the intent: 0 binds a new address and 1 changes the current one. It is set in
     * initView and read again on every click.
     */
    private int type;
    @Override
    public void initView() {
        //使输入框不能输入空格
        InputFilter blankNotAllowed = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is replaced with an empty string.
                // Returning null keeps the input as typed, so pasted text with spaces among other
                // characters is kept.
                if(source.equals(" ")) return "";
                return null;
            }
        };
        editPassword.setFilters(new InputFilter[]{blankNotAllowed});

        // getInt returns 0 when the key is missing, which selects bind mode. Any value other than
        // 0 or 1 keeps the layout's title, and the button then sends nothing.
        type = getIntent().getExtras().getInt("type");
        if(type==1) {
            topBar.setTitle("修改邮箱");
        }else if(type==0){
            // Binding needs no password, so the field is set to GONE and takes no space in the
            // layout.
            editPassword.setVisibility(View.GONE);
            topBar.setTitle("绑定邮箱");
            editEmail.setHint("请输入需要绑定的邮箱");
            btnGetemail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }
    }

    @Override
    public void bindListener() {
        btnGetemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInputUtils inputUtils = CheckInputUtils.getInstance();
                // Both modes check the address with judgemail first. If the check fails, nothing
                // is sent and the button stays enabled.
                if(type==1) {
                    if (inputUtils.judgemail(editEmail.getText().toString(), EmailSettingActivity.this)) {
                        getEmail();
                        // The button stays disabled until a callback restores its label and
                        // clickability, so repeated taps cannot start duplicate requests.
                        btnGetemail.setText("发送中…");
                        btnGetemail.setClickable(false);
                    }
                }else if(type==0){
                    if(inputUtils.judgemail(editEmail.getText().toString(), EmailSettingActivity.this)){
                        bindEmail();
                        btnGetemail.setText("发送中…");
                        btnGetemail.setClickable(false);
                    }
                }

            }
        });
    }

    private void bindEmail() {
        // Sends only the address. On success a toast is shown and the screen closes. On error the
        // server's message is shown and the button is reset so the user can retry.
        mAPIService.postBindEmail(editEmail.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this,"验证邮件发送成功，请登录邮箱验证",Toast.LENGTH_SHORT).show();
                EmailSettingActivity.this.finish();
            }

            @Override
            public void onError(int code, String message) {
                btnGetemail.setClickable(true);
                btnGetemail.setText("获取验证邮件");
                Toast.makeText(EmailSettingActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发送验证邮件
     */
    private void getEmail() {
        // Change mode sends the current password together with the new address.
        mAPIService.postEmail(editPassword.getText().toString(),editEmail.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        btnGetemail.setClickable(true);
                        btnGetemail.setText("获取验证邮件");
                        Toast.makeText(EmailSettingActivity.this,"验证邮件发送成功，请登录邮箱验证",Toast.LENGTH_SHORT).show();
                        EmailSettingActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        btnGetemail.setClickable(true);
                        btnGetemail.setText("获取验证邮件");
                        Toast.makeText(EmailSettingActivity.this,message,Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emailsetting;
    }


    @Override
    public void onResume() {
        /**
         * 页面埋点
         */
        MobclickAgent.onPageStart("EmailSettingScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        // Ends the page started in onResume under the same name, which keeps the analytics start
        // and end paired.
        MobclickAgent.onPageEnd("EmailSettingScreen");
        super.onPause();
    }
}
