package e01;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that Kotlin callers reach as a static member of its class.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface n_2 {
}
