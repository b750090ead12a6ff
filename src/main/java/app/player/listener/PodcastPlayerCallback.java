/*
 * Extends PlayerStateCallback without adding abstract methods, so implementers handle the
 * inherited state events. Its nested class offers static episode helpers for change (with an
 * isExpand flag), start, end, error and progress, each taking the podcast callback as its first
 * argument; being static, they cannot be overridden.
 */
package app.player.listener;

import org.jetbrains.annotations.NotNull;

/**
 * 播客播放回调
 */
public interface PodcastPlayerCallback extends PlayerStateCallback {
    final class PodcastPlayerCallbackDefaults {
        public static void dispatchEpisodeChanged(@NotNull PodcastPlayerCallback target, @NotNull Object event, boolean isExpand) {
            // 空实现
        }

        public static void dispatchEpisodeStart(@NotNull PodcastPlayerCallback target, @NotNull Object event) {
            // 空实现
        }

        public static void dispatchEpisodeEnd(@NotNull PodcastPlayerCallback target, @NotNull Object event) {
            // 空实现
        }

        public static void dispatchEpisodeError(@NotNull PodcastPlayerCallback target, @NotNull Object event) {
            // 空实现
        }

        public static void dispatchEpisodeProgress(@NotNull PodcastPlayerCallback target, @NotNull Object event) {
            // 空实现
        }
    }
}
