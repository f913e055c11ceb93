/*
 * Keeps an ordered list of login-state observers. It rejects duplicate registration and removal of
 * an unregistered observer, and on notify calls each observer in registration order.
 */
package com.valrira.MiddleAllSubStudy.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @TODO 观察者模式
 */

public abstract class Observable {
    private List<LoginStateObserver> list = new ArrayList<>();

    /**
     * 注册
     *
     * @param observer 观察者
     */
    public void register(LoginStateObserver observer) {
        // contains compares with equals, so an observer equal to one already registered is also
        // rejected.
        if (list.contains(observer)) {
            throw new IllegalArgumentException("registered Already !!!");
        }
        list.add(observer);
    }

    /**
     * 解除注册
     *
     * @param observer 观察者
     */
    public void unRegister(LoginStateObserver observer) {
        if (!list.contains(observer)) {
            throw new IllegalArgumentException("must register() first !!!");
        }
        list.remove(observer);
    }

    /**
     * 通知订阅者
     */
    void notifyObservers(boolean newLoginState) {
        // Observers run synchronously on the caller's thread; package-private access means only
        // classes in this package, such as the login state holder, can trigger this.
        for (LoginStateObserver lsObserver : list) {
            lsObserver.onLoginStateChanged(newLoginState);
        }
    }
}
