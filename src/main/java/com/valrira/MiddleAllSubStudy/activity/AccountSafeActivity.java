/*
 * Shows whether the account has a phone number bound, using the "phoneNum" extra, and masks the
 * number when it passes the check. initView stores the outcome in type. The bind button's handler
 * reads type and opens PhoneSettingActivity with "1" to change a bound number or "0" to bind one
 * for the first time. The password row opens PassWordSetting.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

public class AccountSafeActivity extends BaseActivity {
    TextView tvBind;
    TextView tvPhonenum;
    Button btnBind;
    RelativeLayout layoutPhone;
    IconTextView iconChangepaswSet;
    RelativeLayout layoutChangepasw;
    private String phonenum;
    private int type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initView() {
        // getExtras() is dereferenced directly, so this screen must be started with an extras
        // bundle.
        phonenum=getIntent().getExtras().getString("phoneNum");
        if(CheckInputUtils.getInstance().judgePhonenumNoToast(phonenum)){
            tvBind.setText("已绑定");
            //手机号中间四位以*号遮挡
            String substr=phonenum.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
            tvPhonenum.setText(substr);
            btnBind.setText("更换号码");
            // type 1 tells PhoneSettingActivity that an existing number is being changed.
            type=1;
        }else{
            // A number that fails the check counts as unbound, and tvPhonenum keeps its layout
            // text.
            tvBind.setText("未绑定");
            btnBind.setText("绑定手机");
            type=0;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSafeActivity.this, PhoneSettingActivity.class);
                Bundle bundle=new Bundle();
                // type is sent as the String "0" or "1", so the receiving screen has to read it
                // with getString.
                bundle.putString("type",""+type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        layoutChangepasw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSafeActivity.this, PassWordSetting.class);
                startActivity(intent);
            }
        });
    }
}
