package room.music;

import cn.lannenia.peanut.bean.RoomMusicListBean;

import chat.ChatData;

import annotations.Nullable2;

import app.mvp.BasePresenter;

/**
 * View side of the room music edit screen, typed on ChatData.
 */
public interface RoomMusicEditView extends BasePresenter<ChatData> {

    void showSearchResult(@Nullable2 String msg);

    void addMusicList(@Nullable2 RoomMusicListBean bean);

    void clearList();

    void setSelected(@Nullable2 Boolean isSelected);
}
