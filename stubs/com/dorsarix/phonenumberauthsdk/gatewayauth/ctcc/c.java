/* Stand-in for the dorsarix phone-number auth SDK (not served): the CtAuth.init callback that the
 * project's ctcc.a hands out. The callback type has no members that Java code calls. */
package com.dorsarix.phonenumberauthsdk.gatewayauth.ctcc;

import cn.com.chinatelecom.gateway.lib.o;

class c implements o {
    private final a auth;

    c(a auth) {
        this.auth = auth;
    }
}
