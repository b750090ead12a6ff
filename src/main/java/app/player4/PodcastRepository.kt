/*
 * Sends the podcast requests for a voice room and keeps every resulting subscription in one
 * CompositeDisposable. Each method builds request params that carry the room id as voice_room_id
 * and unwraps the API observable through RxFlatMapHelper.flatMapUnwrap. It then subscribes the
 * caller's subscriber and adds the returned disposable to client. Progress reporting also posts a
 * JSON body. cancelAll cancels everything tracked so far.
 */
package app.player4

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import app.net.HttpObserver
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.podcast.PodcastListResp
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import family.model.RequestFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber
import app.rx.RxSchedulers

/**
 * 播客数据仓库：封装网络请求
 */
class PodcastRepository {

    private val api = ApiServiceFactory.createApi(PodcastApi::class.java, "create(...)")
    /**
     * Created on first use, which is the first request or the first cancelAll, and shared by all
     * three requests.
     */
    val client : CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun getPodcastList(
        lantaRenId: Long,
        subscriber: ApiSubscriber<PodcastListResp>
    ) {
        val builder = RequestParamsFactory.createParams(subscriber, "subscriber")
        // The room id is added to the params from the builder, so the API receives it as
        // voice_room_id.
        val params = RequestParamUtil.buildParams(builder.params, "voice_room_id", lantaRenId, builder)
        client.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(api.getPodcastPlayList(params)),
            subscriber))
    }

    fun getPodcastLive(
        lantaRenId: Long,
        subscriber: HttpObserver<PodcastLiveResp>
    ) {
        val builder = RequestFactory.newRequest(subscriber, "subscriber")
        val params = RequestParamUtil.buildParams(builder.params, "voice_room_id", lantaRenId, builder)

        RxSubscribeHelper.subscribe(
            RxFlatMapHelper.flatMapUnwrap(api.getPodcastLive(params)),
            subscriber
        ).let(client::add)
    }

    fun reportPlaybackProgress(
        lantaRenId: Long,
        subsetId: Long,
        parentId: Long,
        playbackTime: Long,
        scene: String,
        subscriber: ApiSubscriber<Any>
    ) {
        // The scene value is used twice: it goes into the params builder here and into the JSON
        // body below.
        val params = SubscriberParamsFactory.createSubscriberParams(scene, "scene", subscriber, "subscriber")
            .build(MainApplication.getAppContext())

        val jsonParams = JsonParams().apply {
            put("voice_room_id", lantaRenId)
            put("subset_id", subsetId)
            put("parent_id", parentId)
            put("playback_time", playbackTime)
            put("scene", scene)
        }

        val jsonString = jsonParams.jsonObject.toString()
        // The JSON text is sent as a UTF-8 body with the application/json media type, next to the
        // params.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonString
        )

        client.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.heartbeat(params, requestBody))
                    .compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    fun cancelAll() {
        // clear disposes the current subscriptions but leaves the container open, so requests made
        // after cancelAll are still tracked and can be cancelled later.
        client.clear()
    }

}
