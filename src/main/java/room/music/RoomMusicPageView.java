package room.music;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.RoomMusic;

import chat.ChatData;

import annotations.Nullable2;

import app.mvp.BasePresenter;

/**
 * Receives one page of RoomMusic items wrapped in a BasePageBean.
 */
public interface RoomMusicPageView extends BasePresenter<ChatData> {

    void showPage(@Nullable2 BasePageBean<RoomMusic> bean);
}
