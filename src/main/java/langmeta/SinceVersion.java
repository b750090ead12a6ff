package langmeta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The version of the language library from which the annotated declaration may be used.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SinceVersion {
    String version();
}
