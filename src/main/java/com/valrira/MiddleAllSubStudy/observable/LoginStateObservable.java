/*
 * Holds the app-wide login flag in one shared instance and pushes every change to the observers
 * registered through the base class.
 */
package com.valrira.MiddleAllSubStudy.observable;

import android.util.Log;

/**
 * @TODO 登录状态被观察者
 */

public class LoginStateObservable extends Observable {

    private boolean isLogined;

    private LoginStateObservable() {
    }

    //懒汉单例（线程安全）
    //静态内部类方式
    private static class SingleLoginStateObservable {
        /**
         * Created on first access to this holder class, that is on the first getInstance call;
         * class initialization guarantees it is created once, even across threads.
         */
        private static final LoginStateObservable INSTANCE = new LoginStateObservable();
    }

    //对外暴露的获取单例对象的方法
    public static LoginStateObservable getInstance() {
        return SingleLoginStateObservable.INSTANCE;
    }


    /**
     * 获取其当前的登录状态
     *
     * @return
     */
    public boolean getLoginState() {
        return isLogined;
    }


    /**
     * 登录状态改变时，会执行该方法
     *
     * @param newLoginState 存入最新登录状态
     */
    public void LoginStateChange(boolean newLoginState) {
        // Observers are notified even when the new value equals the old one.
        this.isLogined = newLoginState;
        Log.i("TAG","newLoginState"+isLogined);
        notifyObservers(newLoginState);//执行通知
    }
}
