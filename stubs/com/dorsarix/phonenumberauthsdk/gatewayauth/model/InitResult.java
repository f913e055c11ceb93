/* Stand-in for the dorsarix phone-number auth SDK (not served): what init() found out about the
 * device: whether one-click sign-in can work and the device's own phone number. */
package com.dorsarix.phonenumberauthsdk.gatewayauth.model;

public class InitResult {
    private final boolean can4GAuth;
    private final String simPhoneNumber;

    public InitResult(boolean can4GAuth, String simPhoneNumber) {
        this.can4GAuth = can4GAuth;
        this.simPhoneNumber = simPhoneNumber;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }
}
