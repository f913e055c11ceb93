/*
 * Keeps one process-wide instance that stores the context, listener, app id, app secret and
 * timeout, and runs CtAuth.init once when it is built. The static access methods let code outside
 * the class read the listener, struct, context and token, and store the token. The three native
 * methods are bound to the library loaded in the static block. Only the first call to the factory
 * builds the instance, so arguments passed on later calls are ignored.
 */
package com.dorsarix.phonenumberauthsdk.gatewayauth.ctcc;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.CtAuth;
import cn.com.chinatelecom.gateway.lib.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.o;

import com.dorsarix.phonenumberauthsdk.gatewayauth.TokenResultListener;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.UStruct;

// Class, field and method names are bound by the native library and must not change.
public class a {
    // singleton instance
    private static a e;
    // token
    private String b;
    private UStruct j;
    // timeout
    private int h = 0;
    // context
    private Context a;
    // token result listener
    private TokenResultListener c;
    /**
     * App id passed to the factory.
     */
    private String f;
    /**
     * App secret passed to the factory.
     */
    private String g;
    private PreCodeListener d;
    // init callback
    private o i;

    static {
        // Runs when the class initializes, so the library is loaded before any native method can
        // be called.
        System.loadLibrary("aar_alijtca_plus");
        e = null;
    }

    static TokenResultListener access$8300(a auth) {
        return auth.c;
    }

    /**
     * Stores the token and hands it back, so a caller can assign it and use it in one expression.
     */
    static String access$8400(a auth, String token) {
        auth.b = token;
        return token;
    }

    static UStruct access$8500(a auth) {
        return auth.j;
    }

    static String access$8600(a auth) {
        return auth.b;
    }

    static Context access$8700(a auth) {
        return auth.a;
    }

    private a(Context context, TokenResultListener listener, String appId, String appSecret, int timeout) {
        this.a = context;
        this.c = listener;
        this.f = appId;
        this.g = appSecret;
        this.h = timeout;
        // A timeout of 0 falls back to 3000; any other value, negative included, is kept as given.
        if (this.h == 0) {
            this.h = 3000;
        }
        d = new b(this);
        i = new c(this);
        // Tests the original parameter rather than h, which gives the same result. For example, a
        // timeout of 0 leads to init(3000, 3000, 3000, i), and 5000 leads to init(5000, 5000,
        // 5000, i).
        if (timeout == 0) {
            CtAuth.init(3000, 3000, 3000, i);
        } else {
            CtAuth.init(timeout, timeout, timeout, i);
        }
    }

    /**
     * The instance is checked once outside the lock and again inside it, so concurrent first calls
     * build a single instance.
     */
    public static a a(Context context, TokenResultListener listener, String appId, String appSecret, int timeout) {
        if (e == null) {
            synchronized (a.class) {
                if (e == null) {
                    e = new a(context, listener, appId, appSecret, timeout);
                }
            }
        }
        return e;
    }

    /**
     * Implemented in the native library loaded in the static block.
     */
    public final native void a(String token);

    public final native void a();

    public final native void a(TokenResultListener listener);
}
