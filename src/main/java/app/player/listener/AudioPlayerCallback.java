package app.player.listener;

import model.ChatData;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 单曲播放回调接口
 */
public interface AudioPlayerCallback extends BasePresenter<ChatData> {
    void onBufferStart(@NotNull Object event);

    void onBufferEnd(@NotNull Object event);

    void onPlayPaused(@NotNull Object event);

    /**
     * dispatchEvent is empty. Calling it never reaches any callback on the target.
     */
    final class AudioPlayerCallbackDefaults {
        public static void dispatchEvent(@NotNull AudioPlayerCallback target, @NotNull Object event) {
            // 空实现
        }
    }
}
