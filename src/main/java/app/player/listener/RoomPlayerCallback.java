/*
 * Presenter callback on RxLifecycle fragment events, notified when room playback starts and ends.
 */
package app.player.listener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 房间语音播放回调接口
 */
public interface RoomPlayerCallback extends BasePresenter<FragmentEvent> {
    void onRoomPlayStart(@NotNull Object event);

    void onRoomPlayEnd(@NotNull Object event);
}
