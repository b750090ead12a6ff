/*
 * Issues room music transfer and search requests through RoomMusicService. Each call unwraps the
 * response, moves from the io thread to the main thread and keeps its subscription in disposables
 * for clear. Search writes roomId, page and a fixed size of 30 directly and finishes the map with
 * create and the application context instead of buildWithContext.
 */
package app.room.music

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.params.ContextParamsHelper
import app.disposables.DisposableContainer
import app.net.HttpObserver
import app.rx.RxSchedulers
import app.api.RxSubscribeHelper
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.RoomMusicListBean
import family.model.RequestFactory

class RoomMusicSearchApi {
    @JvmField
    val disposables = DisposableContainer(0)
    @JvmField
    val api = ApiServiceFactory.createApi(RoomMusicService::class.java, "create(...)")

    fun transferMusic(musicId: Long, roomId: Long, callback: HttpObserver<Boolean>) {
        val builder = RequestFactory.newRequest(callback, "subscriber")
        builder.params["id"] = musicId
        // The target room goes under "room_id", while search uses the key "roomId".
        val params = ContextParamsHelper.buildWithContext(builder.params, "room_id", roomId, builder)
        val disposable = RxSubscribeHelper.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.transferMusic(params)
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(disposable)
    }

    fun clear() {
        disposables.clear()
    }

    fun searchRoomMusic(roomId: Long, where: String?, page: Int, callback: HttpObserver<RoomMusicListBean>) {
        val params = RequestFactory.newRequest(callback, "subscriber")
        params.params["roomId"] = roomId
        params.params["page"] = page
        params.params["size"] = 30

        // The where filter is added only when it is non-empty, so null or "" leaves the key out
        // entirely.
        if (!where.isNullOrEmpty()) {
            params.put("where", where)
        }

        val disposable = RxSubscribeHelper.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.searchRoomMusic(params.create(MainApplication.getAppContext()))
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(disposable)
    }
}
