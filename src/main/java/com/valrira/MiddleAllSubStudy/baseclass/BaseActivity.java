/*
 * Base activity that every screen subclasses: onCreate sets up a title-less window, the status bar
 * colour, shared network and image helpers and a screenshot listener, then calls the four abstract
 * hooks in a fixed order. The subclass supplies the layout id, and ButterKnife binds its views
 * before initView, initData and bindListener run. Activities that implement LoginStateObserver are
 * registered for login-state changes in onCreate and removed in onDestroy. The screenshot listener
 * is started on each resume unless forbidden and stopped on each pause.
 */
package com.valrira.MiddleAllSubStudy.baseclass;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.application.MyApplication;
import com.valrira.MiddleAllSubStudy.net.APIService;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObservable;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.valrira.MiddleAllSubStudy.utils.ScreenShotListenManager;
import com.belrovio.loginlib.view.LoadingDialogBuilder;
import com.valrira.MiddleAllSubStudy.utils.popupwindow.ScreenShotFeedbackPopupWindow;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the dialog from the latest showLoadWindow call; it stays null until the first call.
     */
    public AlertDialog loadingDialog;
    public Context mContext;
    public APIService mAPIService;
    public ImageManager mImageManager;

    private ScreenShotListenManager screenShotListenManager;
    /**
     * Defaults to false and is read only in onResume.
     */
    private boolean isScreenShotListenForbid ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext=this;
        mAPIService=RetrofitClient.getAPIService();//获取网络请求接口访问服务类对象
        mImageManager=ImageManager.getInstance();//获取图片加载管理类对象
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext,R.color.theme_color));
        // The layout must be set before ButterKnife.bind, so bound fields are filled by the time
        // initView, initData and bindListener run in that order.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
        MyApplication.getInstance().addActivity(this);
        // Only subclasses that implement the observer interface are registered, and the matching
        // unregister in onDestroy keeps the observable from holding a finished activity.
        if(this instanceof LoginStateObserver){//注册监听者模式
            LoginStateObservable.getInstance().register((LoginStateObserver) this);
        }
        // The listener is only created here; it first starts listening in onResume.
        createScreenShotListener();//创建截屏监听
        PushAgent.getInstance(mContext).onAppStart();//统计数据，如打开后台推送开启了没等
    }
    /**
     * 显示调用加载弹窗
     * @param msg 弹窗提示文字
     */
    public void showLoadWindow(String msg){
        // Dismisses any showing dialog before the field is overwritten, so only one loading dialog
        // is visible at a time.
        hideLoadWindow();
        loadingDialog = new LoadingDialogBuilder(this).create().show(msg);
    }

    /**
     * 隐藏弹窗
     */
    public void hideLoadWindow(){
        // Dismisses only a dialog that is showing.
        if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }


    /**
     * 添加截屏监听
     */
    private void createScreenShotListener(){
        ScreenShotFeedbackPopupWindow screenShotFeedbackPopupWindow =
            new ScreenShotFeedbackPopupWindow(this);
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                screenShotFeedbackPopupWindow.show(imagePath);
            }
        });
    }


    /**
     * 禁止截屏监听
     * @param forbid
     */
    public void forbidScreenShotListener(boolean forbid){
        // Applies from the next onResume; a listener that is already running keeps going until
        // onPause.
        isScreenShotListenForbid = forbid;
    }

    /**
     * onPause时停止监听
     */
    @Override
    public void onPause() {
        super.onPause();
        if(screenShotListenManager != null){
            screenShotListenManager.stopListen();
        }
        MobclickAgent.onPause(this);//友盟统计
    }


    /**
     * onResume时开始监听，除非人为禁止监听
     */
    @Override
    public void onResume() {
        super.onResume();
        if(screenShotListenManager != null && !isScreenShotListenForbid){
            screenShotListenManager.startListen();
        }
        MobclickAgent.onResume(this);//友盟统计
    }


    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, then removes the activity from the
        // application's list.
        hideLoadWindow();
        MyApplication.getInstance().removeActivity(this);
        if(this instanceof LoginStateObserver){//取消监听者模式
            LoginStateObservable.getInstance().unRegister((LoginStateObserver) this);
        }
        super.onDestroy();
    }


    /**
     * 初始化BaseActivity里面的控件的相关的数据
     */
    public abstract void initView();

    /**
     * 初始化BaseActivity里面的数据
     */
    public abstract void initData();

    /**
     * 绑定BaseActivity里面控件的监听事件
     */
    public abstract void bindListener();

    /**
     * 返回布局的ID
     * @return
     */
    public abstract int getLayoutId();

}
