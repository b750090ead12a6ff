/*
 * Holds three things for one supplement operation: a frozen report built once through
 * getOrCreateReport, a request body kept for retry, and a completion snapshot captured at most
 * once. reset drops all three.
 */
package app.room.seat

import diagnose.task.ReasonedException
import network.error.ServerError
import rejection.RejectReason

/**
 * 管理同一次补充操作下的最多一次提交。
 */
internal class StutterReportAttempt {
    var report: StutterFrozenReport? = null
        private set
    private var completionCaptured = false
    private var completion: StutterCompletion? = null
    var body: String? = null
        private set

    /** 在新的询问影响状态之前失效上一次弹窗的补充操作。 */
    fun reset() {
        report = null
        body = null
        completion = null
        // Setting the flag here makes captureCompletion and storeBodyIfRetryable return early for
        // this instance, since nothing in this class sets it back to false.
        completionCaptured = true
    }

    /** 仅捕获本地完善所需的最小快照。 */
    fun captureCompletion() {
        if (completionCaptured) return
        val report = report ?: return
        completionCaptured = true
        completion = report.completion
    }

    /** 取出最小的本地完善快照并清理引用。 */
    fun takeCompletion(): StutterCompletion? {
        // Hands the snapshot out at most once; a second call returns null.
        return completion.also { completion = null }
    }

    /** 在当前补充操作内重用已经冻结的上报快照。 */
    fun getOrCreateReport(factory: () -> StutterFrozenReport): StutterFrozenReport {
        return report ?: factory().also { report = it }
    }

    /**
     * 保留请求体以便重试。
     *
     * @return `true` 当异常仍属于可重试范围
     */
    fun storeBodyIfRetryable(body: String, error: Throwable): Boolean {
        if (completionCaptured) return false
        val rejection = error as? ReasonedException ?: return false
        // Only a COOLDOWN rejection, or a REJECTED one whose cause is a ServerError with code
        // 4003, counts as retryable. Any other throwable, including one that is not a
        // ReasonedException, returns false without storing the body.
        val retryable = rejection.reason == RejectReason.COOLDOWN || (
                rejection.reason == RejectReason.REJECTED &&
                        (rejection.cause as? ServerError)?.code == "4003"
                )
        if (!retryable) return false
        this.body = body
        return true
    }
}
