/*
 * Wraps the one-to-one video call endpoints of SyvaVikApi. Each request method follows the same
 * path: it builds signed header params from the app context and serializes its bean to JSON as a
 * UTF-8 JSON body. The API response is unwrapped with RxFlatMapHelper.flatMapUnwrap and subscribed
 * through RxSubscribeHelper, and each subscription is added to one shared CompositeDisposable that
 * dispose() clears. Methods taking an EventReportInfo or CallRejectVideoInfo return without
 * calling the subscriber when the video flag is null or empty. A self-rescheduling heartbeat runs
 * on the companion's main-looper Handler, which every instance shares, and it keeps ticking only
 * while CallUiOperationsManager reports a call with a video flag and status 1.
 */
package call.video

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.chat.safe.AccountManager
import app.syvavik.SyvaVikApi
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import app.params.RequestBodyFactory
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.syvavik.CallConfigInfo
import cn.lannenia.peanut.bean.syvavik.CallEndTimeInfo
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.CallLikeInfo
import cn.lannenia.peanut.bean.syvavik.CallRejectVideoInfo
import cn.lannenia.peanut.bean.syvavik.CallRenewInfo
import cn.lannenia.peanut.bean.syvavik.CallTokenInfo
import cn.lannenia.peanut.bean.syvavik.CallVideoInfo
import cn.lannenia.peanut.bean.syvavik.VideoEventReportRequest
import cn.lannenia.peanut.module.syvavik.call.bean.EventReportInfo
import syvavik.ui.CallUiOperationsManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import player.listener.LogUtil
import v9.ApiSubscriber
import io.reactivex.disposables.CompositeDisposable

// 一对一视频通话接口管理
class VideoCallService {

    /**
     * Collects the subscription from every request method so that dispose() can cancel all
     * in-flight requests at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created once per instance and reused by every request method.
     */
    private val apiService = ApiServiceFactory.create(SyvaVikApi::class.java)

    /**
     * The Handler lives in the companion, so every VideoCallService instance and any caller of
     * getMainHandler() post to the same queue. The heartbeat code calls
     * removeCallbacksAndMessages(null), which clears everything pending on this handler, not just
     * heartbeat ticks.
     */
    companion object HandlerHolder {
        private val mainHandler = Handler(Looper.getMainLooper())

        fun getMainHandler(): Handler {
            return mainHandler
        }
    }

    /**
     * Reports an accept event to reportVideoEventRecord. It builds the body with
     * RequestBodyFactory.create instead of toRequestBody and logs the request JSON under call_tag.
     * An empty video_flag returns before any request, so the subscriber is never notified.
     */
    fun acceptVideoCall(info: EventReportInfo, subscriber: ApiSubscriber<VideoEventReportRequest>){
        if (TextUtils.isEmpty(info.video_flag)) {
            return
        }
        // Header params are rebuilt on every call rather than cached, so each request gets its own
        // signed set.
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val json = JsonUtils.objToJsonString(info)
        LogUtil.d("call_tag","acceptVideoCallOneVsOne reqText===========> $json")
        val payload = RequestBodyFactory.create(
            MediaType.Companion,
            "application/json; charset=utf-8",
            json,
            RequestBody.Companion,
            json
        )
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(
            apiService.reportVideoEventRecord(head, payload)
        )
        // Registering the subscription lets dispose() cancel it if the response has not yet
        // arrived.
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }

    /**
     * Posts the CallVideoInfo to acceptMatch. This method has no empty-flag guard, so it always
     * sends.
     */
    fun sendVideoFlag(videoFlag: CallVideoInfo, subscriber: ApiSubscriber<Any?>) {
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val json = JsonUtils.objToJsonString(videoFlag)
        val payload = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(apiService.acceptMatch(head, payload))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }

    /**
     * Posts a CallLikeInfo to likeVideo, building the body through RequestBodyFactory.create in
     * the same way as acceptVideoCall.
     */
    fun sendLike(info: CallLikeInfo,
                 subscriber: ApiSubscriber<Any?>) {
        val head = SignParams.ParamsBuilder().build2(
            MainApplication.getAppContext()
        )
        val json = JsonUtils.objToJsonString(info)
        val payload = RequestBodyFactory.create(
            MediaType.Companion,
            "application/json; charset=utf-8",
            json,
            RequestBody.Companion,
            json
        )
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(
            apiService.likeVideo(head, payload)
        )
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }

    /**
     * clear() disposes every pending subscription but leaves the container usable, so requests
     * made afterwards are still tracked. It does not touch mainHandler, so a scheduled heartbeat
     * keeps firing after this call.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Fetches the call configuration from getVideoConfig and delivers a CallConfigInfo to the
     * subscriber.
     */
    fun getCallConfig(info: CallVideoInfo,
                      subscriber: ApiSubscriber<CallConfigInfo>) {
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val jsonPash = JsonUtils.objToJsonString(info)

        val payload = jsonPash.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(apiService.getVideoConfig(head, payload))

        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }


    /**
     * Asks checkEndTime for the call's end time and delivers a CallEndTimeInfo.
     */
    fun getCallEndTime(info: CallVideoInfo,
                       subscriber: ApiSubscriber<CallEndTimeInfo>) {
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val jsonPash = JsonUtils.objToJsonString(info)
        val payload = jsonPash.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(apiService.checkEndTime(head, payload))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }
    /**
     * Requests a call token from getVideoToken for the given CallVideoInfo.
     */
    fun getCallToken(info: CallVideoInfo,
                     subscriber: ApiSubscriber<CallTokenInfo>) {
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val jsonPash = JsonUtils.objToJsonString(info)
        val payload = jsonPash.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(apiService.getVideoToken(head, payload))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }
    /**
     * Loads call details from getVideoInfo and delivers a CallInfoBean.
     */
    fun getCallInfo(videoFlag: CallVideoInfo,
                    subscriber: ApiSubscriber<CallInfoBean>) {
        val head = SignParams.ParamsBuilder().build2(
            MainApplication.getAppContext()
        )
        val jsonPash = JsonUtils.objToJsonString(videoFlag)
        val payload = jsonPash.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(apiService.getVideoInfo(head, payload))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }



    /**
     * Sends the event to reportVideoEvent, after the same empty video_flag guard as the other
     * event reporters.
     */
    fun reportVideoEvent(info: EventReportInfo,
                         subscriber: ApiSubscriber<VideoEventReportRequest>) {
        if (TextUtils.isEmpty(info.video_flag)) {
            return
        }
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val json = JsonUtils.objToJsonString(info)
        val payload = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(
            apiService.reportVideoEvent(head, payload)
        )
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }
    /**
     * Sends the event to reportVideoEventStats. A null or empty video_flag returns silently.
     */
    fun reportCallEvent(videoFlag: EventReportInfo,
                        subscriber: ApiSubscriber<VideoEventReportRequest>) {
        if (TextUtils.isEmpty(videoFlag.video_flag)) {
            return
        }
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val json = JsonUtils.objToJsonString(videoFlag)
        val payload = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(
            apiService.reportVideoEventStats(head, payload)
        )
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }

    /**
     * Sends a reject to denyMatch. The guard checks the camelCase videoFlag field of
     * CallRejectVideoInfo.
     */
    fun rejectVideoCall(videoFlag: CallRejectVideoInfo,
                        subscriber: ApiSubscriber<VideoEventReportRequest>) {
        if (TextUtils.isEmpty(videoFlag.videoFlag)) {
            return
        }
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val jsonPash = JsonUtils.objToJsonString(videoFlag)
        val payload = jsonPash.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(apiService.denyMatch(head, payload))
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }

    /**
     * Posts a CallLikeInfo to the renewCall endpoint and delivers a CallRenewInfo.
     */
    fun renewCall(info: CallLikeInfo,
                  subscriber: ApiSubscriber<CallRenewInfo>) {
        val head = SignParams.ParamsBuilder().build2(
            MainApplication.getAppContext()
        )
        val json = JsonUtils.objToJsonString(info)
        val payload = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(
            apiService.renewCall(head, payload)
        )
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }

    /**
     * Sends one HEART_BEAT report built from CallUiOperationsManager's current call. If the call
     * has no video flag or its status is not 1, it clears every pending message on the shared
     * handler instead. That cancels the heartbeat loop even when this method is called directly.
     */
    fun sendHeartBeat(callInfo: CallInfoBean?) {
        val event = CallUiOperationsManager.callInfo
        if (TextUtils.isEmpty(event?.videoFlag)) {
            mainHandler.removeCallbacksAndMessages(null)
            return
        }
        if (CallUiOperationsManager.callState.status != 1) {
            mainHandler.removeCallbacksAndMessages(null)
            return
        }

        // firstElapsed is truncated to Int for during_time.
        val callDuration = CallUiOperationsManager.firstElapsed.toInt()
        // target_uid is filled from AccountManager.getUid4().
        val uid = AccountManager.getUid4()
        // Only during_time, target_uid and video_flag vary between beats. end_type and event_desc
        // are always empty strings.
        val eventReportInfo = EventReportInfo(
            during_time = callDuration,
            end_type = "",
            event_desc = "",
            platform = "ANDROID",
            target_uid = uid,
            video_event = "HEART_BEAT",
            video_flag = CallUiOperationsManager.callInfo?.videoFlag
        )
        // sendEventReport repeats the video_flag check and tracks the subscription in disposables,
        // so dispose() drops any heartbeat response that is still pending.
        sendEventReport(eventReportInfo, HeartBeatSubscriber())
    }
    /**
     * A nested class, not an inner one, so it holds no reference to the service. Success is
     * ignored and errors are passed to HttpObserver. A failed beat therefore does not stop the
     * loop, because rescheduling never waits for the response.
     */
    class HeartBeatSubscriber : HttpObserver<VideoEventReportRequest>() {
        override fun onSuccess(bean: VideoEventReportRequest?) {

        }


        override fun onError(e: Throwable) {
            super.onError(e)
        }

    }

    // Sends a heartbeat now and reschedules itself every heartBeatInterval seconds (10 by default)
    fun scheduleHeartBeat(callInfo: CallInfoBean?) {
        // Clearing the handler first leaves at most one pending ticker from this path. A second
        // call restarts the countdown instead of doubling the beat rate.
        val handler = mainHandler
        handler.removeCallbacksAndMessages(null)
        // The first beat runs on the caller's thread. If the call is not live, sendHeartBeat has
        // already cleared the handler, and the check below prevents posting again.
        sendHeartBeat(callInfo)
        // Stop ticking once the current call has no videoFlag or is no longer in state 1.
        if (TextUtils.isEmpty(CallUiOperationsManager.callInfo?.videoFlag) ||
            CallUiOperationsManager.callState.status != 1) {
            return
        }
        // After the first run, every tick runs on the main thread. It re-enters this method, so
        // the beat is sent and the ticker is re-posted each time while the call is live.
        val ticker = Runnable { scheduleHeartBeat(callInfo) }
        // The delay is the call's heartBeatInterval in seconds, falling back to 10 when callInfo
        // or the interval is null. For example, an interval of 5 gives postDelayed(ticker, 5000),
        // and a null interval gives 10000 ms.
        val heartBeatSeconds = CallUiOperationsManager.callInfo?.heartBeatInterval ?: 10
        handler.postDelayed(ticker, heartBeatSeconds * 1000L)
    }

    /**
     * Posts the event to reportVideoEventLog and is the route every heartbeat takes. Nothing is
     * sent when video_flag is null or empty.
     */
    fun sendEventReport(info: EventReportInfo,
                        subscriber: ApiSubscriber<VideoEventReportRequest>) {
        if (TextUtils.isEmpty(info.video_flag)) {
            return
        }
        val head = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val json = JsonUtils.objToJsonString(info)
        val payload = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiObservable = RxFlatMapHelper.flatMapUnwrap(
            apiService.reportVideoEventLog(head, payload)
        )
        disposables.add(RxSubscribeHelper.subscribeWithCompose(apiObservable, subscriber))
    }


}
