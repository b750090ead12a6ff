package hz0;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The version of the language library from which the annotated function may be used.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface i1_2 {
    String version();
}
