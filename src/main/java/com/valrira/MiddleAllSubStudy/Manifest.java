/*
 * Permission name constants: two platform permissions and one push-receive permission scoped to
 * this application id.
 */
package com.valrira.MiddleAllSubStudy;

public final class Manifest {
  public static final class permission {
    //允许程序启用或禁用应用组件
    public static final String CHANGE_COMPONENT_ENABLED_STATE="android.permission.CHANGE_COMPONENT_ENABLED_STATE";
    //允许读写apn的服务
    public static final String WRITE_APN_SETTINGS="android.permission.WRITE_APN_SETTINGS";
    public static final String MIPUSH_RECEIVE = "com.valrira.MiddleAllSubStudy.permission.MIPUSH_RECEIVE";

  }
}
