/*
 * Stand-in for ButterKnife 7's @Bind annotation, which ButterKnife 8.8.1 (the runtime used here)
 * no longer has. It only marks fields; the checked-in _ViewBinding classes do the binding.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
