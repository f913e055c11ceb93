/*
 * Lets the user change the profile field keyed "username" through postUpdateProfile. The button
 * checks the input with CheckInputUtils and locks itself while the request runs. resetName's
 * callbacks unlock it when the response arrives. On success the activity closes; on failure it
 * stays open and shows the server's message.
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

public class NamesettingActivity extends BaseActivity  {

    EditText editName;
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
                // The check decides what happens next: if it fails, nothing is sent, and any
                // feedback to the user comes from CheckInputUtils, which receives this activity.
                boolean success = CheckInputUtils.getInstance().judgephonename(editName.getText().toString(),NamesettingActivity.this);
                if(success) {
                    btnComplete.setText("提交中…");
                    // Making the button unclickable blocks repeat submissions until one of the
                    // callbacks turns it back on.
                    btnComplete.setClickable(false);
                    resetName();
                }
            }
        });
    }

    private void resetName(){
        // The text is read from the field again here. The "username" argument chooses which
        // profile field the request updates.
        Call<BaseResponse> call = mAPIService.postUpdateProfile(editName.getText().toString(),"username");
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Both callbacks restore the button's state and label, so the user can edit the
                // text and try again.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_namesetting;
    }

    @Override
    public void onResume(){
        // Analytics tracking starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("姓名设置页面");
        super.onResume();
    }

    @Override
    public void onPause(){
        MobclickAgent.onPageEnd("姓名设置页面");
        super.onPause();
    }

}
