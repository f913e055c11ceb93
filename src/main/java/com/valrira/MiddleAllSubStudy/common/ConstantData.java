package com.valrira.MiddleAllSubStudy.common;

import com.valrira.MiddleAllSubStudy.BuildConfig;

/**
 * App-wide settings and constants.
 */
public class ConstantData {

    /**
     * The server address setting. InterceptorHelper reads it at every request, so changing it (the
     * login screen's debug switch, a start script or a test) takes effect on the next request.
     */
    public static String MAIN_ADDRESS = "https://api.studyapp.example/";

    /**
     * WeChat id of customer service, shown and copied when no wx_id is cached; the home screen
     * replaces it with the one the server gives.
     */
    public static String Wechat_Service_ID = "studyapp_service";

    /**
     * The OPPO store build offers no WeChat pay or WeChat share.
     */
    public static final boolean ISOPPO = "OppoStore".equals(BuildConfig.FLAVOR);
}
