/*
 * Links a third-party sign-in to an existing phone-and-password account. initData reads openid,
 * type and access_token from the host activity's intent. A tap on the bind button validates the
 * inputs, locks the button and posts a username login carrying those values. On success the new
 * token goes into TokenStore, a toast shows any credits, a push alias is registered and
 * MainActivity starts. On error the button is unlocked and the server message is shown.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MainActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import retrofit2.Call;

/**
 * 第三方未注册情况下，已有账号则显示绑定界面
 */

public class HaveAccountBindFragment extends BaseFragment {

    EditText etPhone;
    EditText etPassword;
    TextView tvBindLogin;
    /**
     * Filled by initData from the intent extras. They stay null when there are no extras and are
     * then sent as null.
     */
    private String type;
    private String access_token;
    private String uid;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
       // Inflated with a null parent, so the root element's layout_* attributes from the XML are
       // not applied.
       View view=inflater.inflate(R.layout.fragment_haveaccount,null);
       return view;
    }

    @Override
    public void initData() {
        // The values come from the activity's intent, not from fragment arguments; the "openid"
        // extra is stored in uid.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getString("openid");
            type = bundle.getString("type");//绑定账号时，需要的参数
            access_token = bundle.getString("access_token");//绑定账号时，需要的参数
        }

    }

    @Override
    public void bindListener() {
        tvBindLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass. Because && short-circuits, the password check only runs
                // when the account check passes.
                if (CheckInputUtils.getInstance().judgeAccount(etPhone.getText().toString(), mContext) &&
                        CheckInputUtils.getInstance().newJudgepasw(etPassword.getText().toString(), mContext)) {
                    // Relabelling and disabling the button blocks repeat submissions until one of
                    // the callbacks restores it.
                    tvBindLogin.setText("绑定中");
                    tvBindLogin.setClickable(false);
                    showLoadWindow("绑定登录中....");
                    BindAccount(type, access_token, uid);

                }
            }
        });
    }

    public void BindAccount(String type, String access_token, String openid) {
        // The phone and password are read from the fields when the request is built, together with
        // the fixed "android" and "username" values.
        mAPIService.postUserNameLogin("android", "username", etPhone.getText().toString(), etPassword.getText().toString()
                , access_token, openid, type).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                // Assumes getData() is non-null on success.
                String token = response.getData().getToken();
                int cridits = response.getData().getCridits();//获取积分数据
                final String user_id = response.getData().getUser_id();
                // Only the token is replaced in the stored RefreshTokenData; its other fields are
                // written back unchanged.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                // For example, 5 credits gives "登录成功,+5积分"; zero or a negative value gives the
                // plain message.
                if(cridits>0){
                    Toast.makeText(mContext,"登录成功,+"+cridits+"积分",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext,"登录成功",Toast.LENGTH_SHORT).show();
                }

                //友盟推送绑定别名
                PushAgent.getInstance(mContext).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Log.i("TAG","addAlias是否成功"+b);
                    }
                });

                hideLoadWindow();
                tvBindLogin.setText("绑定账号");
                tvBindLogin.setClickable(true);
                // Starts MainActivity without finishing the current activity or setting intent
                // flags.
                Intent intent2 = new Intent(mContext, MainActivity.class);
                startActivity(intent2);
            }

            @Override
            public void onError(int code, String message) {
                // The button and loader are reset before the server's message is shown, so the
                // user can retry.
                tvBindLogin.setText("绑定账号");
                tvBindLogin.setClickable(true);
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initHolder(View view) {

    }
}
