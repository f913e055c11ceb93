/*
 * Gates two actions of SubmitFeedActivity behind Android runtime permissions: cameraPermission
 * needs the camera permission plus both storage permissions, and photoPermission needs the two
 * storage permissions. Each WithCheck method runs the action at once if all of its permissions are
 * held. Otherwise it either hands the activity a rationale callback or asks the system directly.
 * The activity must forward the system's answer into onRequestPermissionsResult, which routes on
 * request code 2 or 3 to the action or to the never-ask-again callback. Rationale requests hold
 * the activity only weakly.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SubmitFeedActivityPermissionsDispatcher {

  /**
   * All three must be granted before cameraPermission runs, so a missing storage grant blocks the
   * camera path too.
   */
  private static final String[] PERMISSION_CAMERAPERMISSION = new String[]{

  "android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"
  };
  /**
   * The system echoes this value back, and onRequestPermissionsResult dispatches on it alone, so
   * it must stay distinct from 3.
   */
  private static final int REQUEST_CAMERAPERMISSION = 2;

  private static final String[] PERMISSION_PHOTOPERMISSION = new String[]{

  "android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"
  };
  private static final int REQUEST_PHOTOPERMISSION = 3;

  private SubmitFeedActivityPermissionsDispatcher() {
  }

  static void cameraPermissionWithCheck(SubmitFeedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAPERMISSION)) {
      target.cameraPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERAPERMISSION)) {
        target.cameraShowRationale(new CameraPermissionPermissionRequest(target));
      } else {
        // Reached on a first request and after never-ask-again; in the latter case the system
        // answers with a denial that routes to cameraNeverAskAgain.
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSION, REQUEST_CAMERAPERMISSION);
      }
    }
  }

  static void photoPermissionWithCheck(SubmitFeedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTOPERMISSION)) {
      target.photoPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTOPERMISSION)) {
        target.photoShowRationale(new PhotoPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PHOTOPERMISSION, REQUEST_PHOTOPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(SubmitFeedActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERAPERMISSION:
      // Below target SDK 23, a result without the permissions held returns early, so neither the
      // action nor cameraNeverAskAgain runs.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAPERMISSION)) {
        return;
      }
      // Passes only if every entry in grantResults is granted, so one denied storage permission
      // fails the camera path.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.cameraPermission();
      } else {
        // A denial with no rationale left to show counts as never ask again; a plain denial calls
        // nothing.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERAPERMISSION)) {
          target.cameraNeverAskAgain();
        }
      }
      break;
      case REQUEST_PHOTOPERMISSION:
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTOPERMISSION)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.photoPermission();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTOPERMISSION)) {
          target.photoNeverAskAgain();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class CameraPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<SubmitFeedActivity> weakTarget;

    private CameraPermissionPermissionRequest(SubmitFeedActivity target) {
      this.weakTarget = new WeakReference<SubmitFeedActivity>(target);
    }

    @Override
    public void proceed() {
      SubmitFeedActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSION, REQUEST_CAMERAPERMISSION);
    }

    /**
     * Declining the rationale runs no callback at all.
     */
    @Override
    public void cancel() {
    }
  }

  private static final class PhotoPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<SubmitFeedActivity> weakTarget;

    private PhotoPermissionPermissionRequest(SubmitFeedActivity target) {
      this.weakTarget = new WeakReference<SubmitFeedActivity>(target);
    }

    @Override
    public void proceed() {
      SubmitFeedActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PHOTOPERMISSION, REQUEST_PHOTOPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
