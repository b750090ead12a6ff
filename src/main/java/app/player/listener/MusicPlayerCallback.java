/*
 * Presenter callback, typed to RxLifecycle fragment events, for a track's lifecycle: start,
 * change, progress with a long duration, end and error, each given a non-null untyped event.
 */
package app.player.listener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 音乐播放回调接口
 */
public interface MusicPlayerCallback extends BasePresenter<FragmentEvent> {
    void onTrackStart(@NotNull Object event);

    void onTrackChanged(@NotNull Object event);

    void onTrackProgress(@NotNull Object event, long duration);

    void onTrackEnd(@NotNull Object event);

    void onTrackError(@NotNull Object event);
}
