/*
 * Guards AboutCJKTActivity's call action behind the CALL_PHONE permission. callCJKTWithCheck calls
 * straight through when the permission is held. Otherwise it gives the activity a
 * CallCJKTPermissionRequest if a rationale is suggested, or asks the system directly under request
 * code 0. The activity forwards its permission results to onRequestPermissionsResult, which turns
 * each result into callCJKT, onCallDenied or neverAskAgain.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AboutCJKTActivityPermissionsDispatcher {
  private static final String[] PERMISSION_CALLCJKT = new String[] {"android.permission.CALL_PHONE"};

  private static final int REQUEST_CALLCJKT = 0;

  private AboutCJKTActivityPermissionsDispatcher() {
  }

  static void callCJKTWithCheck(AboutCJKTActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLCJKT)) {
      target.callCJKT();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLCJKT)) {
        target.requestCallPermission(new CallCJKTPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALLCJKT, REQUEST_CALLCJKT);
      }
    }
  }

  static void onRequestPermissionsResult(AboutCJKTActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLCJKT:
        // For target SDKs below M the grant array is ignored, and a missing permission is treated
        // as a plain denial.
        if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLCJKT)) {
          target.onCallDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callCJKT();
        } else {
          // After a denial, if no rationale is suggested the user has chosen not to be asked
          // again, so the settings prompt is shown instead of the toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLCJKT)) {
            target.neverAskAgain();
          } else {
            target.onCallDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class CallCJKTPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending request does not keep a finished activity alive; proceed and
     * cancel both do nothing once it has been collected.
     */
    private final WeakReference<AboutCJKTActivity> weakTarget;

    private CallCJKTPermissionRequest(AboutCJKTActivity target) {
      this.weakTarget = new WeakReference<AboutCJKTActivity>(target);
    }

    @Override
    public void proceed() {
      AboutCJKTActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLCJKT, REQUEST_CALLCJKT);
    }

    @Override
    public void cancel() {
      AboutCJKTActivity target = weakTarget.get();
      if (target == null) return;
      target.onCallDenied();
    }
  }
}
