/*
 * Presenter callback on RxLifecycle fragment events with one method, onExtChanged, taking a
 * non-null request; a nested class mirrors it as static dispatchExtChanged.
 */
package app.player.listener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 播放器状态回调接口
 */
public interface PlayerCallbackExt extends BasePresenter<FragmentEvent> {
    void onExtChanged(@NotNull Object request);

    final class PlayerCallbackExtDefaults {
        public static void dispatchExtChanged(@NotNull PlayerCallbackExt target, @NotNull Object request) {
            // 空实现
        }
    }
}
