/*
 * Adds no methods to AudioPlayerCallback; its nested class holds a static dispatchEvent taking the
 * mini-player callback as first argument.
 */
package app.player.listener;

import org.jetbrains.annotations.NotNull;

/**
 * 迷你播放器回调接口
 */
public interface MiniPlayerCallback extends AudioPlayerCallback {
    final class MiniPlayerCallbackDefaults {
        public static void dispatchEvent(@NotNull MiniPlayerCallback target, @NotNull Object event) {
            // 空实现
        }
    }
}
