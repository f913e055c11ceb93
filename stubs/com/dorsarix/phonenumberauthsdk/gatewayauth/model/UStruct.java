/* Stand-in for the dorsarix phone-number auth SDK (not served): only the type of a field of the
 * project's ctcc.a; no member of it is used from Java code. */
package com.dorsarix.phonenumberauthsdk.gatewayauth.model;

public class UStruct {
}
