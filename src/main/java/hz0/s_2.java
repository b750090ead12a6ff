package hz0;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an experimental API of the language library.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface s_2 {
}
