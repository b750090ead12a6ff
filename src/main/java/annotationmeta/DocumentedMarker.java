package annotationmeta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated annotation is part of the documented surface of what it marks.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DocumentedMarker {
}
