package room.music;

import cn.lannenia.peanut.bean.RoomMusicListBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;

/**
 * View side of the room music list screen, typed on FragmentEvent through BasePresenter.
 */
public interface RoomMusicListView extends BasePresenter<FragmentEvent> {

    void showMusicList(@Nullable2 RoomMusicListBean bean);

    void showToast5(@Nullable2 String msg);

    void setLoading(@Nullable2 Boolean isLoading);

    void setEmpty(@Nullable2 Boolean isEmpty);

    void onRefreshComplete();
}
