/*
 * Method annotation kept at run time that names one group; when no value is given the group is
 * DEFAULT_TAG.
 */
package rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxTag {

    String DEFAULT_TAG = "rxbus_default_tag";

    /**
     * 订阅方法所属组
     */
    String value() default DEFAULT_TAG;
}
