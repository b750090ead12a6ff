package langmeta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an annotation whose use must be opted into, and how a use without opting in is reported.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface LevelMarker {
    Level level() default Level.ERROR;

    enum Level {
        WARNING,
        ERROR
    }
}
