/*
 * Source-retained annotation marking String fields and parameters that carry a player interaction
 * event type, one of six constants whose value equals its own name, such as HEART_BEAT or
 * EXIT_ROOM. The same six strings are repeated in PlayerEventTypeValues, whose INSTANCE is exposed
 * as VALUES, so callers may read them statically or through that object.
 */
package app.player4;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 播放器交互事件类型
 */
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.VALUE_PARAMETER, kotlin.annotation.AnnotationTarget.FIELD})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface PlayerEventType {
    /**
     * 心跳事件
     */
    @NotNull
    public static final String HEART_BEAT = "HEART_BEAT";

    /**
     * 拖动进度事件
     */
    @NotNull
    public static final String DRAG_PROGRESS = "DRAG_PROGRESS";

    /**
     * 暂停事件
     */
    @NotNull
    public static final String PAUSE_PLAY = "PAUSE_PLAY";

    // The only event here without a doc comment; its string value still equals the constant name.
    @NotNull
    public static final String SKIP_SUBSET = "SKIP_SUBSET";

    /**
     * 播放完成
     */
    @NotNull
    public static final String PLAY_FINISH = "PLAY_FINISH";

    /**
     * 退出房间事件
     */
    @NotNull
    public static final String EXIT_ROOM = "EXIT_ROOM";

    // Nothing ties these copies to the annotation's constants, so editing any of the six strings
    // means editing both places.
    final class PlayerEventTypeValues {
        public static final PlayerEventTypeValues INSTANCE = new PlayerEventTypeValues(0);

        /**
         * 心跳事件
         */
        @NotNull
        public static final String HEART_BEAT = "HEART_BEAT";

        /**
         * 拖动进度
         */
        @NotNull
        public static final String DRAG_PROGRESS = "DRAG_PROGRESS";

        /**
         * 暂停播放
         */
        @NotNull
        public static final String PAUSE_PLAY = "PAUSE_PLAY";

        @NotNull
        public static final String SKIP_SUBSET = "SKIP_SUBSET";

        /**
         * 播放完毕
         */
        @NotNull
        public static final String PLAY_FINISH = "PLAY_FINISH";

        /**
         * 退出房间
         */
        @NotNull
        public static final String EXIT_ROOM = "EXIT_ROOM";

        public PlayerEventTypeValues() {}

        /**
         * The int parameter is ignored; INSTANCE is built with it.
         */
        public PlayerEventTypeValues(int i) {}
    }
    
    /**
     * 播放器交互事件类型
     */
    @NotNull
    public static final PlayerEventTypeValues VALUES = PlayerEventTypeValues.INSTANCE;
}
