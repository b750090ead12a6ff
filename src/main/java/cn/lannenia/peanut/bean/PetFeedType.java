/*
 * Defines the allowed pet feed type strings, MEAT and WATER, as an annotation for fields and
 * parameters. It is dropped at compile time, so it checks nothing at run time.
 */
package cn.lannenia.peanut.bean;

import f41.l_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.VALUE_PARAMETER, kotlin.annotation.AnnotationTarget.FIELD})
public @interface PetFeedType {
    @l_2 String MEAT = "MEAT";
    @l_2 String WATER = "WATER";

    // Repeats both constants as static fields; the private constructor leaves INSTANCE as its only
    // instance.
    final class Companion {
        static final Companion INSTANCE = new Companion();

        @l_2
        public static final String MEAT = PetFeedType.MEAT;
        @l_2
        public static final String WATER = PetFeedType.WATER;

        private Companion() {
        }
    }
}
