/*
 * Presenter callback bound to RxLifecycle fragment events that receives player state
 * notifications: a general state change carrying an isExpand flag, plus idle, prepared, buffering
 * and ended. Every event arrives as a non-null Object, so an implementation sees no concrete type
 * in these signatures.
 */
package app.player.listener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 播放器状态回调接口
 */
public interface PlayerStateCallback extends BasePresenter<FragmentEvent> {
    void onStateChanged(@NotNull Object event, boolean isExpand);

    void onStateIdle(@NotNull Object event);

    void onStatePrepared(@NotNull Object event);

    void onStateBuffering(@NotNull Object event);

    void onStateEnded(@NotNull Object event);

    /**
     * Static counterparts of the five state methods; being static, they take the target callback
     * as their first parameter and cannot be overridden by implementations.
     */
    final class PlayerStateCallbackDefaults {
        public static void dispatchStateChanged(@NotNull PlayerStateCallback target, @NotNull Object event, boolean isExpand) {
            // 空实现
        }

        public static void dispatchStateIdle(@NotNull PlayerStateCallback target, @NotNull Object event) {
            // 空实现
        }

        public static void dispatchStatePrepared(@NotNull PlayerStateCallback target, @NotNull Object event) {
            // 空实现
        }

        public static void dispatchStateBuffering(@NotNull PlayerStateCallback target, @NotNull Object event) {
            // 空实现
        }

        public static void dispatchStateEnded(@NotNull PlayerStateCallback target, @NotNull Object event) {
            // 空实现
        }
    }
}
