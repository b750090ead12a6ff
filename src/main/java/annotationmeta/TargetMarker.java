package annotationmeta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kinds of declaration that the annotated annotation may mark.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface TargetMarker {
    TargetKind[] allowedTargets();
}
