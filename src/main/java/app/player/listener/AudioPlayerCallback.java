/*
 * Presenter-side callback contract, typed to RxLifecycle fragment events, notified when buffering
 * starts, when buffering ends and when playback pauses; a nested class adds a static dispatchEvent
 * that receives the callback explicitly.
 */
package app.player.listener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 单曲播放回调接口
 */
public interface AudioPlayerCallback extends BasePresenter<FragmentEvent> {
    void onBufferStart(@NotNull Object event);

    void onBufferEnd(@NotNull Object event);

    void onPlayPaused(@NotNull Object event);

    final class AudioPlayerCallbackDefaults {
        public static void dispatchEvent(@NotNull AudioPlayerCallback target, @NotNull Object event) {
            // 空实现
        }
    }
}
