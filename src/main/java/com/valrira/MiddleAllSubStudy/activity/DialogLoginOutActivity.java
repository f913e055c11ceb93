/*
 * Shows a confirmation screen that cannot be dismissed when a login session ends, and routes the
 * user back to LoginActivity. The message depends on the isOtherLogin extra, and Unicorn.logout
 * runs as soon as the screen is created.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.qiyukf.unicorn.api.Unicorn;

public class DialogLoginOutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_out);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // A missing extra defaults to false, which selects the login-expired message.
        boolean isOtherLogin = getIntent().getBooleanExtra("isOtherLogin",false);
        if (isOtherLogin){
            //其它设备登录
            tv_content.setText("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。");
        }else {
            // 登录过期
            tv_content.setText("登录已过期，请重新登录");
        }
        // Runs on every onCreate, before the user confirms, so the Unicorn session has already
        // ended while the dialog is showing.
        Unicorn.logout();
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginActivity and finishes this screen, so back navigation does not return
                // to the dialog.
                Intent intent = new Intent(DialogLoginOutActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Leaving out the call to super makes the back key do nothing, so the confirm button is the
     * only way out.
     */
    @Override
    public void onBackPressed() {
        // 不可返回
    }
}
