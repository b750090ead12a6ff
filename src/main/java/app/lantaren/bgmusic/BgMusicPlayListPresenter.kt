/*
 * Presenter that sends room background-music list requests to a RoomMusicApi and passes each
 * HttpObserver callback on to a RoomMusicListView. It can load one page of a room's list, remove a
 * track by id, or call setMusicTop for a room. Success values, completion and failure text each go
 * to a separate view method or toast, and clear() forwards to the API object's clear().
 */
package app.lantaren.bgmusic

import cn.lannenia.peanut.bean.RoomMusicListBean
import cn.lannenia.peanut.util.UiUtils
import app.room.music.RoomMusicApi
import room.music.RoomMusicListView
import mvp.BasePresenter
import app.net.HttpObserver

class BgMusicPlayListPresenter(val mView: RoomMusicListView) : BasePresenter {
    private val mBgMusicPlayListModel = RoomMusicApi()

    override fun clear() {
        mBgMusicPlayListModel.clear()
    }

    /**
     * A success hands the bean, possibly null, to showMusicList. onComplete ends the view's
     * refresh state, and the first failure string, even when null, is shown through showToast5.
     */
    fun getBgMusicPlayList(roomId: Long, page: Int) {
        mBgMusicPlayListModel.getRoomMusicList(roomId, page, object : HttpObserver<RoomMusicListBean>() {
            override fun onSuccess(response: RoomMusicListBean?) {
                mView.showMusicList(response)
            }

            override fun onComplete() {
                mView.onRefreshComplete()
            }

            override fun onFail(fd: String?, se: String?) {
                mView.showToast5(fd)
            }
        })
    }


    /**
     * The Boolean result of removeMusic is passed to setLoading unchanged and may be null. Failure
     * text is toasted only when it is non-null.
     */
    fun deleteMusicById(musicId: Long) {
        mBgMusicPlayListModel.removeMusic(musicId, object : HttpObserver<Boolean>() {
            override fun onSuccess(response: Boolean?) {
                mView.setLoading(response)
            }

            override fun onComplete() {
                mView.onRefreshComplete()
            }

            override fun onFail(fd: String?, se: String?) {
                if (fd != null) {
                    UiUtils.showToast(fd)
                }
            }

        })

    }

    /**
     * Calls setMusicTop with roomId and forwards its Boolean result, possibly null, to setEmpty. A
     * null failure message shows nothing.
     */
    fun getTopBgMusic(roomId: Long) {
        mBgMusicPlayListModel.setMusicTop(roomId, object : HttpObserver<Boolean>() {

            override fun onComplete() {
                mView.onRefreshComplete()
            }

            override fun onSuccess(response: Boolean?) {
                mView.setEmpty(response)
            }

            override fun onFail(fd: String?, se: String?) {
                if (fd != null) {
                    UiUtils.showToast(fd)
                }
            }
        })
    }

}
