/* Stand-in for the dorsarix phone-number auth SDK (not served): the gateway answer listener that
 * the project's ctcc.a hands out. It keeps the token on ctcc.a and reports it, or the failure,
 * to ctcc.a's TokenResultListener. */
package com.dorsarix.phonenumberauthsdk.gatewayauth.ctcc;

import android.text.TextUtils;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;

import com.dorsarix.phonenumberauthsdk.gatewayauth.TokenResultListener;

class b implements PreCodeListener {
    private final a auth;

    b(a auth) {
        this.auth = auth;
    }

    @Override
    public void onResult(String result) {
        TokenResultListener listener = a.access$8300(auth);
        if (TextUtils.isEmpty(result)) {
            if (listener != null) {
                listener.onTokenFailed("no token from the gateway");
            }
            return;
        }
        a.access$8400(auth, result);
        if (listener != null) {
            listener.onTokenSuccess(result);
        }
    }
}
