/*
 * Sends room music requests to RoomMusicService (remove, list, pin to top and add) and delivers
 * the results to HttpObserver callbacks. Each method builds a parameter map and passes its final
 * entry through ContextParamsHelper.buildWithContext. It then unwraps the response with
 * RxFlatMapHelper.flatMapUnwrap, runs it from the io thread to the main thread and subscribes the
 * callback. Every subscription goes into disposables, so clear acts on all requests started by
 * this instance.
 */
package app.room.music

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.disposables.DisposableContainer
import app.net.HttpObserver
import app.net.SignParams
import app.params.ContextParamsHelper
import app.rx.RxSchedulers
import app.api.RxSubscribeHelper
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.peanut.bean.RoomMusicListBean
import family.model.RequestFactory

class RoomMusicApi {

    @JvmField
    val disposables = DisposableContainer(0)

    @JvmField
    val api = ApiServiceFactory.createApi(RoomMusicService::class.java, "create(...)")

    fun clear() {
        disposables.clear()
    }

    fun removeMusic(rcMusicId: Long, callback: HttpObserver<Boolean>) {
        val builder = RequestFactory.newRequest(callback, "subscriber")
        // The id reaches the service twice: as its own argument and as the "id" entry in the
        // parameters.
        val params = ContextParamsHelper.buildWithContext(builder.params, "id", rcMusicId, builder)
        val disposable = RxSubscribeHelper.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.removeMusic(rcMusicId, params)
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(disposable)
    }

    fun getRoomMusicList(roomId: Long, page: Int, callback: HttpObserver<RoomMusicListBean>) {
        val builder = RequestFactory.newRequest(callback, "subscriber")
        builder.params["roomId"] = roomId
        builder.params["page"] = page
        // Page size is fixed at 30, and page is passed through unchanged, so page 2 asks for the
        // next 30 entries after the first page.
        val params = ContextParamsHelper.buildWithContext(builder.params, "size", 30, builder)
        val disposable = RxSubscribeHelper.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.getRoomMusicList(params)
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(disposable)
    }

    fun setMusicTop(rcMusicId: Long, callback: HttpObserver<Boolean>) {
        val builder = RequestFactory.newRequest(callback, "subscriber")
        // As in removeMusic, the id is sent both as an argument and as the "id" parameter.
        val params = ContextParamsHelper.buildWithContext(builder.params, "id", rcMusicId, builder)
        val disposable = RxSubscribeHelper.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.setMusicTop(rcMusicId, params)
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(disposable)
    }

    /**
     * Sends eight fields straight through the map and adds desc last through buildWithContext. The
     * caller supplies contentMd5 and contentSize, which are not checked here.
     */
    fun addRoomMusic(
        roomId: Long,
        contentMd5: String,
        name: String,
        url: String,
        singer: String,
        songName: String,
        uploader: Long,
        contentSize: Long,
        desc: String,
        callback: HttpObserver<BasePageBean<RoomMusic>>
    ) {
        // Unlike the other calls, this builder is a plain SignParams.ParamsBuilder and is not
        // created from the callback through RequestFactory.
        val builder = SignParams.ParamsBuilder()
        builder.params["roomId"] = roomId
        builder.params["contentMd5"] = contentMd5
        builder.params["name"] = name
        builder.params["url"] = url
        builder.params["singer"] = singer
        builder.params["songName"] = songName
        builder.params["uploader"] = uploader
        builder.params["contentSize"] = contentSize
        val params = ContextParamsHelper.buildWithContext(builder.params, "desc", desc, builder)
        val disposable = RxSubscribeHelper.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.addRoomMusic(params)
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(disposable)
    }
}
