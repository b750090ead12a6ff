package e01;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field that Kotlin callers read directly, without a getter.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface f_2 {
}
