package room.music;

import cn.lannenia.peanut.bean.RoomMusicListBean;

import chat.ChatData;

import annotations.Nullable2;

import app.mvp.BasePresenter;

/**
 * View side of the room music list screen, typed on ChatData through BasePresenter.
 */
public interface RoomMusicListView extends BasePresenter<ChatData> {

    void showMusicList(@Nullable2 RoomMusicListBean bean);

    void showToast5(@Nullable2 String msg);

    void setLoading(@Nullable2 Boolean isLoading);

    void setEmpty(@Nullable2 Boolean isEmpty);

    void onRefreshComplete();
}
