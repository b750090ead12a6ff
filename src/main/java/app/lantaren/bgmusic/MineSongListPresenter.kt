/*
 * Presenter that searches a room's music stock through RoomMusicSearchApi and moves a track into a
 * playlist, reporting to a RoomMusicEditView. Both requests call clearList from onCancel and from
 * onComplete, as well as handling their own success and failure.
 */
package app.lantaren.bgmusic

import cn.lannenia.peanut.bean.RoomMusicListBean
import cn.lannenia.peanut.util.UiUtils
import app.room.music.RoomMusicSearchApi
import room.music.RoomMusicEditView
import mvp.BasePresenter
import app.net.HttpObserver

class MineSongListPresenter(private val mView: RoomMusicEditView) : BasePresenter {
    private val mMineSongListModel = RoomMusicSearchApi()

    override fun clear() {
        mMineSongListModel.clear()
    }

    /**
     * where defaults to an empty string and is passed before page to searchRoomMusic. Results are
     * appended with addMusicList, and failure text goes to showSearchResult.
     */
    fun getBgMusicStockList(roomId: Long, page: Int, where: String = "") {
        mMineSongListModel.searchRoomMusic(roomId, where, page, object : HttpObserver<RoomMusicListBean>() {
            override fun onCancel() {
                mView.clearList()
            }

            override fun onComplete() {
                mView.clearList()
            }

            override fun onSuccess(response: RoomMusicListBean?) {
                mView.addMusicList(response)
            }

            override fun onFail(fd: String?, se: String?) {
                mView.showSearchResult(fd)
            }

        })
    }

    /**
     * The Boolean transfer result goes to setSelected, and failure text is passed to showToast
     * even when it is null.
     */
    fun addMusicToPlayListById(musicId: Long, playListId: Long) {
        mMineSongListModel.transferMusic(musicId, playListId, object : HttpObserver<Boolean>() {
            override fun onSuccess(response: Boolean?) {
                mView.setSelected(response)
            }

            override fun onCancel() {
                mView.clearList()
            }

            override fun onComplete() {
                mView.clearList()
            }

            override fun onFail(fd: String?, se: String?) {
                UiUtils.showToast(fd)
            }
        })
    }
}
