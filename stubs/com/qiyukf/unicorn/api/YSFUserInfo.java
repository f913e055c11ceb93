/* Stand-in for the Qiyu customer-service SDK (not served): the user identity handed to the
 * service (id, auth token, JSON data). */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
