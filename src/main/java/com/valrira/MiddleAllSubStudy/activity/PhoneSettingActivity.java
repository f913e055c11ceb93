/*
 * Lets the user bind a phone number or change the current one, depending on the "type" extra read
 * in initView: "0" binds, and "1" changes and also shows the old-number row. The send button
 * checks the new number, requests a code through getSMS and stays disabled until a handler
 * countdown turns it back on. The complete button checks the numbers, disables itself and posts
 * either resetPhone or bindPhone. Each request's callbacks restore the button they disabled, and
 * success closes the screen. The countdown state is recLen plus the handler's queued messages,
 * which onDestroy clears.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PhoneSettingActivity extends BaseActivity {

    TopBar topBar;
    EditText editOldphonenum;
    LinearLayout layoutOldphone;
    EditText editPhonenum;
    EditText editCaptcha;
    Button btnSendsms;
    Button btnComplete;

    private String smsType = "";
    private String type;
    private Message message;
    /**
     * Seconds left before another code can be requested. It starts at 61 so that the first tick,
     * one second after a successful send, shows 60.
     */
    private int recLen = 61;

    @Override
    public void initView() {
        // A type other than "0" or "1" matches neither branch, so the title and the old-number row
        // keep their layout defaults and the complete button's listener does nothing.
        type = getIntent().getExtras().getString("type","");
        if(type.equals("1")){
            smsType = "change_new";
            topBar.setTitle("更改手机号");
        }else if(type.equals("0")){
            smsType = "bind";
            // Binding has no existing number to confirm, so the old-number row is hidden, and the
            // complete handler for this type never reads editOldphonenum.
            layoutOldphone.setVisibility(View.GONE);
            topBar.setTitle("绑定手机号");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if( CheckInputUtils.getInstance().judgephonenum(editPhonenum.getText().toString(),PhoneSettingActivity.this)){
                   getSMS();
                   // The button is disabled right after the request is queued, so repeated taps
                   // cannot queue more requests. getSMS's error path turns it back on, while
                   // success leaves it off for the countdown.
                   btnSendsms.setText("发送中…");
                   btnSendsms.setClickable(false);
               }
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckInputUtils checkInputUtils = CheckInputUtils.getInstance();
                // Changing needs both the old and the new number to pass judgephonenum before
                // anything is sent. The nested checks stop at the first number that fails.
                if(type.equals("1")){
                    if(checkInputUtils.judgephonenum(editOldphonenum.getText().toString(),PhoneSettingActivity.this)){
                        if(checkInputUtils.judgephonenum(editPhonenum.getText().toString(),PhoneSettingActivity.this)){
                            btnComplete.setText("提交中…");
                            btnComplete.setClickable(false);
                            resetPhone();
                        }
                    }
                }else if(type.equals("0")){
                    if(checkInputUtils.judgephonenum(editPhonenum.getText().toString(),PhoneSettingActivity.this)){
                        btnComplete.setText("提交中…");
                        btnComplete.setClickable(false);
                        bindPhone();
                    }
                }

            }
        });
    }

    /**
     * Sends the old number, the new number and the code. On either outcome the complete button is
     * turned back on, and onSuccess closes the activity.
     */
    private void resetPhone(){
        mAPIService.postUpdatePhone(editOldphonenum.getText().toString(),
                editPhonenum.getText().toString(),editCaptcha.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        btnComplete.setClickable(true);
                        btnComplete.setText("确认修改");
                        Toast.makeText(PhoneSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        btnComplete.setClickable(true);
                        btnComplete.setText("确认修改");
                        Toast.makeText(PhoneSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Here success also depends on the response code: only code 0 closes the activity. Any other
     * code shows the server's message and keeps the screen open for another try.
     */
    private void bindPhone(){
        mAPIService.bingPhone(editPhonenum.getText().toString(), editCaptcha.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0){
                    btnComplete.setClickable(true);
                    btnComplete.setText("确认修改");
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    btnComplete.setClickable(true);
                    btnComplete.setText("确认修改");
                    String msg = response.getMsg();
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Requests a code for the number in editPhonenum. On success it starts the countdown by
     * posting message 1 one second later; on error it restores the send button at once.
     */
    private void getSMS() {

        mAPIService.postSMS(editPhonenum.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                message = handler.obtainMessage(1);
                handler.sendMessageDelayed(message, 1000);
                Toast.makeText(PhoneSettingActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                btnSendsms.setText("发送验证码");
                btnSendsms.setClickable(true);
                Toast.makeText(PhoneSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });

    }

    // Counts down the resend delay once per second on the send button
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, but every message is still passed to the superclass.
            if (msg.what == 1) {
                // Each tick decrements before drawing. Starting from 61 the ticks show 60, 59 … 1,
                // 0, and the tick that reaches 0 then replaces the text and turns the button back
                // on, so the wait is 60 seconds.
                recLen--;
                btnSendsms.setText("(" + recLen + ")秒后重发");
                if (recLen > 0) {
                    Message nextMessage = handler.obtainMessage(1);
                    handler.sendMessageDelayed(nextMessage, 1000);
                } else {
                    btnSendsms.setText("发送验证码");
                    btnSendsms.setClickable(true);
                    // Resetting to 61 lets the next successful send run a full countdown again.
                    recLen = 61;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the
        // analytics library can pair the visit.
        MobclickAgent.onPageStart("手机号设置修改页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("手机号设置修改页面");
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops a queued countdown tick from touching the buttons
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonesetting;
    }
}
