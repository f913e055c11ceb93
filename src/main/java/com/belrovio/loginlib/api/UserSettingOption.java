/*
 * Static, process-wide holders for login options and server addresses; this class never assigns
 * them.
 */
package com.belrovio.loginlib.api;

public class UserSettingOption {
    public static LoginOptions loginOptions;
    public static String MAIN_ADDRESS;
    public static String MAIN_ADDRESS_DEBUG;
}
