package e01;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API method whose generic parameter and return types are taken as written, without wildcards.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface o_2 {
}
