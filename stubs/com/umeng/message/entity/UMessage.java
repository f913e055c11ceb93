/* Stand-in for the Umeng push SDK (not served): a push message with the fields the app reads. */
package com.umeng.message.entity;

public class UMessage {
    public String url;
    public String activity;
    public String custom;
}
