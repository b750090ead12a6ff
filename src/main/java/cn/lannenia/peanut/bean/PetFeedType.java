package cn.lannenia.peanut.bean;

import f41.l_2;

import iz0.e_2;
import iz0.f_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only marker for fields and parameters that should hold one of the constants below.
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
@e_2(iz0.a_2.SOURCE)
@f_2(allowedTargets = {iz0.b_2.VALUE_PARAMETER, iz0.b_2.FIELD})
public @interface PetFeedType {
    @l_2 String MEAT = "MEAT";
    @l_2 String WATER = "WATER";

    // Repeats the constants as static fields so they can be reached through Companion.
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
