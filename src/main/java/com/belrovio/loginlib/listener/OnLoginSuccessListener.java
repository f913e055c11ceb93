/*
 * Callback interface that is handed a Bundle once a login succeeds.
 */
package com.belrovio.loginlib.listener;

import android.os.Bundle;

public interface OnLoginSuccessListener {

    /**
     * 登陆成功
     * @param loginLocation
     */
    void onLoginSuccess(Bundle loginLocation);

}
