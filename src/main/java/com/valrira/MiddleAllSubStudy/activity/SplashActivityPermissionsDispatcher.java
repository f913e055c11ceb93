/*
 * Connects SplashActivity to the runtime permission flow. requestPermissionWithCheck calls
 * requestPermission when every listed permission is already held; otherwise it asks the system
 * using request code 1. onRequestPermissionsResult handles only that code and then calls either
 * requestPermission or permissionDenied.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    private static final int REQUEST_REQUESTPERMISSION = 1;
    private static final String[] PERMISSION_REQUESTPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};

    private SplashActivityPermissionsDispatcher() {
    }

    static void requestPermissionWithCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
            target.requestPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSION:
                // When the app targets an SDK below 23, the grant array is ignored and the current
                // permission state decides.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
                    target.permissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermission();
                } else {
                    target.permissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
