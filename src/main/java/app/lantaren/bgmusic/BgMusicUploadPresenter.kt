/*
 * Presenter that submits an uploaded track's metadata through RoomMusicApi and shows the returned
 * page in a RoomMusicPageView. Only success and failure are handled, and a failure shows a toast.
 */
package app.lantaren.bgmusic

import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.room.music.RoomMusicApi
import room.music.RoomMusicPageView
import mvp.BasePresenter
import app.net.HttpObserver

class BgMusicUploadPresenter(val mView: RoomMusicPageView) : BasePresenter {
    private val mBgMusicListModel = RoomMusicApi()

    override fun clear() {
        mBgMusicListModel.clear()
    }

    /**
     * All nine values go to addRoomMusic in the same order they arrive, and the page result,
     * possibly null, goes straight to showPage.
     */
    fun postUploadMusic(id: Long, contentMd5: String, name: String, url: String, singer: String, songName: String, duration: Long, fileSize: Long, desc: String) {
        mBgMusicListModel.addRoomMusic(id, contentMd5, name, url, singer, songName, duration, fileSize, desc, object : HttpObserver<BasePageBean<RoomMusic>>() {
            override fun onSuccess(response: BasePageBean<RoomMusic>?) {
                mView.showPage(response)
            }

            override fun onFail(fd: String?, se: String?) {
                // A null failure message falls back to the formatted server_error string resource,
                // so a failure toast always has text.
                UiUtils.showToast(fd ?: CommonUtils2.getFormattedString(R.string.server_error))
            }
        })
    }
}
