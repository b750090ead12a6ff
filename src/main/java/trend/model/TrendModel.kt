/*
 * Wraps the trend endpoints of TrendApi for callers that pass an ApiSubscriber or, for the publish
 * menu, a plain callback. Every request method except requestPublishMenuItems follows one path. A
 * SignParams.ParamsBuilder collects query fields, and create() turns them into params using the
 * application context. The matching mService call then goes through RxFlatMapHelper.flatMapUnwrap
 * and the RxSchedulers.ioToMain transformer, and the subscriber is attached and kept in
 * disposables. Write requests also serialize a bean to a JSON RequestBody, while the publish menu
 * is read from a bundled asset and cached in the companion object for all instances.
 */
package trend.model

import cn.lannenia.common.utils.UriUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.Recommend
import cn.lannenia.peanut.bean.TrendPublishMenuItemBean
import cn.lannenia.peanut.bean.TrendRoomDanMuContentBean
import cn.lannenia.peanut.bean.trend.CommentsBean
import cn.lannenia.peanut.bean.trend.FastCommentDetailInfoBean
import cn.lannenia.peanut.bean.trend.PostTrendBody
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBody
import cn.lannenia.peanut.bean.trend.PostTrendQABody
import cn.lannenia.peanut.bean.trend.PraiseFastCommentInfoBean
import cn.lannenia.peanut.bean.trend.SupportCoverBody
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.bean.trend.TrendCommentBody
import cn.lannenia.peanut.bean.trend.TrendConfigAI
import cn.lannenia.peanut.bean.trend.TrendConfigBean
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendListQuestion
import cn.lannenia.peanut.bean.trend.TrendOverviewBean
import cn.lannenia.peanut.bean.trend.TrendPraiseBody
import cn.lannenia.peanut.bean.trend.TrendPraiseUsersBean

import app.dialog.support.ApiServiceFactory

import v9.ApiSubscriber

import api.TrendApi

import app.api.RxFlatMapHelper
import app.net.SignParams
import app.json.JsonUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.rx.RxSchedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class TrendModel {
    /**
     * Created lazily on first use and holds every subscription this model starts. subscribeWith
     * returns the observer it was given, so the subscribers themselves are stored here, which is
     * why ApiSubscriber has to be a Disposable for these adds to compile.
     */
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * One service proxy per TrendModel instance, created eagerly when the model is constructed and
     * shared by all of its request methods.
     */
    private val mService: TrendApi = ApiServiceFactory.create(TrendApi::class.java)

    /**
     * CompositeDisposable.clear disposes every tracked subscription but leaves the container
     * usable, so the model can keep issuing requests afterwards. A disposed subscriber receives no
     * further callbacks.
     */
    fun clearDisposables() = disposables.clear()

    fun fetchTrendStatus(subscriber: ApiSubscriber<Any>) {
        // No query fields are added before create(), and the subscriber is typed Any, so no typed
        // result reaches the caller.
        SignParams.ParamsBuilder().create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.fetchTrendStatus(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取动态的配置信息
     */
    fun getTrendConfig(subscriber: ApiSubscriber<TrendConfigBean>) {
        SignParams.ParamsBuilder().create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTrendConfig(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取动态详情
     */
    fun getTrendDetail(id: Long, subscriber: ApiSubscriber<TrendDetailBean>) {
        // The id goes both into the built params and as a separate argument to the service call.
        // The same pairing appears in getTrendComments, getTrendSummary, requestTrendAction and
        // getTrendPraiseUsers.
        SignParams.ParamsBuilder().add("id", id).create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTrendDetail(id, it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取动态概览信息
     */
    fun getTrendOverview(subscriber: ApiSubscriber<TrendOverviewBean>) {
        SignParams.ParamsBuilder().create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTrendOverview(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取指定用户的动态列表信息
     */
    @JvmOverloads
    fun getUserTrendList(
        timestamp: Long, targetUid: Long, page: Int,
        subscriber: ApiSubscriber<TrendListBean<TrendListInfoBean>>
    ) {
        SignParams.ParamsBuilder().add("page", page).add("target_uid", targetUid).apply {
            // A non-positive timestamp is left out. Example: timestamp=0, targetUid=7, page=1
            // sends only page=1 and target_uid=7, while timestamp=42 also adds timestamp=42.
            if (timestamp > 0) {
                add("timestamp", timestamp)
            }
        }.create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getUserTrendList(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取房间内的弹幕文案
     */
    fun getRoomDanMuContent(roomId: Long, subscriber: ApiSubscriber<TrendRoomDanMuContentBean>) {
        // Only room_id is added, and it is never checked, so zero or negative ids are sent as
        // given.
        SignParams.ParamsBuilder().add("room_id", roomId).create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getRoomDanMuContent(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }


    /**
     * 获取推荐动态列表信息
     */
    @JvmOverloads
    fun getRecommendTrendList(
        recommendType: String,
        page: Int,
        subscriber: ApiSubscriber<TrendListBean<TrendListInfoBean>>
    ) {
        // Both fields are always sent, even when recommendType is an empty string.
        SignParams.ParamsBuilder().add("recommend_type", recommendType)
            .add("page", page).create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getRecommendTrendList(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取动态详情评论信息
     */
    @JvmOverloads
    fun getTrendComments(
        id: Long,
        type: Int,
        page: Int,
        size: Int,
        lastTime: Long,
        subscriber: ApiSubscriber<BasePageBean<TrendCommentBean>>
    ) {
        // Example: id=5, type=2, page=1, size=20, lastTime=0 sends only id, type and page. With
        // type=1 and lastTime=42 the same call also adds size=20 and last_time=42.
        SignParams.ParamsBuilder().add("id", id).add("type", type).add("page", page).apply {
            if (type == 1) {// 只有 type=1 时才传分页的条数
                add("size", size)
            }
        }.apply {
            if (lastTime > 0) {
                add("last_time", lastTime)
            }
        }.create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTrendComments(id, it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 快聊点赞
     */
    @JvmOverloads
    fun praiseTrend(
        trendPraiseBody: TrendPraiseBody,
        subscriber: ApiSubscriber<PraiseFastCommentInfoBean>
    ) {
        // The builder gets no fields here, so nothing from the bean is in params. Its fields
        // travel only in the JSON text produced by JsonUtils.toJson.
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(trendPraiseBody)
        // toMediaTypeOrNull parses the fixed content type literal, which is well formed, so the
        // body carries a JSON media type with UTF-8 charset.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RxFlatMapHelper.flatMapUnwrap(mService.praiseTrend(params, requestBody))
            .compose(RxSchedulers.ioToMain())
            .let {
                it.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 快聊添加问题
     */
    @JvmOverloads
    fun postTrendQuestion(
        postTrendBody: PostTrendQABody,
        subscriber: ApiSubscriber<TrendListQuestion>
    ) {
        // The question body is serialized whole from PostTrendQABody, and the server's answer is
        // read as a TrendListQuestion.
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(postTrendBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RxFlatMapHelper.flatMapUnwrap(mService.postTrendQuestion(params, requestBody))
            .compose(RxSchedulers.ioToMain())
            .let {
                it.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 封面点赞/点踩
     */
    @JvmOverloads
    fun supportCover(supportCoverBody: SupportCoverBody, subscriber: ApiSubscriber<Any>) {
        // The subscriber is typed Any, so only success or failure of the vote matters to callers,
        // not a typed payload.
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(supportCoverBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RxFlatMapHelper.flatMapUnwrap(mService.supportCover(params, requestBody))
            .compose(RxSchedulers.ioToMain())
            .let {
                it.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 发布动态
     */
    @JvmOverloads
    fun postTrend(postTrendBody: PostTrendBody, subscriber: ApiSubscriber<Any>) {
        // Same body-only pattern as the other write calls. Any field the server needs must be set
        // on PostTrendBody before this call, because params carry none.
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(postTrendBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RxFlatMapHelper.flatMapUnwrap(mService.postTrend(params, requestBody))
            .compose(RxSchedulers.ioToMain())
            .let {
                it.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 评论动态
     */
    @JvmOverloads
    fun postTrendComment(
        trendCommentBody: TrendCommentBody,
        subscriber: ApiSubscriber<CommentsBean>
    ) {
        // The created comment comes back typed as CommentsBean, which callers can use directly.
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(trendCommentBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RxFlatMapHelper.flatMapUnwrap(mService.postTrendComment(params, requestBody))
            .compose(RxSchedulers.ioToMain())
            .let {
                it.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 发布 MV 动态
     */
    @JvmOverloads
    fun postTrendModelMV(
        postTrendModelMVBody: PostTrendModelMVBody,
        subscriber: ApiSubscriber<PostTrendModelMVBean>
    ) {
        // The MV body is serialized the same way, and the server's reply is typed as
        // PostTrendModelMVBean.
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonUtils.toJson(postTrendModelMVBody)
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RxFlatMapHelper.flatMapUnwrap(mService.postTrendModelMV(params, requestBody))
            .compose(RxSchedulers.ioToMain())
            .let {
                it.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }



    /**
     * Instead of a bean, the body is built by hand as a one-field JSON object. For example,
     * postId=12 sends {"post_id":12}.
     */
    fun submitPostAction(postId: Long, subscriber: ApiSubscriber<String>) {
        SignParams.ParamsBuilder().create(MainApplication.getAppContext())
            .let { params ->
                val jsonObject = JSONObject()
                jsonObject.put("post_id", postId)
                val json = jsonObject.toString()
                val requestBody =
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.submitPostAction(params, requestBody))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let {
                    disposables.add(it)
                }
            }
    }


    /**
     * Unlike the other write calls, no bean or field is serialized; the body comes only from the
     * fixed json value below, and the subscriber is typed Any.
     */
    fun postEmptyAction(subscriber: ApiSubscriber<Any>) {
        SignParams.ParamsBuilder().create(MainApplication.getAppContext())
            .let { params ->
                val json = ""
                val requestBody =
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
                val disposable =
                    RxFlatMapHelper.flatMapUnwrap(mService.postEmptyAction(params, requestBody))
                        .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let {
                    disposables.add(it)
                }
            }
    }


    /**
     * 删除动态 (the service sends DELETE api/auth/posts/{id}; only the name says summary)
     * @param id 动态id
     */
    fun getTrendSummary(id: Long, subscriber: ApiSubscriber<String>) {
        // The id is added to params and also passed on its own to the service, and the result is
        // delivered to the subscriber as a String.
        SignParams.ParamsBuilder().add("id", id).create(MainApplication.getAppContext())
            .let { params ->
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTrendSummary(id, params))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let {
                    disposables.add(it)
                }
            }
    }

    /**
     * Same shape as getTrendSummary, but with an Any subscriber. The id again travels both in
     * params and as the service argument.
     */
    fun requestTrendAction(id: Long, subscriber: ApiSubscriber<Any>) {
        SignParams.ParamsBuilder().add("id", id).create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.requestTrendAction(id, it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取AI配置信息
     */
    fun getAiTrendConfig(sourceId: Long, source: String, subscriber: ApiSubscriber<TrendConfigAI>) {
        // Both source_id and source are always sent, with no check for an empty source or a
        // non-positive id.
        SignParams.ParamsBuilder().add("source_id", sourceId).add("source", source)
            .create(MainApplication.getAppContext())
            .let { param ->
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getAiTrendConfig(param))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取快聊详情
     * @param postId 动态id
     */
    fun getFastCommentDetail(postId: Long, subscriber: ApiSubscriber<FastCommentDetailInfoBean>) {
        // post_id goes only into params; unlike getTrendDetail, the service call gets no separate
        // id argument.
        SignParams.ParamsBuilder().add("post_id", postId).create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getFastCommentDetail(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * When the shared companion cache is filled, the callback runs at once on the calling thread
     * and the method returns. Otherwise loadPublishMenuItems runs on the io scheduler, and its
     * result or error is delivered on the Android main thread. Calls made before the first load
     * succeeds each read the asset again, because only a success fills the cache.
     */
    @JvmOverloads
    fun requestPublishMenuItems(callback: (List<TrendPublishMenuItemBean>) -> Unit) {
        // 如果已经加载过，直接返回
        publishMenuItems?.let {
            callback.invoke(it)
            return
        }

        // fromCallable turns an exception thrown while reading or parsing the asset into onError,
        // which goes to handleMenuItemsError. The loader never returns null, which RxJava 2 would
        // reject.
        val disposable = Observable.fromCallable<List<TrendPublishMenuItemBean>> {
                loadPublishMenuItems()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { itemsList -> handleMenuItemsLoaded(callback, itemsList) },
                { throwable -> handleMenuItemsError(callback, throwable) }
            )
        // Tracked so that clearDisposables can cancel a pending load. After that the callback is
        // never invoked, not even with an empty list.
        disposables.add(disposable)
    }

    /**
     * 获取动态发布入口配置
     */
    @JvmOverloads
    fun getPublishMenuItems(subscriber: ApiSubscriber<List<TrendPublishMenuItemBean>>) {
        // Fetches the menu from the server instead of the asset. It neither reads nor fills the
        // companion cache used by requestPublishMenuItems.
        SignParams.ParamsBuilder().create(MainApplication.getAppContext())
            .let { param ->
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getPublishMenuItems(param))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * 获取话题列表
     */
    @JvmOverloads
    fun getTopicList(subscriber: ApiSubscriber<List<TopicInfoBean>>) {
        // No query fields are added, and the list is returned unchanged to the subscriber.
        SignParams.ParamsBuilder().create(MainApplication.getAppContext())
            .let { param ->
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTopicList(param))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    fun getRelatedTrendList(
        from: String,
        postId: Long,
        score: Long,
        recommend: Recommend?,
        topicId: Long?,
        page: Int,
        subscriber: ApiSubscriber<TrendListBean<TrendListInfoBean>>
    ) {
        // The page size is fixed at 20 whatever the caller wants, while from, post_id, score and
        // page are always sent.
        val builder: SignParams.ParamsBuilder = SignParams.ParamsBuilder().add("from", from)
            .add("post_id", postId)
            .add("score", score)
            .add("page", page)
            .add("size", 20)
        // topic_id is sent only for a positive id, so null or 0 leaves it out.
        if (topicId != null && topicId > 0L) {
            builder.add("topic_id", topicId)
        }
        // Each recommend field has its own threshold: recommend_type when non-null and non-empty,
        // recommend_source when zero or more (so 0 is sent), and target_uid when positive.
        // Example: an empty type, source=0 and target_uid=0 add only recommend_source=0.
        if (recommend != null) {
            val recommendType = recommend.recommend_type
            if (recommendType != null && recommendType.isNotEmpty()) {
                builder.add("recommend_type", recommend.recommend_type)
            }
            val recommendSource: Int = recommend.recommend_source
            if (recommendSource >= 0) {
                builder.add("recommend_source", recommendSource)
            }
            val trendTargetUid: Long = recommend.target_uid
            if (trendTargetUid > 0L) {
                builder.add("target_uid", trendTargetUid)
            }
        }
        // create() is called only after every conditional field has been added to the builder.
        val params = builder.create(MainApplication.getAppContext())

        val disposable =
            params.let { requestParams -> mService.getRelatedTrendList(requestParams) }
                .let { RxFlatMapHelper.flatMapUnwrap(it) }
                .compose(RxSchedulers.ioToMain())

        disposable.subscribeWith(subscriber)
            .let { disp -> disposables.add(disp) }
    }

    /**
     * last_time is added only when positive, so lastTime=0 sends just id and page. There is no
     * size field, unlike getTrendComments.
     */
    fun getTrendPraiseUsers(id: Long, page: Int, lastTime: Long, subscriber: ApiSubscriber<BasePageBean<TrendPraiseUsersBean>>) {
        SignParams.ParamsBuilder().add("id", id).add("page", page).apply {
            if (lastTime > 0) {
                add("last_time", lastTime)
            }
        }.create(MainApplication.getAppContext())
            .let { params ->
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTrendPraiseUsers(id, params))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    /**
     * topic_tab is always added here, even when mTopicTab is empty, whereas getTopicTrendOverview
     * drops an empty tab. No size field is sent.
     */
    fun getTopicTrendList(topicId: Long, mTopicTab: String, page: Int, subscriber: ApiSubscriber<TrendListBean<TrendListInfoBean>>) {
        SignParams.ParamsBuilder().add("topic_id", topicId)
            .add("page", page).add("topic_tab", mTopicTab).create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getTopicTrendList(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    fun getTopicTrendOverview(topicId: Long, topicTab: String, page: Int, subscriber: ApiSubscriber<TopicTrendOverviewBean>) {
        val builder: SignParams.ParamsBuilder = SignParams.ParamsBuilder().add("topic_id", topicId)
            .add("page", page)
            .add("size", 20)
        // An empty topicTab is left out. Example: topicId=3, topicTab="", page=2 sends topic_id=3,
        // page=2 and size=20.
        if (topicTab.isNotEmpty()) {
            builder.add("topic_tab", topicTab)
        }
        val params = builder.create(MainApplication.getAppContext())

        val disposable =
            params.let { requestParams -> mService.getTopicTrendOverview(requestParams) }
                .let { RxFlatMapHelper.flatMapUnwrap(it) }
                .compose(RxSchedulers.ioToMain())

        disposable.subscribeWith(subscriber)
            .let { disp -> disposables.add(disp) }
    }

    /**
     * Same timestamp rule as getUserTrendList, but with no target user: only page is sent unless
     * the timestamp is positive.
     */
    fun getFollowTrendList(timestamp: Long, page: Int, subscriber: ApiSubscriber<TrendListBean<TrendListInfoBean>>) {
        SignParams.ParamsBuilder().add("page", page).apply {
            if (timestamp > 0) {
                add("timestamp", timestamp)
            }
        }.create(MainApplication.getAppContext())
            .let {
                val disposable = RxFlatMapHelper.flatMapUnwrap(mService.getFollowTrendList(it))
                    .compose(RxSchedulers.ioToMain())
                disposable.subscribeWith(subscriber).let { disp ->
                    disposables.add(disp)
                }
            }
    }

    companion object {
        /**
         * Held in the companion, so the menu is shared by every TrendModel in the process and
         * survives clearDisposables. Null means not yet loaded, while an empty list counts as a
         * loaded result and is served as is.
         */
        private var publishMenuItems: List<TrendPublishMenuItemBean>? = null

        private fun loadPublishMenuItems(): List<TrendPublishMenuItemBean> {
            val appContext = MainApplication.getAppContext()
            // open throws if the asset is missing, and the JSONObject constructor throws on
            // malformed text. Both reach the caller through fromCallable as errors.
            return appContext.assets.open("post_publish_options.json")
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
                .let(::JSONObject)
                .optJSONArray("data")
                ?.toString()
                .let {
                    // optJSONArray yields null when data is missing or is not an array. The
                    // array's text is parsed again into beans, and whatever comes back is cast to
                    // a nullable list so the trailing elvis turns null into emptyList(). Each item
                    // is copied with its scheme passed through UriUtils.normalizeAppSchemeUrl.
                    JsonUtils.fromJsonParameterized<List<TrendPublishMenuItemBean>>(
                        it, List::class.java, TrendPublishMenuItemBean::class.java
                    )
                        as List<TrendPublishMenuItemBean>?
                }
                ?.map { bean ->
                    bean.copy(scheme = UriUtils.normalizeAppSchemeUrl(bean.scheme))
                }
                ?: emptyList()
        }

        private fun handleMenuItemsLoaded(
            callback: (List<TrendPublishMenuItemBean>) -> Unit,
            menuItems: List<TrendPublishMenuItemBean>
        ) {
            // The cache is set before the callback runs, so a request made from inside the
            // callback is served from the cache. An empty result is cached too and is not
            // reloaded.
            publishMenuItems = menuItems
            callback.invoke(menuItems)
        }

        private fun handleMenuItemsError(
            callback: (List<TrendPublishMenuItemBean>) -> Unit,
            throwable: Throwable
        ) {
            // The throwable is not used and the cache stays null, so the next
            // requestPublishMenuItems call reads the asset again.
            callback.invoke(emptyList())
        }
    }
}
