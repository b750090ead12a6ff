package app.player.listener;

import model.ChatData;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 播放器状态回调接口
 */
public interface PlayerCallbackExt extends BasePresenter<ChatData> {
    void onExtChanged(@NotNull Object request);

    /**
     * dispatchExtChanged is empty. It does not call onExtChanged on the target.
     */
    final class PlayerCallbackExtDefaults {
        public static void dispatchExtChanged(@NotNull PlayerCallbackExt target, @NotNull Object request) {
            // 空实现
        }
    }
}
