/*
 * Runs the settings screen's camera and photo actions only after their runtime permissions are
 * granted. Each WithCheck method does one of three things. It calls the action at once when all
 * permissions in its group are held. It gives the activity a request object when a rationale is
 * due. Otherwise it asks the system directly. The system's answer must then reach
 * onRequestPermissionsResult under the same request code, which calls the action, the
 * never-ask-again hook, or nothing.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserSettingActivityPermissionsDispatcher {

  /**
   * onRequestPermissionsResult switches on this value, so it must differ from
   * REQUEST_PHOTOPERMISSION.
   */
  private static final int REQUEST_CAMERAPERMISSION = 4;

  /**
   * All three must be granted before cameraPermission runs; one denial is enough to block it.
   */
  private static final String[] PERMISSION_CAMERAPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_PHOTOPERMISSION = 5;

  private static final String[] PERMISSION_PHOTOPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private UserSettingActivityPermissionsDispatcher() {
  }

  /**
   * If a rationale is due, nothing is requested until the activity calls proceed on the request
   * object it receives.
   */
  static void cameraPermissionWithCheck(UserSettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAPERMISSION)) {
      target.cameraPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERAPERMISSION)) {
        target.cameraShowRationale(new CameraPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSION, REQUEST_CAMERAPERMISSION);
      }
    }
  }

  static void photoPermissionWithCheck(UserSettingActivity target) {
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

  static void onRequestPermissionsResult(UserSettingActivity target, int requestCode,
                                         int[] grantResults) {
    // Unknown codes fall to default and are ignored, so results of the activity's other requests
    // pass through untouched.
    switch (requestCode) {
      case REQUEST_CAMERAPERMISSION:
        // Below target SDK M, permissions come with the install, so if they are still missing the
        // grant results are not acted on and no method is called.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAPERMISSION)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.cameraPermission();
        } else {
          // A denial with the rationale flag now false is treated as never ask again. A denial
          // with the flag still true calls no method.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERAPERMISSION)) {
            target.cameraNeverAskAgain();
          }
        }
        break;
      case REQUEST_PHOTOPERMISSION:
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTOPERMISSION)) {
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

  /**
   * Holds the activity weakly so that a rationale dialog keeping this object does not keep the
   * activity alive.
   */
  private static final class CameraPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<UserSettingActivity> weakTarget;

    private CameraPermissionPermissionRequest(UserSettingActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UserSettingActivity target = weakTarget.get();
      // The activity may have been collected while the rationale showed; the request is then
      // dropped silently.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSION, REQUEST_CAMERAPERMISSION);
    }

    @Override
    public void cancel() {

    }
  }

  private static final class PhotoPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<UserSettingActivity> weakTarget;

    private PhotoPermissionPermissionRequest(UserSettingActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UserSettingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PHOTOPERMISSION, REQUEST_PHOTOPERMISSION);
    }

    @Override
    public void cancel() {

    }
  }
}
