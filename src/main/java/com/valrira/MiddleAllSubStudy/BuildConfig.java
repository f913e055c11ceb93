package com.valrira.MiddleAllSubStudy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrira.MiddleAllSubStudy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HuaWeiStore";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.1.5";
}
