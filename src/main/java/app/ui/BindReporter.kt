/*
 * Sends analytics for a bind attempt: one timeout event, then at most one result per round, and
 * only after a timeout. The report function can be injected. The default serializes the params to
 * JSON and sends a view event when there is no result, or a click event when there is one.
 * onResult does nothing until onTimeout has run, and resetResultSent opens the next round.
 */
package app.ui

import analytics2.AnalyticsReporter
import app.util.AppContextHolder
import org.json.JSONObject

/**
 * 绑定相关的埋点工具
 */
class BindReporter(
    private val uid: Long,
    private val phone: String,
    private val scene: String,
    private val report: ((Boolean?, Map<String, Any>) -> Unit) = { result, params -> reportArgs(result, params) }
) {
    // 是否已经超时
    private var timedOut = false
    // 本轮结果是否已发送
    private var resultSent = false

    /**
     * 重置resultSent
     */
    fun resetResultSent() {
        // timedOut stays true, so after a reset the next onResult reports again while onTimeout
        // still will not resend.
        resultSent = false
    }

    fun sendReport(result: Boolean?) {
        try {
            // The params always hold uid, phone and scene; "result" is added only when a result is
            // given, for example sendReport(false) adds result = "no".
            val params = mutableMapOf<String, Any>("uid" to uid, "phone" to phone, "scene" to scene)
            if (result != null) {
                params["result"] = if (result) { "yes" } else { "no" }
            }
            report(result, params)
        } catch (e: Exception) {
            // 埋点失败时忽略
        }
    }

    /**
     * 上报绑定结果
     * @param succeed 绑定是否成功
     */
    fun onResult(succeed: Boolean) {
        // An onResult that arrives before onTimeout is dropped and does not mark the round as
        // sent.
        if (timedOut && !resultSent) {
            // 已超时且本轮尚未上报结果时才上报
            resultSent = true
            sendReport(succeed)
        }
    }

    fun onPhone(phone: String?) {

    }

    /**
     * 上报超时，只上报一次
     */
    fun onTimeout() {
        if (timedOut) {
            // 忽略重复的超时回调
            return
        }
        timedOut = true
        sendReport(null)
    }

    companion object {
        /**
         * Both branches use the same event id and value and differ only in view versus click.
         */
        private fun reportArgs(result: Boolean?, params: Map<String, Any>) {
            val extra = JSONObject(params).toString()
            if (result == null) {
                AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(), -1522, 30, extra)
            } else {
                AnalyticsReporter.reportClickWithExtra(AppContextHolder.getContext(), -1522, 30, extra)
            }
        }
    }

}
