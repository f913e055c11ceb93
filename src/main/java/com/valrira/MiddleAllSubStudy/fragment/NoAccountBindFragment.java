/*
 * Lets a user who signed in through a weibo_app, qq_app or weixin_app login create a phone account
 * and bind it to that login. The arguments carry openid, access_token and type. The user asks for
 * an SMS code, then fills in phone, code, password and an invite code that is sent unchecked, and
 * the agreement tick must stay on. Registration runs as a chain: postReg stores the returned
 * token, then getPersonal saves the uid, adds a push alias and opens MainActivity. MyHandler
 * drives the resend countdown through recLen on the main thread and holds the fragment only
 * weakly.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MainActivity;
import com.valrira.MiddleAllSubStudy.activity.UseAgreementActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.bean.RegisterBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class NoAccountBindFragment extends BaseFragment {

    /**
     * NoAccountBindFragment_ViewBinding fills these from the layout ids, so they are null until
     * binding runs and are set to null again on unbind.
     */
    EditText etPhone;
    EditText etCaptcha;
    TextView tvSendCaptcha;
    EditText etSetPassword;
    EditText etInviteCode;
    View iconCheck;
    TextView tvAgree;
    TextView tvCjktagreement;
    TextView tvRegisterBind;

    /**
     * Third-party login details read from the arguments in initData and passed unchanged to
     * postReg; type also chooses the openType code sent with them.
     */
    private String openid;
    private String access_token;
    private String type;
    /**
     * Agreement tick state. It starts true, so the layout's first look has to be the selected one.
     * The register button only goes ahead while this is true.
     */
    private boolean isChecked=true;

    /**
     * Created in initHolder; getSMS's success path posts the first countdown tick to it.
     */
    private MyHandler mHandler;
    private WeakReference<NoAccountBindFragment> ref;
    /**
     * Countdown counter. MyHandler decrements it before showing it, so starting at 61 makes the
     * first shown value 60; after reaching 0 it is set back to 61 for the next send.
     */
    private int recLen = 61;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_noaccount, null);
    }

    @Override
    public void initHolder(View view) {
        // The handler gets only a weak reference, so pending delayed ticks do not keep a discarded
        // fragment alive.
        ref = new WeakReference<>(this);
        mHandler = new MyHandler(ref);
        //下划线
        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void initData() {
        // When there are no arguments, openid, access_token and type stay null.
        Bundle bundle=getArguments();
        if(bundle!=null){
            openid=bundle.getString("openid");
            access_token=bundle.getString("access_token");
            type=bundle.getString("type");
        }
    }

    @Override
    public void bindListener() {
        //改变勾示状态
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The icon and colours are set for the state being entered, and only then is the
               // flag flipped: true turns grey and unselected, false turns dark and selected.
               if(isChecked){
                   iconCheck.setBackgroundResource(R.drawable.shape_circle_not_selected);
                   tvAgree.setTextColor(ContextCompat.getColor(mContext,R.color.font_999999));
                   tvCjktagreement.setTextColor(ContextCompat.getColor(mContext,R.color.font_999999));
               }else{
                   iconCheck.setBackgroundResource(R.drawable.shape_circle_selected);
                   tvAgree.setTextColor(ContextCompat.getColor(mContext,R.color.font_33));
                   tvCjktagreement.setTextColor(ContextCompat.getColor(mContext,R.color.font_33));
               }
                isChecked=!isChecked;
            }
        });

        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,UseAgreementActivity.class);
                startActivity(intent);
            }
        });

        //获取验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The request is sent only when judgephonenum accepts the number. The button stays
               // unclickable until getSMS either starts the countdown or restores the button on
               // failure, which blocks double sends.
               if( CheckInputUtils.getInstance().judgephonenum(etPhone.getText().toString(),mContext)){
                   tvSendCaptcha.setText("发送中…");
                   tvSendCaptcha.setClickable(false);
                   getSMS();
               }
            }
        });

        //绑定
        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否同意协议
                if(isChecked){
                    CheckInputUtils checkInputUtils=CheckInputUtils.getInstance();
                    // The three checks short-circuit left to right (phone, then password, then
                    // code), so later checks do not run once one fails. The invite code is not
                    // checked.
                    if(checkInputUtils.judgephonenum(etPhone.getText().toString(),mContext)
                               &&checkInputUtils.newJudgepasw(etSetPassword.getText().toString(),mContext)
                                    &&checkInputUtils.judgecode(etCaptcha.getText().toString(),mContext)){
                        tvRegisterBind.setText("注册绑定中");
                        // Stays unclickable until the cjktRegister chain ends. Every error path of
                        // postReg and getPersonal, and the success path of getPersonal, makes it
                        // clickable again and hides the load window.
                        tvRegisterBind.setClickable(false);
                        showLoadWindow("注册绑定中…");
                        cjktRegister();
                    }
                    }else{
                    Toast.makeText(mContext,"请先同意《初中全科学习用户协议》",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    //获取验证码
    private void getSMS(){
        RetrofitClient.getAPIService().postSMSCode(etPhone.getText().toString()).enqueue(
                new HttpCallback<BaseResponse>(){

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Code 0 means the SMS was sent. Any other code, and any transport error,
                        // gives the button back its original label and clickability and shows the
                        // returned message.
                        if(response.getCode()==0){
                            // Starts the countdown: the first tick comes one second later, and
                            // MyHandler schedules the next one each second until recLen reaches 0.
                            mHandler.sendEmptyMessageDelayed(1,1000);
                            Toast.makeText(mContext,"发送成功",Toast.LENGTH_SHORT).show();
                        }else{
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                            Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
                    }

                });
    }

    //注册
    private void cjktRegister(){
        // origin 渠道获取
        String origin = AnalyticsConfig.getChannel(getContext());
        // Maps the login type to the openType code: weibo_app gives "4", qq_app "3", weixin_app
        // "5". Any other type leaves it empty but still sends the request.
        String openType="";
        //通过type确定网站类型
        if(type.equals("weibo_app")){
            openType="4";
        }else if(type.equals("qq_app")){
            openType="3";
        }else if(type.equals("weixin_app")){
            openType="5";
        }
        // The argument order must match postReg's parameter list. origin is the channel from
        // AnalyticsConfig.getChannel, and the fixed "android" and 499 go with every call.
        mAPIService.postReg(etPhone.getText().toString(),etSetPassword.getText().toString(),
                etCaptcha.getText().toString(),"android",openType,
                etInviteCode.getText().toString(),access_token,openid,type,origin,499)
                .enqueue(new HttpCallback<BaseResponse<RegisterBean>>(){

                    @Override
                    public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {
                        // The new token is written into the stored RefreshTokenData before
                        // getProfile is called, so the profile request starts only after the token
                        // is in place. The button stays off and the load window open until
                        // getProfile finishes.
                        String token=response.getData().getToken();
                        RefreshTokenData data=TokenStore.getTokenStore().getRefreshTokenData();
                        data.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(data);
                        //获取用户信息
                        getProfile();
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        tvRegisterBind.setText("注册并绑定");
                        tvRegisterBind.setClickable(true);
                        hideLoadWindow();
                        Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
                    }


                });
    }

    //获取用户信息
    private void getProfile(){
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>(){
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean=response.getData();
                //保存uid到本地
                CacheUtils.putString(getContext(),"USER_ID",personalBean.getUid());
                //推送信息
                PushAgent mPushAgent = PushAgent.getInstance(getContext());
                // Adds the uid as an alias of type "cjkt_id" with the push agent. The result is
                // only logged, so a failed alias does not stop the move to MainActivity.
                mPushAgent.addAlias(personalBean.getUid(), "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Log.i("TAG","addAlias是否成功"+isSuccess);
                    }
                });
                // Restores the button and hides the load window before starting MainActivity; this
                // fragment does not finish its activity.
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoadWindow();
                Intent intent=new Intent(getActivity(),MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String errorMessage) {
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoadWindow();
                Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
            }


        });
    }

    /**
     * Static, so it holds no hidden reference to the fragment; all access goes through the weak
     * reference.
     */
    private static class MyHandler extends Handler {
        private final  WeakReference<NoAccountBindFragment> mFragment;
        MyHandler(WeakReference<NoAccountBindFragment> weakReference) {
            mFragment = weakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns without doing anything once the fragment has been collected. No further tick
            // is posted, so the countdown chain ends.
            NoAccountBindFragment mFragment = this.mFragment.get();
            if (mFragment != null) {
                if (msg.what == 1) {
                    mFragment.recLen--;
                    mFragment.tvSendCaptcha.setText("(" + mFragment.recLen + ")" + "秒后重发");
                    // Example: recLen 61 becomes 60 on the first tick, shown as (60). After 60
                    // ticks recLen is 0, so the label and clickability are restored and recLen is
                    // reset to 61 instead of posting another tick.
                    if (mFragment.recLen > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        mFragment.tvSendCaptcha.setText("发送验证码");
                        mFragment.tvSendCaptcha.setClickable(true);
                        mFragment.recLen = 61;
                    }
                }

            }
        }
    }

}
