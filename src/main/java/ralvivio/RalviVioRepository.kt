/*
 * Sends topic list, overview, user and publish requests through one API interface. Each
 * subscription goes into a shared CompositeDisposable, so cancelAll stops every request still
 * running. The two load methods bind their HttpObserver through RxHelper. The two write methods
 * send JSON request bodies to an ApiSubscriber.
 */
package ralvivio

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.json.JsonUtils
import app.net.HttpObserver
import app.params.ContextParamsHelper
import app.rx.RxSchedulers
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioItemV3Bean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioOverviewV3Bean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioPublishRequestBean
import family.model.RequestFactory
import family.model.RxHelper
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RalviVioRepository {

    val api: RalviVioApi = RetrofitServiceFactory.createService(RalviVioApi::class.java)
    /**
     * Created lazily on first use. cancelAll calls clear rather than dispose, so requests added
     * later are still tracked.
     */
    val service by lazy { CompositeDisposable() }

    fun cancelAll() {
        // Disposes current subscriptions; their observers then receive no further callbacks.
        service.clear()
    }

    fun loadTopicPage(page: Int, subscriber: HttpObserver<BasePageBean<RalviVioItemV3Bean?>?>) {
        val params = RequestFactory.newRequest(subscriber, "subscriber")
        params.map.put("page", page)
        // Each page request asks for a fixed page size of 20.
        val map = ContextParamsHelper.buildWithContext(params.map, "size", 20, params)
        service.add(RxHelper.bind(RxFlatMapHelper.flatMapUnwrap(api.getTopicPage(map)), subscriber))
    }

    fun loadTopicOverview(subscriber: HttpObserver<RalviVioOverviewV3Bean?>) {
        val params = RequestFactory.newRequest(subscriber, "subscriber")
        val map = params.create(MainApplication.getAppContext())
        service.add(RxHelper.bind(RxFlatMapHelper.flatMapUnwrap(api.getTopicOverview(map)), subscriber))
    }

    fun requestTopicUser(
        topicId: Long?,
        targetUid: Long?,
        subscriber: ApiSubscriber<Any>
    ) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber").create(MainApplication.getAppContext())
        val requestParams = JsonParams().apply {
            put("topic_id", topicId)
            put("target_uid", targetUid)
        }
        // The body holds only topic_id and target_uid, serialized as JSON text.
        val body = requestParams.json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.add(RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(api.requestTopicUser(params, body)), subscriber))
    }

    fun publishTopic(
        bean: RalviVioPublishRequestBean?,
        subscriber: ApiSubscriber<Any>
    ) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber").create(MainApplication.getAppContext())
        // The whole publish bean is serialized as the JSON body, while the context params go
        // separately as the first argument.
        val requestBody = JsonUtils.toJson(bean)
        val body = requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.publishTopic(params, body))
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

}
