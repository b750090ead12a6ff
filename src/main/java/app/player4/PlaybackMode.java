/*
 * Source-retained annotation for fields and parameters carrying an integer playback mode from 0 to
 * 3: none, single, loop, shuffle.
 */
package app.player4;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 播放模式类型
 */
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.VALUE_PARAMETER, kotlin.annotation.AnnotationTarget.FIELD})
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackMode {
    // Fields of an annotation type are implicitly public static final, so these are constants just
    // like the final copies in PlaybackModeValues.
    public static int MODE_NONE = 0;
    public static int MODE_SINGLE = 1;
    public static int MODE_LOOP = 2;
    public static int MODE_SHUFFLE = 3;

    // Nested holder duplicating the four codes, reachable as an object through VALUES.
    final class PlaybackModeValues {
        public static final PlaybackModeValues INSTANCE = new PlaybackModeValues(0);

        public static final int MODE_NONE = 0;
        public static final int MODE_SINGLE = 1;
        public static final int MODE_LOOP = 2;
        public static final int MODE_SHUFFLE = 3;

        public PlaybackModeValues() {}

        public PlaybackModeValues(int i) {}
    }

    @NotNull
    public static final PlaybackModeValues VALUES = PlaybackModeValues.INSTANCE;
}
