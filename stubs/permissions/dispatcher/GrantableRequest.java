/* Stand-in for the PermissionsDispatcher 2.x runtime: a permission request that also runs the
 * guarded call once the permissions are granted. */
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
