/*
 * Lets the user change their nickname. The button checks the input, locks itself and calls
 * resetNick, which posts the text under the "nick" key. On success, the submitted nickname is
 * returned to the calling activity with result code 5024, and this activity closes. On failure,
 * the button is unlocked, the server message is shown and the screen stays open.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class NickSettingActivity extends BaseActivity {

    EditText editNick;
    Button btnComplete;
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only if judgenick accepts the text; any feedback on rejected
                // input comes from CheckInputUtils.
                boolean success = CheckInputUtils.getInstance().judgenick(editNick.getText().toString(),NickSettingActivity.this);
                if(success) {
                    btnComplete.setText("提交中…");
                    // The button stays unclickable until one of the callbacks turns it back on,
                    // which prevents repeat submissions.
                    btnComplete.setClickable(false);
                    resetNick();
                }
            }
        });
    }

    private void resetNick(){
        // The text is captured once as a final local, so the anonymous callback can use it and
        // returns exactly the value that was posted.
        final String nick = editNick.getText().toString();
        Call<BaseResponse> call = mAPIService.postUpdateProfile(nick,"nick");
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The value returned is the text that was submitted, not what the field holds now.
                bundle.putString("nick",nick);
                intent.putExtras(bundle);
                // The caller has to check for result code 5024 to read the "nick" extra. The error
                // path never calls setResult.
                setResult(5024,intent);
                Toast.makeText(NickSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The failure path only restores the button and shows the server message, so the
                // user can try again.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NickSettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nicksetting;
    }

    @Override
    public void onResume(){
        // Analytics tracking starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("昵称设置页面");
        super.onResume();
    }

    @Override
    public void onPause(){
        MobclickAgent.onPageEnd("昵称设置页面");
        super.onPause();
    }

}
