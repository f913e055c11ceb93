/* Stand-in for the PermissionsDispatcher 2.x runtime (annotations):
 * marks a class whose permission dispatcher is generated (the dispatchers here are checked in). */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
