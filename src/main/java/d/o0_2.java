package d;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated value, parameter or return value is never null.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface o0_2 {
}
