/*
 * Callback receiving the new login state each time it is set.
 */
package com.valrira.MiddleAllSubStudy.observable;

/**
 * @TODO 登录状态观察者接口
 */

public interface LoginStateObserver {
    void onLoginStateChanged(boolean newLoginState);
}
