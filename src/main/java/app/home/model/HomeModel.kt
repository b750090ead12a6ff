/*
 * Wraps the home screen's HTTP calls. Each method builds a parameter map with
 * SignParams.ParamsBuilder, calls one HomeService endpoint, unwraps the response with
 * RxFlatMapHelper.flatMapUnwrap and hands the stream to the caller's ApiSubscriber. Every
 * resulting Disposable is added to mCompositeDisposable from DisposableModel, so disposing that
 * container stops all pending calls together. Some methods apply RxSchedulers.applySchedulers
 * themselves and subscribe through RxSubscribeUtil, while the others go through
 * RxSubscribeHelper.subscribeWithCompose. Optional filters are put into the map only when present,
 * and int arguments use -1 to mean leave out.
 */
package app.home.model

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.RxSubscribeUtil
import app.json.JsonUtils
import app.net.SignParams
import cn.ralvitor.retrofit.RetrofitClient
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.DomainReportInfo
import cn.lannenia.peanut.bean.HomeControlBean
import cn.lannenia.peanut.bean.welratro.AIAgentRecommendList
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBeanV2
import cn.lannenia.peanut.module.home.funny.bean.HomeFamilyInfoBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean
import com.lannenia.base.mvp.model.DisposableModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.rx.RxSchedulers
import service.HomeService
import v9.ApiSubscriber
import garratia.SoftRecommendBean

class HomeModel : DisposableModel() {
    /**
     * Sent as the type field by both loadCards and loadFeeds.
     */
    private val recommendType: String = "RECOMMEND"
    /**
     * One service proxy built from the default Retrofit instance and shared by every call of this
     * model.
     */
    private val service: HomeService =
        RetrofitClient.getInstance().getDefaultRetrofit().create(
            HomeService::class.java
        )

    fun loadRecommend(
        page: Int,
        soundRay: String?,
        maxAge: Int?,
        minAge: Int?,
        cursorId: String? = null,
        subscriber: ApiSubscriber<AIAgentRecommendList>
    ) {
        // Only set filters reach the request. Example: page 2, empty soundRay, maxAge 30, and null
        // minAge and cursorId send page=2, size=20 and max_age=30.
        val builder = SignParams.ParamsBuilder()
        builder.params.put("page", page)
        builder.params.put("size", 20)
        if (!soundRay.isNullOrEmpty()) builder.put("sound_ray", soundRay)
        if (null != maxAge) builder.put("max_age", maxAge)
        if (null != minAge) builder.put("min_age", minAge)
        // Unlike soundRay, an empty cursor id is still sent; only null leaves it out.
        if (cursorId != null) builder.put("cursor_id", cursorId)
        val params = builder.create(MainApplication.getAppContext())
        // The scheduler transformer is applied here, before the stream is subscribed and its
        // Disposable stored.
        mCompositeDisposable.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(service.getAIAgentRecommendList(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    /**
     * Puts no fields of its own into the builder.
     */
    fun loadBanners(subscriber: ApiSubscriber<HomeBannerBean>) {
        val params = SignParams.ParamsBuilder()
            .create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.getHomeBanner(params)),
                subscriber
            )
        )
    }

    fun loadControlConfig(from: String?, subscriber: ApiSubscriber<HomeControlBean>) {
        val builder = SignParams.ParamsBuilder()
        // from is left out when null or empty.
        if (!from.isNullOrEmpty()) builder.put("from", from)
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.getHomeControl(params)),
                subscriber
            )
        )
    }

    /**
     * No size field is sent here, unlike the other paged calls in this model, which send 20.
     */
    fun loadFamilies(page: Int, subscriber: ApiSubscriber<BasePageBean<HomeFamilyInfoBean>>) {
        val builder = SignParams.ParamsBuilder()
        builder.params.put("page", page)
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(service.getHomeFamilies(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    /**
     * Fetches one page of 20 cards of the RECOMMEND type.
     */
    fun loadCards(
        page: Int,
        selectId: Int,
        subscriber: ApiSubscriber<BasePageBean<CardBean>>
    ) {
        val builder = SignParams.ParamsBuilder()
        builder.params.put("type", recommendType)
        builder.params.put("page", page)
        builder.params.put("size", 20)
        // -1 means no selection, so select_id is then left out.
        if (selectId != -1) builder.put("select_id", selectId)
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(service.getCardList(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    fun loadFeeds(
        tab: String,
        page: Int,
        selectId: Int,
        subscriber: ApiSubscriber<FeedsBeanV2>
    ) {
        val builder = SignParams.ParamsBuilder()
        // Same fields as loadCards, plus tab.
        builder.params.put("tab", tab)
        builder.params.put("type", recommendType)
        builder.params.put("page", page)
        builder.params.put("size", 20)
        if (selectId != -1) builder.put("select_id", selectId)
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(service.getFeeds(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    /**
     * Same shape as loadBanners: no fields of its own, subscribed through RxSubscribeHelper.
     */
    fun loadMatchResult(subscriber: ApiSubscriber<MatchResultBean>) {
        val params = SignParams.ParamsBuilder()
            .create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.getMatchResult(params)),
                subscriber
            )
        )
    }

    /**
     * Fetches one page of 20 video card feed entries.
     */
    fun loadVideoCards(
        page: Int,
        waterfallConfigId: Int,
        authSignatureValue: Int,
        subscriber: ApiSubscriber<BasePageBean<VideoCardFeedBean>>
    ) {
        val builder = SignParams.ParamsBuilder()
        builder.params.put("page", page)
        builder.params.put("size", 20)
        // waterfallConfigId travels as select_id and authSignatureValue as total; either one is
        // left out when it is -1.
        if (waterfallConfigId != -1) {
            builder.put("select_id", waterfallConfigId)
        }
        if (authSignatureValue != -1) {
            builder.put("total", authSignatureValue)
        }
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(service.getVideoCardFeeds(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    fun loadDistributeConfig(distributeConfigId: String?,subscriber: ApiSubscriber<SoftRecommendBean>){
        val builder = SignParams.ParamsBuilder()
        // Put with no null or empty check, unlike the optional fields of the other methods.
        builder.put("distribute_config_id", distributeConfigId)
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(service.getDistributeConfig(params)),
                subscriber
            )
        )
    }

    fun reportEvent(
        eventType: String,
        subscriber: ApiSubscriber<Any>
    ) {
        val builder = SignParams.ParamsBuilder()
        // The event goes as a JSON body holding only event_type, so for eventType "x" the body is
        // {"event_type":"x"}, sent next to the params map.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(mapOf("event_type" to eventType))
        )
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(service.reportEvent(params, body))
                    .compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    fun reportDomain(
        info: DomainReportInfo,
        subscriber: ApiSubscriber<Any>
    ) {
        val builder = SignParams.ParamsBuilder()
        // The whole DomainReportInfo is serialized by JsonUtils into the JSON body, and no fields
        // are put into the params map here.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(info)
        )
        val params = builder.create(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(service.reportDomain(params, body))
                    .compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }
}
