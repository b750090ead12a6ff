/*
 * Source-only marker annotation, recognised by both Java and Kotlin, for fields and parameters
 * holding a play-limit mode string, either FREEDOM or REAL_TIME. Because retention is SOURCE it is
 * gone after compilation and adds no runtime check.
 */
package app.player4;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 播放器交互限制枚举类型
 */
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.VALUE_PARAMETER, kotlin.annotation.AnnotationTarget.FIELD})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface PlayLimitType {
    /**
     * 自由模式
     */
    @NotNull
    public static final String FREEDOM = "FREEDOM";

    /**
     * 实时模式
     */
    @NotNull
    public static final String REAL_TIME = "REAL_TIME";

    // Holder repeating the two constants so they can be read through the VALUES object as well as
    // statically; a change to either string must be made in both places.
    final class PlayLimitTypeValues {
        public static final PlayLimitTypeValues INSTANCE = new PlayLimitTypeValues(0);

        /**
         * 自由模式
         */
        @NotNull
        public static final String FREEDOM = "FREEDOM";

        /**
         * 实时模式
         */
        @NotNull
        public static final String REAL_TIME = "REAL_TIME";

        public PlayLimitTypeValues() {}

        /**
         * The int argument is unused; INSTANCE is created through this overload.
         */
        public PlayLimitTypeValues(int i) {}
    }
    
    /**
     * 播放器交互限制枚举类型
     */
    @NotNull
    public static final PlayLimitTypeValues VALUES = PlayLimitTypeValues.INSTANCE;
}
