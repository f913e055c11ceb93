/*
 * Callback interface that receives a message when a login fails.
 */
package com.belrovio.loginlib.listener;

public interface OnLoginErrorListener {

    /**
     * 登陆失败
     */
    void onLoginError(String message);

}
