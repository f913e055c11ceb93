/* Stand-in for the dorsarix phone-number auth SDK (not served), a one-click sign-in service.
 * It works from the number the device reports for itself (TelephonyManager.getLine1Number(); under
 * Robolectric a test sets it through ShadowTelephonyManager). Digits only are kept, and a leading
 * country code 86 is dropped from a 13-digit number.
 * Token format: "ctcc:" + Base64 (standard alphabet, with padding) of the number's UTF-8 bytes,
 * e.g. 13800138000 -> "ctcc:MTM4MDAxMzgwMDA=". The server replacement's one-click call turns it back
 * into the number. When the device reports no number (or may not be asked), getAuthToken reports
 * onTokenFailed. Results are reported on the main thread.
 * The project's ctcc.a (China Telecom path) is not used here: it loads a native library that cannot
 * be loaded in this host. */
package com.dorsarix.phonenumberauthsdk.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.dorsarix.phonenumberauthsdk.gatewayauth.model.InitResult;

import java.nio.charset.Charset;

public class DorsarixAuthHelper {
    public static final String TOKEN_PREFIX = "ctcc:";

    private static DorsarixAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private TokenResultListener listener;
    private boolean debug;

    private DorsarixAuthHelper() {
    }

    /** One shared helper; each call sets the context and listener that later results go to. */
    public static synchronized DorsarixAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new DorsarixAuthHelper();
        }
        instance.context = context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public InitResult init() {
        String number = deviceNumber();
        if (debug) {
            Log.d("DorsarixAuthHelper", "init: device number " + (number != null ? "found" : "not reported"));
        }
        return new InitResult(number != null, number);
    }

    /** The answer comes at once; the timeout is not needed. */
    public void getAuthToken(int timeoutMs) {
        final TokenResultListener l = listener;
        if (l == null) {
            return;
        }
        String number = deviceNumber();
        final String token = number == null ? null
                : TOKEN_PREFIX + Base64.encodeToString(number.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    l.onTokenSuccess(token);
                } else {
                    l.onTokenFailed("the device reports no phone number");
                }
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }

    private String deviceNumber() {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String number;
        try {
            number = tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
        if (number == null) {
            return null;
        }
        number = number.replaceAll("[^0-9]", "");
        if (number.length() == 13 && number.startsWith("86")) {
            number = number.substring(2);
        }
        return number.isEmpty() ? null : number;
    }
}
