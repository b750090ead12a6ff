/*
 * Calls the impression hall endpoints of ImpressionHallService and reports the results to
 * ApiSubscriber callbacks. The two read calls build parameter maps and finish them with
 * ContextParamsHelper.buildWithContext. The two write calls send a JSON body alongside the common
 * parameters from buildCommonParams. Every call unwraps the response, switches from the io thread
 * to the main thread and stores its subscription in disposables, which clear empties.
 */
package app.user.impression

import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import v9.ApiSubscriber
import app.api.RxFlatMapHelper
import app.disposables.DisposableContainer
import app.net.SignParams
import app.params.ContextParamsHelper
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallInitBean
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallPageBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ImpressionHallApi {
    @JvmField
    val disposables = DisposableContainer(0)
    @JvmField
    val api: ImpressionHallService = ApiServiceFactory.createApi(ImpressionHallService::class.java, "create(...)")

    fun clear() {
        disposables.clear()
    }

    /**
     * Produces a map holding only what create adds from the application context; the JSON-body
     * calls send it next to their body.
     */
    fun buildCommonParams(): Map<String, Any> {
        return SignParams.ParamsBuilder().create(MainApplication.getAppContext())
    }

    fun getImpressionHallInit(
        targetUid: Long,
        page: Int,
        size: Int,
        callback: ApiSubscriber<ImpressionHallInitBean>,
    ) {
        val params = RequestParamsFactory.createParams(callback, "subscriber")
        params.params["targetUid"] = targetUid
        params.params["page"] = page
        // size is added last, and the map returned here is the one sent to the service.
        val newParams = ContextParamsHelper.buildWithContext(params.params, "size", size, params)
        val dis = RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.getImpressionHallInit(newParams)
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(dis)
    }

    fun getImpressionHallPage(
        targetUid: Long,
        tagType: String,
        page: Int,
        size: Int,
        callback: ApiSubscriber<ImpressionHallPageBean>,
    ) {
        // tagType is handed to the factory and also stored under "tagType" in the map.
        val params = SubscriberParamsFactory.createSubscriberParams(tagType, "tagType", callback, "subscriber")
        params.params["targetUid"] = targetUid
        params.params["tagType"] = tagType
        params.params["page"] = page
        val newParams = ContextParamsHelper.buildWithContext(params.params, "size", size, params)
        val dis = RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.getImpressionHallPage(newParams)
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(dis)
    }

    fun saveSelectedImpression(
        targetUid: Long,
        selectedImpression: List<Long>,
        num: Long,
        callback: ApiSubscriber<Any>,
    ) {
        // For example, targetUid 5, selection [1, 2] and num 2 produce an object with "num" 2,
        // "selected_impression" [1,2] and "target_uid" 5, using snake_case keys unlike the read
        // calls.
        val json = JSONObject()
            .put("num", num)
            .put("selected_impression", JSONArray(selectedImpression))
            .put("target_uid", targetUid)
            .toString()
        val dis = RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.saveSelectedImpression(
                    buildCommonParams(),
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(dis)
    }

    fun setImpressionHallOpen(open: Int, callback: ApiSubscriber<Any>) {
        // open is sent as an integer, so 1 yields the body {"open":1}.
        val json = JSONObject().put("open", open).toString()
        val dis = RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(
                api.setImpressionHallOpen(
                    buildCommonParams(),
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            ).compose(RxSchedulers.ioToMain()),
            callback
        )

        disposables.add(dis)
    }
}
