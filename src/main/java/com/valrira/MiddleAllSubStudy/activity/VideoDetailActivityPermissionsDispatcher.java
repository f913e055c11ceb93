/*
 * Runs the activity's requestPermission call only once both external-storage permissions are held,
 * and runs it at once if they already are. Otherwise it saves the call's arguments in one static
 * pending request. It then either passes that request to the activity's showRationale or asks the
 * system directly under request code 6. The activity must route its permission results to
 * onRequestPermissionsResult, which replays the saved call on a full grant, calls neverAskAgain on
 * a denial with no rationale, and then clears the pending request.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDetailActivityPermissionsDispatcher {

  private static final int REQUEST_REQUESTPERMISSION = 6;

  private static final String[] PERMISSION_REQUESTPERMISSION =
      new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static and shared by all activity instances, so a second check made before the first result
   * arrives replaces the saved arguments.
   */
  private static GrantableRequest PENDING_REQUESTPERMISSION;

  private VideoDetailActivityPermissionsDispatcher() {
  }

  static void requestPermissionWithCheck(@NonNull VideoDetailActivity target, int position,
      boolean downLoadALl) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission(position, downLoadALl);
    } else {
      // Saved before either branch, so the request handed to showRationale and the one replayed on
      // grant are the same object.
      PENDING_REQUESTPERMISSION = new RequestPermissionPermissionRequest(target, position, downLoadALl);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
        target.showRationale(PENDING_REQUESTPERMISSION);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull VideoDetailActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION:
        // When the target SDK is below 23 and the permissions are still missing, this returns
        // before clearing the pending request.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_REQUESTPERMISSION != null) {
            PENDING_REQUESTPERMISSION.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
          target.neverAskAgain();
        }
        PENDING_REQUESTPERMISSION = null;
        break;
      default:
        break;
    }
  }

  private static final class RequestPermissionPermissionRequest implements GrantableRequest {

    private final int position;

    private final boolean isDownloadAll;

    /**
     * Held weakly so a pending request does not keep a finished activity alive; proceed and grant
     * do nothing once it is collected.
     */
    private final WeakReference<VideoDetailActivity> weakTarget;

    private RequestPermissionPermissionRequest(@NonNull VideoDetailActivity target, int position, boolean isDownloadAll) {
      this.weakTarget = new WeakReference<VideoDetailActivity>(target);
      this.position = position;
      this.isDownloadAll = isDownloadAll;
    }

    @Override
    public void proceed() {
      VideoDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      VideoDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.requestPermission(position, isDownloadAll);
    }
  }
}
