/*
 * Wraps a CrushCallService for matching and calls. Each method signs app parameters, builds a
 * request, and passes the service's observable through flatMapUnwrap and subscribeWithCompose to
 * the caller's subscriber. Every resulting Disposable goes into one CompositeDisposable, so
 * clearAll cancels all in-flight work at once. Pre-call requests are also indexed by target uid,
 * so one can be cancelled alone. Apart from getMatchUsers, each method sends its fields as a JSON
 * body alongside the signed map.
 */
package syvavik.api

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.CallFreeTimesBean
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.MatchChatRecordBean
import cn.lannenia.peanut.bean.syvavik.MatchStopRequest
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean
import cn.lannenia.peanut.bean.syvavik.VideoRatingRequest

import app.util.JsonParams
import app.json.JsonUtils
import app.net.SignParams
import app.api.flatMapUnwrap
import app.api.subscribeWithCompose
import service.CrushCallService
import app.dialog.support.ApiServiceFactory

import v9.ApiSubscriber

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class SyvaVikApi {
    /**
     * The factory's result is cast to CrushCallService; a different type would throw
     * ClassCastException when this class is constructed.
     */
    private val api = ApiServiceFactory.createApi(
        CrushCallService::class.java, "create(...)"
    ) as CrushCallService
    private val disposables = CompositeDisposable()
    /**
     * Holds the latest pre-call Disposable per target uid. requestCallInfo fills it and
     * cancelRequest drains it.
     */
    private val pendingRequests = mutableMapOf<Long, Disposable>()

    fun clearAll() {
        // clear disposes every tracked Disposable but leaves the composite usable for later calls;
        // the map is then emptied without a second dispose.
        disposables.clear()
        pendingRequests.clear()
    }

    fun cancelRequest(targetUid: Long) {
        // Disposes and forgets the entry for this uid, and an unknown uid does nothing. The
        // disposed object stays inside disposables until clearAll.
        pendingRequests.remove(targetUid)?.dispose()
    }

    /**
     * 获取匹配用户列表
     */
    fun getMatchUsers(page: Int, size: Int, subscriber: ApiSubscriber<BasePageBean<MatchUserContentBean>>) {
        // Unlike the other calls, page and size go into the signed parameter map itself, and no
        // request body is sent.
        val builder = SignParams.ParamsBuilder()
        builder.params.put("page", page)
        builder.params.put("size", size)
        val params: Map<String, Any> = builder.create(MainApplication.getAppContext())
        val observableApi = api.getMatchUserList(params)
        val disposable = observableApi.flatMapUnwrap().subscribeWithCompose(subscriber)
        disposables.add(disposable)
    }

    /**
     * 免费通话次数
     */
    fun getCallFreeTimes(subscriber: ApiSubscriber<CallFreeTimesBean>) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonParams().jsonObject.toString()
        )
        // The body is an empty JSON object. params!! throws NullPointerException if create returns
        // null, and the same holds in every method below.
        val observable = api.getFreeTimes(params!!, body)
        val disposable = observable.flatMapUnwrap().subscribeWithCompose(subscriber)
        disposables.add(disposable)
    }

    /**
     * 获取匹配聊天记录列表
     */
    fun getMatchChatRecords(
        page: Int,
        size: Int?,
        subscriber: ApiSubscriber<BasePageBean<MatchChatRecordBean>>
    ) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonParams()
        json.put("page", page)
        // A null size falls back to 20, so the server always receives a size field.
        json.put("size", size ?: 20)
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json.jsonObject.toString()
        )
        val observable = api.getMatchChatList(params!!, body)
        val disposable = observable.flatMapUnwrap().subscribeWithCompose(subscriber)
        disposables.add(disposable)
    }
    /**
     * 发送type
     */
    fun sendType(
        type: String,
        subscriber: ApiSubscriber<Any?>
    ) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("type", type)
        }
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json.jsonObject.toString()
        )

        val observable = api.reportMatch(
            params!!, body
        )
        val disposable = observable.flatMapUnwrap().subscribeWithCompose(subscriber)
        disposables.add(disposable)
    }


    /**
     * 开始匹配
     */
    fun getMatchInfo(
        matchType: String,
        subscriber: ApiSubscriber<CallInfoBean>
    ) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("match_type", matchType)
        }
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json.jsonObject.toString()
        )

        val observable = api.startMatch(
            params!!, body
        )
        val disposable = observable.flatMapUnwrap().subscribeWithCompose(subscriber)
        disposables.add(disposable)
    }

    /**
     * 停止匹配
     */
    fun stopMatch(request: MatchStopRequest, subscriber: ApiSubscriber<Any?>) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        // The request object is serialised whole by JsonUtils instead of being built field by
        // field.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(request)
        )
        disposables.add(
            api.stopMatch(params!!, body).flatMapUnwrap()
                .subscribeWithCompose(subscriber)
        )
    }

    /**
     * 发送预呼叫请求
     */
    fun requestCallInfo(
        targetUid: Long,
        businessType: String? = null,
        subscriber: ApiSubscriber<CallInfoBean>
    ): Disposable {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        val json = JsonParams().apply {
            put("target_uid", targetUid)
            // business_type is left out when it is null or empty; for example, businessType = ""
            // sends only target_uid.
            if (!businessType.isNullOrEmpty()) {
                put("business_type", businessType)
            }
        }
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            json.jsonObject.toString()
        )
        val disposable = api.preCall(params!!, body).flatMapUnwrap().subscribeWithCompose(subscriber)
        // A second call for the same uid replaces the map entry without disposing the earlier
        // request. cancelRequest then reaches only the newest request, while both stay in
        // disposables.
        pendingRequests[targetUid] = disposable
        disposables.add(disposable)
        // The Disposable is also returned so the caller can cancel it directly.
        return disposable
    }

    /**
     * 提交视频评价
     */
    fun submitVideoRating(request: VideoRatingRequest?, subscriber: ApiSubscriber<Any>) {
        val params = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        // request may be null and is handed to objToJsonString as it is.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(request)
        )
        disposables.add(api.rateVideo(params!!, body).flatMapUnwrap()
            .subscribeWithCompose(subscriber))
    }

}
