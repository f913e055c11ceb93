/*
 * Base fragment that builds its view once and keeps it, so later onCreateView calls return the
 * same rootView without rerunning setup. On the first onCreateView it inflates through the
 * subclass, binds ButterKnife and then calls initHolder, initData and bindListener in that order.
 * The host must be a BaseActivity. Fragments that implement LoginStateObserver are registered for
 * login-state changes from attach until detach, and page views are reported to MobclickAgent on
 * resume and pause.
 */
package com.valrira.MiddleAllSubStudy.baseclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrira.MiddleAllSubStudy.net.APIService;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObservable;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.ImageManager;
import com.belrovio.loginlib.view.LoadingDialogBuilder;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    public LayoutInflater mInflater;
    public BaseActivity activity;
    public APIService mAPIService;//网络访问对象服务类
    public ImageManager mImageManager;
    public AlertDialog loadingDialog;
    public View rootView;
    private Unbinder unbinder;
    public Context mContext;//上下文

    @Override
    public void onAttach(Context context) {//在Fragment创建时与Activity建立联系被调用一次
        super.onAttach(context);
        Log.e("TAG","onAttach.context"+context);
        // The host context must be a BaseActivity; any other host throws ClassCastException here.
        activity= (BaseActivity) context;
        if(this instanceof LoginStateObserver) {//登录状态改变监听
            LoginStateObservable.getInstance().register((LoginStateObserver) this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideLoadWindow();
        if(this instanceof LoginStateObserver) {//登录状态改变监听者反注册
            LoginStateObservable.getInstance().unRegister((LoginStateObserver) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("TAG","onCreateView"+rootView);
        // Runs only while rootView is null, so mContext, mInflater, the helpers and the unbinder
        // are set just once and the hooks are not called again when the view is recreated.
        if(rootView == null){
            mContext=getActivity();//获取视图所在的上下文
            mInflater = inflater;//获取视图填充器实例对象
            rootView = getLayourView(inflater, container);
            unbinder = ButterKnife.bind(this, rootView);//绑定视图
            Log.e("TAG","onCreateView.getActivity"+mContext);
            mAPIService = RetrofitClient.getAPIService();//获取网络请求接口访问服务类对象
            mImageManager = ImageManager.getInstance();
            initHolder(rootView);
            initData();
            bindListener();
        }
        return rootView;
    }





    /**
     * 显示调用加载弹窗
     * @param msg 弹窗提示文字
     */
    public void showLoadWindow(String msg){
        hideLoadWindow();
        // Before the first onCreateView mContext is still null, so no dialog is shown and the call
        // only hides any existing one.
        if (mContext != null) {
            loadingDialog = new LoadingDialogBuilder((Activity)mContext).create().show(msg);
        }
    }

    /**
     * 隐藏弹窗
     */
    public void hideLoadWindow(){
        // Dismissed whenever it is showing, including while the fragment is detached or being removed.
        if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the fully qualified class name as the page name, matching the onPageStart call in
        // onResume.
        MobclickAgent.onPageEnd(getClass().getName());//友盟统计
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());//友盟统计
    }


    /**
     * 获取顶层的父Fragment
     * @return
     */
    protected Fragment getRootFragment() {
        Fragment parentFragment = getParentFragment();
        // A fragment with no parent is its own root.
        if (parentFragment == null) return this;
        // Walks up the parents: if A holds B and B holds this fragment, the loop moves from B to A
        // and returns A.
        while(parentFragment.getParentFragment()!=null){
            parentFragment = parentFragment.getParentFragment();
        }
        return parentFragment;
    }

    /**
     * 获取Fragment布局视图
     * @param inflater：布局填充器实例对象
     * @param container：父布局
     * @return：Fragment布局视图对象
     */
    public abstract View getLayourView(LayoutInflater inflater, ViewGroup container);
    /**
     * 初始化得到Fragment布局中的所有控件
     * @param rootView
     */
    public abstract void initHolder(View rootView);

    /**
     * 初始化得加载数据
     */
    public abstract void initData();

    /**
     * 绑定Fragment中的控件的监听事件
     */
    public abstract void bindListener();
}
