/*
 * Source-only annotation for fields and parameters that hold a rarity name, listing the five
 * allowed string values; it leaves no trace at run time. NORMAL carries the text COMMON, so code
 * should compare against the constant, not its name. Companion repeats the five values on a class
 * with a private constructor and one shared instance.
 */
package cn.lannenia.peanut.bean;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.VALUE_PARAMETER, kotlin.annotation.AnnotationTarget.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface ExhibitionRarity {

    @NotNull
    String NORMAL = "COMMON";

    @NotNull
    String RARE = "RARE";

    @NotNull
    String EPIC = "EPIC";

    @NotNull
    String SENIOR = "SENIOR";

    @NotNull
    String LEGEND = "LEGEND";

    @NotNull
    Companion Companion = cn.lannenia.peanut.bean.ExhibitionRarity.Companion.$$INSTANCE;

    // Reached through the Companion field, which points to the single instance created below.
    final class Companion {

        @NotNull
        public static final String EPIC = "EPIC";

        @NotNull
        public static final String LEGEND = "LEGEND";

        @NotNull
        public static final String NORMAL = "COMMON";

        @NotNull
        public static final String RARE = "RARE";

        @NotNull
        public static final String SENIOR = "SENIOR";
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
