/*
 * Builds signed request parameters and calls RecommendApi for the home recommendation list, its
 * config and hot rooms. fetchRecommendPage and fetchConfig return Singles: the response is
 * unwrapped, switched to the app schedulers, narrowed to exactly one item and cast to its bean.
 * The subscriber-based methods build parameters from the given observer and track each
 * subscription in the shared disposables. loadHomeRecommend zips the two Singles, and dispose
 * cancels everything tracked so far.
 */
package home.recommend

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.init.ParamsBuilder
import app.chat.state.GameOptionsStore
import app.net.HttpObserver
import app.net.SignParams
import app.net.SimpleObserver
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.homev3.recommend.bean.HotRoomV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendConfigV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import family.model.RequestFactory
import home.api.RecommendApi
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * 首页推荐数据仓库
 */
class RecommendRepository {

    /**
     * Created on first use and shared by every tracked call; clear (not dispose) is used in
     * dispose(), so the composite stays usable afterwards.
     */
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private val api = RetrofitServiceFactory.createService(RecommendApi::class.java)

    /**
     * 获取推荐数据
     */
    fun fetchRecommendPage(page: Int): Single<RecommendV3Bean> {
        val params = SignParams.ParamsBuilder()
        params.params.put("page", page)
        params.params.put("size", 20)
        // Page and a fixed size of 20 go in the map, with room_type and "ALL" handed to
        // buildParams next to it.
        val data = ParamsBuilder.buildParams(params.params, "room_type", "ALL", params)
        // singleOrError fails with an error if the unwrapped stream ends empty or emits twice, and
        // the cast throws if data is null or another type.
        return RxFlatMapHelper.flatMapUnwrap(api.getRecommendList(data))
            .compose(RxSchedulers.applySchedulers())
            .singleOrError()
            .map { response -> response.data as RecommendV3Bean }
    }

    /**
     * 获取配置数据
     */
    fun fetchConfig(): Single<RecommendConfigV3Bean> {
        // The config request carries only the signed base parameters, with no paging fields.
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        return RxFlatMapHelper.flatMapUnwrap(api.getRecommendConfig(params))
            .compose(RxSchedulers.applySchedulers())
            .singleOrError()
            .map { response -> response.data as RecommendConfigV3Bean }
    }

    /**
     * 获取配置数据
     */
    fun subscribeConfig(subscriber: HttpObserver<RecommendConfigV3Bean?>) {
        // Parameters are tied to the subscriber under the "subscriber" key before signing.
        val params = RequestFactory.newRequest(subscriber, "subscriber")
            .build(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(api.getRecommendConfig(params)),
                subscriber
            )
        )
    }

    /**
     * 同时获取推荐数据与配置数据，合并后回调
     */
    fun loadHomeRecommend(
        page: Int,
        subscriber: SimpleObserver<Pair<RecommendV3Bean?, RecommendConfigV3Bean?>>,
    ) {
        // zip emits only once both requests succeed; if either fails, the other is disposed and
        // the subscriber gets that error.
        val zipped = Single.zip(
            fetchRecommendPage(page),
            fetchConfig()
        ) { recommendV3: RecommendV3Bean, configV3: RecommendConfigV3Bean ->
            Pair(recommendV3, configV3)
        }
        zipped.subscribe(subscriber)
        // The subscriber itself is the Disposable here, so dispose() cuts it off from a pending
        // zipped result.
        disposables.add(subscriber)
    }

    /**
     * 推荐页面数据（带房间类型和子类型）
     */
    fun fetchRecommendRooms(
        page: Int?,
        roomType: String? = "",
        childType: String? = "",
        cursorId: String? = "",
        noneGameType: String? = "",
        subscriber: HttpObserver<RecommendV3Bean?>,
    ) {
        // page is put as given, even when null.
        val params = RequestFactory.newRequest(subscriber, "subscriber")
        params.put("page", page)
        params.put("size", 20)

        // Null, empty and blank filters are left out of the request, so the "" defaults mean "not
        // sent".
        if (!roomType.isNullOrBlank()) {
            params.put("room_type", roomType)
        }

        if (!childType.isNullOrBlank()) {
            params.put("child_type", childType)
        }
        if (!cursorId.isNullOrBlank()) {
            params.put("cursor_id", cursorId)
        }

        // Example: roomType "GAME" with noneGameType "x" reads key_game_friend, with null reads
        // key_game_home; if no option is stored under the key, "ALL" is sent.
        if ("GAME" == roomType) {
            // 根据 noneGameType 是否为空区分好友页与主页
            val key = if (!noneGameType.isNullOrBlank()) {
                "key_game_friend"
            } else {
                "key_game_home"
            }
            val gameOption = GameOptionsStore.extraParams[key]
            params.put("game_option", gameOption ?: "ALL")
        }
        val data = params.build(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.getRecommendList(data)), subscriber))
    }

    /**
     * 获取热门房间
     */
    fun fetchHotRooms(configId: String?, subscriber: HttpObserver<HotRoomV3Bean?>) {
        val params = RequestFactory.newRequest(subscriber, "subscriber")
        // Only null or empty is skipped here, so a blank configId such as " " is still sent.
        if (!configId.isNullOrEmpty()) {
            params.put("config_id", configId)
        }
        val data = params.build(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.getHotRooms(data)), subscriber))
    }

    /**
     * 释放资源
     */
    fun dispose() {
        disposables.clear()
    }
}
