/*
 * Sends generation, lookup and check requests through TordeVelApi and keeps every resulting
 * subscription in one CompositeDisposable. Each method builds a query map from the app context,
 * adds a JSON body where the endpoint needs one, unwraps the response with
 * RxFlatMapHelper.flatMapUnwrap and subscribes the caller's ApiSubscriber. cancelAll disposes
 * whatever is pending, and the repository can still send new requests afterwards.
 */
package app.trend.api

import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.tordevel.TordeVelGenerateResp
import cn.lannenia.peanut.bean.tordevel.TordeVelInfoBean
import cn.lannenia.peanut.module.tordevel.bean.RecommendMusicItemBean
import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean
import cn.lannenia.peanut.module.tordevel.bean.TextTemplateCheckBean
import app.util.JsonParams
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import v9.ApiSubscriber
import app.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray

class TordeVelRepository {

    /**
     * Created on first use, so a repository that never sends a request never builds CompositeDisposable.
     */
    private val lazyService = lazy { CompositeDisposable() }
    /**
     * Every add and clear goes through this getter, so the first request creates the container;
     * calling cancelAll before any request also creates it.
     */
    private val service: CompositeDisposable
        get() = lazyService.value

    private val api = ApiServiceFactory.createApi(
        TordeVelApi::class.java,
        "create(...)"
    )

    fun requestImageGeneration(
        imgUrl: String,
        templateId: Long,
        templateType: String,
        subscriber: ApiSubscriber<TordeVelGenerateResp>
    ) {
        // The query map comes from the factory. The image URL, template id and template type
        // travel only in the JSON body, such as image_url, template_id 7 and template_type.
        val map = SubscriberParamsFactory.createSubscriberParams(
            templateType,
            "templateType",
            subscriber,
            "subscriber"
        ).build(MainApplication.getAppContext())
        val jsonParams = ReportParams.createParams("image_url", imgUrl)
        jsonParams.put("template_id", templateId)
        jsonParams.put("template_type", templateType)
        val requestBody = jsonParams.jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // These body-carrying requests compose the schedulers explicitly before RxSubscribeUtil
        // subscribes. The map-only lookups use RxSubscribeHelper.subscribeWithCompose instead.
        val disposable = RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(api.generateTordeVel(map, requestBody))
                .compose(RxSchedulers.applySchedulers()), subscriber
        )
        // Registering the disposable lets cancelAll stop this request. It stays in the container
        // after completion until the container is cleared.
        service.add(disposable)
    }

    /**
     * 获取任务信息与结果
     *
     * @param taskId 不为空时作为 task_id 参与查询
     */
    fun fetchTaskInfo(templateId: Long, templateType: String, taskId: Long?, subscriber: ApiSubscriber<TordeVelInfoBean>) {
        val builder = SubscriberParamsFactory.createSubscriberParams(templateType, "templateType", subscriber, "subscriber")
        // Here the template id and type go into the query map before build, because this request
        // has no body.
        builder.params.put("template_id", templateId)
        builder.params.put("template_type", templateType)
        // A null taskId leaves task_id out, so the call (5, type, null) queries by template id and
        // type only.
        if (taskId != null) {
            builder.addParam("task_id", taskId)
        }
        val map = builder.build(MainApplication.getAppContext())
        val disposable = RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(
                api.getTordeVelDetail(map)
            ), subscriber
        )
        service.add(disposable)
    }

    fun fetchRecommendMusic(page: Int, subscriber: ApiSubscriber<BasePageBean<RecommendMusicItemBean>>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
        params.params.put("type", "recommend")
        params.params.put("page", page)
        // The page size is fixed at 20. page is passed through unchanged, so the caller decides
        // where numbering starts.
        params.params.put("page_size", 20)
        val map = params.build(MainApplication.getAppContext())
        val disposable = RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(
                api.getMusicList(map)
            ), subscriber
        )
        service.add(disposable)
    }

    fun checkTextTemplate(text: String?, templateId: Long?, subscriber: ApiSubscriber<TextTemplateCheckBean>) {
        // The query map carries nothing specific to this call; the text and template id go in the
        // JSON body.
        val map = RequestParamsFactory.createParams(subscriber, "subscriber").build(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        // The text argument is sent under the key type.
        jsonParams.put("type", text)
        jsonParams.put("template_id", templateId)
        val requestBody = jsonParams.jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(api.checkTextTemplate(map, requestBody))
                .compose(RxSchedulers.applySchedulers()), subscriber
        )
        service.add(disposable)
    }

    /**
     * 请求体为 JSON `{ content, template_ids? }`；templateIds 为空或空列表时不传 `template_ids`。
     */
    fun requestTextImageGeneration(
        content: String,
        templateIds: List<Long>? = null,
        subscriber: ApiSubscriber<TextImageGenerateBean>
    ) {
        val map = SubscriberParamsFactory.createSubscriberParams(
            content,
            "content",
            subscriber,
            "subscriber"
        ).build(MainApplication.getAppContext())
        val jsonParams = ReportParams.createParams("content", content)
        if (templateIds?.isNotEmpty() == true) {
            // JSONArray wraps the list elements, so listOf(3L, 9L) is sent as the array [3,9].
            jsonParams.put("template_ids", JSONArray(templateIds))
        }
        val requestBody = jsonParams.jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(api.getTextTemplates(map, requestBody))
                .compose(RxSchedulers.applySchedulers()), subscriber
        )
        service.add(disposable)
    }

    fun cancelAll() {
        // clear disposes every tracked request and empties the container. Unlike dispose, it
        // leaves the container accepting later adds.
        service.clear()
    }
}
