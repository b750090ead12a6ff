/*
 * View contract that receives one possibly-null page of RoomMusic items, bound to FragmentEvent
 * lifecycles through BasePresenter.
 */
package room.music;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.RoomMusic;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;

public interface RoomMusicPageView extends BasePresenter<FragmentEvent> {

    void showPage(@Nullable2 BasePageBean<RoomMusic> bean);
}
