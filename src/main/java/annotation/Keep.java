package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keeps the annotated class and its members under their own names when the app is shrunk, so that
 * Gson still finds the fields of a bean by name.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
