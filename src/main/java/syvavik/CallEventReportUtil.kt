package syvavik

import android.os.Handler
import android.os.Looper
import cn.lannenia.peanut.bean.syvavik.VideoEventReportRequest
import cn.lannenia.peanut.module.syvavik.call.bean.EventReportInfo
import app.log.LoggerUtil
import app.net.HttpObserver
import cn.ralvitor.retrofit.response.HttpResponse
import call.video.VideoCallService
import app.net.HttpObserver as ApiSubscriber
import syvavik.ui.CallUiOperationsManager

/**
 * 事件上报工具类
 * 提供统一的事件上报接口
 */
object CallEventReportUtil {

    private const val TAG = "CallEventReportUtil"

    // 重试配置
    private const val maxRetryCount = 3
    private const val firstRetryDelay = 1000L    // 第一次重试延迟 1秒
    private const val secondRetryDelay = 2000L   // 第二次重试延迟 2秒

    /**
     * One shared VideoCallService sends every report, retries included.
     */
    private val eventQueue = VideoCallService()
    /**
     * Retries are posted to the main looper, so a retried request is sent from the main thread
     * whatever thread delivered the failure.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 重试配置类
     */
    data class RetryConfig(
        val maxRetryCount: Int = 3,
        val firstRetryDelay: Long = 1000L,
        val secondRetryDelay: Long = 2000L,
        val enableLogging: Boolean = true
    )

    /**
     * 空实现的事件上报观察者
     */
    private class NoOpSubscriber : HttpObserver<VideoEventReportRequest>() {
        override fun onNext(request: HttpResponse<VideoEventReportRequest>) {
            // 空实现，不处理任何回调
        }
        
        // The base class error handling still runs, and the failure goes no further.
        override fun onError(e: Throwable) {
            super.onError(e)
            // 空实现，不处理任何回调
        }
    }

    /**
     * API调用封装类 - 统一处理重试逻辑
     */
    private class RetrySubscriber(
        private val info: EventReportInfo,
        private val subscriber: ApiSubscriber<VideoEventReportRequest>,
        private val attempt: Int,
        private val retryConfig: RetryConfig?
    ) : HttpObserver<VideoEventReportRequest>() {
        
        /**
         * A success at any attempt ends the chain, so the caller's subscriber gets onNext at most
         * once.
         */
        override fun onNext(request: HttpResponse<VideoEventReportRequest>) {
            subscriber.onNext(request)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            
            // A null config means no retry, and the first failure goes straight to the caller.
            val config = retryConfig ?: run {
                subscriber.onError(e)
                return
            }
            
            // maxRetryCount counts total sends, the first one included. With 3: attempt 0 fails,
            // retry after 1000 ms; attempt 1 fails, retry after 2000 ms; attempt 2 fails, final
            // error. A value of 1 or less never retries.
            if (attempt < config.maxRetryCount - 1) {
                // 还可以重试
                val delay = when (attempt) {
                    // Attempts past the second reuse secondRetryDelay, so the delay stops growing
                    // after the second retry.
                    0 -> config.firstRetryDelay    // 第一次重试延迟
                    1 -> config.secondRetryDelay   // 第二次重试延迟
                    else -> config.secondRetryDelay
                }
                
                // Failures before the last attempt are not passed to the caller's subscriber; only
                // the final error is.
                mainHandler.postDelayed({
                    retryReport(info, subscriber, attempt, config)
                }, delay)
            } else {
                // 重试次数已用完，执行最终失败处理
                LoggerUtil.error(TAG, "事件上报最终失败（已重试${config.maxRetryCount}次）: ${info.video_event}, 错误: ${e.message}")
                // The caller's subscriber gets onError once, after the last allowed attempt.
                subscriber.onError(e)
            }
        }
        
        companion object {
            /**
             * 执行重试上报（尝试次数加一）
             */
            private fun retryReport(
                info: EventReportInfo,
                subscriber: ApiSubscriber<VideoEventReportRequest>,
                currentAttempt: Int,
                retryConfig: RetryConfig?
            ) {
                // Each retry builds a fresh RetrySubscriber with the next attempt number but the
                // same info, subscriber and config.
                val nextAttempt = currentAttempt + 1
                
                sendWithRetry(info, subscriber, nextAttempt, retryConfig)
            }
        }
    }

    /**
     * 上报事件（带重试机制）
     */
    fun report(
        info: EventReportInfo,
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig?
    ) {
        // Attempt numbering starts at 0. retryConfig has no default here, and passing null sends
        // the event only once.
        sendWithRetry(info, subscriber, 0, retryConfig)
    }

    /**
     * 发送事件上报请求（带重试机制）
     */
    private fun sendWithRetry(
        eventInfo: EventReportInfo,
        subscriber: ApiSubscriber<VideoEventReportRequest>,
        attempt: Int,
        retryConfig: RetryConfig?
    ) {
        val retrySubscriber = RetrySubscriber(eventInfo, subscriber, attempt, retryConfig)
        eventQueue.sendEventReport(eventInfo, retrySubscriber)
    }

    /**
     * 创建空实现的事件上报观察者
     */
    fun createDefaultSubscriber(): ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber()

    /**
     * 构建事件上报信息的通用方法
     */
    private fun buildEventInfo(
        videoEvent: String,
        event: String? = null,
        log: String? = null
    ): EventReportInfo {
        // Values are read here once. Retries resend this same info, so during_time is the elapsed
        // time at the first report, not at the resend. target_uid and video_flag are null when
        // displayUser or callInfo is null.
        return EventReportInfo(
            during_time = CallUiOperationsManager.firstElapsed.toInt(),
            end_type = event,
            event_desc = log,
            platform = "ANDROID",
            target_uid = CallUiOperationsManager.displayUser?.uid,
            video_flag = CallUiOperationsManager.callInfo?.videoFlag,
            video_event = videoEvent
        )
    }

    // ========== 公共上报方法 ==========

    /**
     * ACCEPT 接听电话
     */
    fun reportAccept(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        // The default config allows 3 sends in total, with retries after 1 s and 2 s.
        val info = buildEventInfo("ACCEPT")
        report(info, subscriber, retryConfig)
    }

    /**
     * CONNECT 连接通话
     */
    fun reportConnect(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        // CONNECT always carries the event value "USE_CLICK".
        val info = buildEventInfo("CONNECT", "USE_CLICK")
        report(info, subscriber, retryConfig)
    }

    /**
     * END 结束通话（操作类）
     */
    fun reportEnd(
        endType: String,
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        // endType goes into the event field, and video_event is always "END".
        val info = buildEventInfo("END", endType)
        report(info, subscriber, retryConfig)
    }

    /**
     * HEART_BEAT 心跳上报
     */
    fun reportHeartBeat(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        val info = buildEventInfo("HEART_BEAT")
        report(info, subscriber, retryConfig)
    }

    /**
     * LOG 状态监控上报
     */
    fun reportLog(
        eventDesc: String,
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        // LOG puts its text in the log field and leaves event null.
        val info = buildEventInfo("LOG", log = eventDesc)
        report(info, subscriber, retryConfig)
    }

    // ========== 事件分类的便捷方法 ==========

    /**
     * END事件 - 服务器指令结束通话
     */
    fun reportServerCommand(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        // The END helpers below differ only in the endType string they pass.
        reportEnd("SERVER_COMMAND", subscriber, retryConfig)
    }

    /**
     * END事件 - 加入通话失败
     */
    fun reportJoinFail(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        reportEnd("JOIN_FAIL", subscriber, retryConfig)
    }

    /**
     * END事件 - 通话超时结束
     */
    fun reportTimeTerminate(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        reportEnd("TIME_TERMINATE", subscriber, retryConfig)
    }

    /**
     * END事件 - 用户结束通话
     */
    fun reportUserTerminate(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        reportEnd("USER_TERMINATE", subscriber, retryConfig)
    }

    /**
     * END事件 - 用户主动取消
     */
    fun reportUserCancel(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        reportEnd("USER_CANCEL", subscriber, retryConfig)
    }

    /**
     * END事件 - 用户拒绝接听
     */
    fun reportUserRefuse(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        reportEnd("USER_REFUSE", subscriber, retryConfig)
    }

    /**
     * END事件 - 无响应结束
     */
    fun reportNoResponse(
        subscriber: ApiSubscriber<VideoEventReportRequest> = NoOpSubscriber(),
        retryConfig: RetryConfig = RetryConfig(
            maxRetryCount = maxRetryCount,
            firstRetryDelay = firstRetryDelay,
            secondRetryDelay = secondRetryDelay,
        )
    ) {
        reportEnd("NO_RESPONSE", subscriber, retryConfig)
    }
}
