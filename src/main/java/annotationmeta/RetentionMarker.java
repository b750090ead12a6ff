/*
 * Omitting value means RUNTIME. The marker itself is CLASS-retained, so reflection cannot read it
 * at run time.
 */
package annotationmeta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where the annotated annotation is kept.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RetentionMarker {
    RetentionKind value() default RetentionKind.RUNTIME;
}
