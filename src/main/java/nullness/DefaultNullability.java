package nullness;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type whose annotations set the nullness that its members default to.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DefaultNullability {
}
