/* Stand-in for the PermissionsDispatcher 2.x runtime: the request a rationale dialog goes on
 * with (proceed) or drops (cancel). */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
