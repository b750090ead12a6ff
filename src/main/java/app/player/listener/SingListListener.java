/*
 * Presenter listener on RxLifecycle fragment events with one method, onSingList, receiving an
 * event and a refresh flag.
 */
package app.player.listener;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.jetbrains.annotations.NotNull;

import app.mvp.BasePresenter;

/**
 * 播放器歌单列表 Listener
 */
public interface SingListListener extends BasePresenter<FragmentEvent> {
    void onSingList(@NotNull Object event, boolean refresh);

}
