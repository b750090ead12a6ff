package app.player.listener;

import model.ChatData;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 房间语音播放回调接口
 */
public interface RoomPlayerCallback extends BasePresenter<ChatData> {
    /**
     * Has start and end callbacks only, with no error or progress callback.
     */
    void onRoomPlayStart(@NotNull Object event);

    void onRoomPlayEnd(@NotNull Object event);
}
