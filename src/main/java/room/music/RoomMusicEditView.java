package room.music;

import cn.lannenia.peanut.bean.RoomMusicListBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;

/**
 * View side of the room music edit screen, typed on FragmentEvent.
 */
public interface RoomMusicEditView extends BasePresenter<FragmentEvent> {

    void showSearchResult(@Nullable2 String msg);

    void addMusicList(@Nullable2 RoomMusicListBean bean);

    void clearList();

    void setSelected(@Nullable2 Boolean isSelected);
}
