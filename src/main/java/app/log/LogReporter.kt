/*
 * Sends analytics events at error, warn or info level, each with a JSON payload string built from
 * a detail text or a key-value map plus optional throwable details. Error events are tracked and
 * then flushed at once, while warn and info events are only tracked. Payload building and sending
 * are wrapped in runCatching, so their failures are swallowed and never reach the caller.
 */
package app.log

import cn.lannenia.analytics.Analytics
import cn.lannenia.common.utils.toJsonString
import app.util.AppContextHolder
import app.util.JsonParams

object LogReporter {

    const val LEVEL_INFO = "info"
    const val LEVEL_WARN = "warn"
    const val LEVEL_ERROR = "error"

    @JvmStatic
    fun reportError(
        module: String,
        title: String,
        error: Throwable? = null,
        detail: (() -> String)? = null
    ) {
        sendAndFlush(LEVEL_ERROR, module, title, buildPayloadWithDetail(detail, error))
    }

    @JvmStatic
    fun reportWarn(
        module: String,
        title: String,
        detail: (() -> String)? = null
    ) {
        sendEvent(LEVEL_WARN, module, title, buildPayloadWithDetail(detail, null))
    }

    @JvmStatic
    fun reportInfo(
        module: String,
        title: String,
        detail: (() -> String)? = null
    ) {
        sendEvent(LEVEL_INFO, module, title, buildPayloadWithDetail(detail, null))
    }

    @JvmStatic
    private fun buildPayloadWithDetail(detail: (() -> String)?, error: Throwable?): String {
        // A detail lambda that throws is treated like no detail, so the event still goes out
        // without a detail key.
        val detailStr = try {
            detail?.invoke() ?: ""
        } catch (e: Exception) {
            ""
        }
        val data = if (detailStr.isNotEmpty()) mapOf("detail" to detailStr) else null
        return buildPayload(data, error)
    }

    @JvmStatic
    private fun buildPayload(data: Map<String, Any>?, error: Throwable?): String = runCatching {
        val json = JsonParams()
        data?.forEach { (k, v) -> json.put(k, v) }
        if (error != null) {
            // When the message is null, the class's simple name is used, so
            // IllegalStateException() gives "IllegalStateException".
            json.put("error", error.message ?: error::class.java.simpleName)
            // The stack text is cut to its first 1500 characters.
            json.put("stack", error.stackTraceToString().take(1500))
        }
        json.toJsonString()
    }.getOrDefault("{}")

    @JvmStatic
    private fun sendEvent(level: String, module: String, event: String, payload: String) {
        runCatching {
            Analytics.getInstance(AppContextHolder.context)
                .track(level, module, event, payload)
        }
    }

    @JvmStatic
    private fun sendAndFlush(level: String, module: String, event: String, payload: String) {
        runCatching {
            val ctx = AppContextHolder.context
            Analytics.getInstance(ctx).track(level, module, event, payload)
            Analytics.getInstance(ctx).flush()
        }
    }

    @JvmStatic
    fun reportMisc(tag: String, error: String, throwable: Throwable? = null) {
        val data = mutableMapOf<String, Any>("error" to error)
        // With a throwable, the event is always sent as an error and flushed. Without one, it goes
        // through reportWithLevel at its default error level.
        if (throwable != null) {
            sendAndFlush(LEVEL_ERROR, "misc", tag, buildPayload(data, throwable))
        } else {
            reportWithLevel("misc", tag, pairs = data)
        }
    }

    /** [reportWithLevel] under the parameter names the H5 games report with. */
    @JvmStatic
    fun reportWithLevel(moduleName: String, actionName: String, details: Map<String, Any>, level: String = LEVEL_ERROR) {
        reportWithLevel(moduleName, actionName, level, details)
    }

    @JvmStatic
    fun reportWithLevel(module: String, title: String, level: String = LEVEL_ERROR, pairs: Map<String, Any>) {
        val payload = buildPayload(pairs, null)
        // A level other than the three constants matches no branch, so nothing is sent.
        when (level) {
            LEVEL_ERROR -> sendAndFlush(LEVEL_ERROR, module, title, payload)
            LEVEL_WARN  -> sendEvent(LEVEL_WARN, module, title, payload)
            LEVEL_INFO  -> sendEvent(LEVEL_INFO, module, title, payload)
        }
    }
}
