/* Stand-in for the dorsarix phone-number auth SDK (not served): where the one-click sign-in token
 * (or the failure reason) is reported. */
package com.dorsarix.phonenumberauthsdk.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String reason);
}
