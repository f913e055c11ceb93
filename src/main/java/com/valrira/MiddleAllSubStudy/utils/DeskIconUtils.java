/*
 * Switches the app's launcher entry between two components, DefaultAlias and NewActivity1, by
 * enabling one and disabling the other through PackageManager. The component's package name
 * depends on the channel reported by ApkUtils: one specific channel name uses a separate
 * application package and every other channel uses the base package. The class names are the same
 * in both branches. DONT_KILL_APP keeps the running process alive while the component states
 * change.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class DeskIconUtils {
    /**
     * Restores DefaultAlias as the enabled entry. Enabling it before disabling NewActivity1 means
     * at no point are both entries disabled.
     */
    public static void setDefaultAlias(Context ctx){
        PackageManager packageManager = ctx.getPackageManager();
        String channelName = ApkUtils.getChannelName(ctx);
        // The package name passed to ComponentName must match the installed application ID, so
        // this channel check has to agree with how that build is packaged.
        if (channelName.equals("OppoStore")){
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudyOppo",
                            "com.valrira.MiddleAllSubStudy.activity.DefaultAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudyOppo",
                            "com.valrira.MiddleAllSubStudy.activity.NewActivity1"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }else {
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudy",
                            "com.valrira.MiddleAllSubStudy.activity.DefaultAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudy",
                            "com.valrira.MiddleAllSubStudy.activity.NewActivity1"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
    /**
     * Reverse of setDefaultAlias: DefaultAlias is disabled and NewActivity1 is enabled under the
     * same channel-based package choice.
     */
    public static void setAlias1(Context ctx){
        PackageManager packageManager = ctx.getPackageManager();
        String channelName = ApkUtils.getChannelName(ctx);
        if (channelName.equals("OppoStore")){
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudyOppo",
                            "com.valrira.MiddleAllSubStudy.activity.DefaultAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudyOppo",
                            "com.valrira.MiddleAllSubStudy.activity.NewActivity1"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }else {
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudy",
                            "com.valrira.MiddleAllSubStudy.activity.DefaultAlias"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(new ComponentName("com.valrira.MiddleAllSubStudy",
                            "com.valrira.MiddleAllSubStudy.activity.NewActivity1"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
