package hz0;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated declaration uses the experimental APIs that markerClass names, and accepts that
 * they may change.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface s2_2 {
    Class<? extends Annotation>[] markerClass();
}
