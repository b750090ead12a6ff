/*
 * Keeps a copy of custom analytics properties and registers them with Analytics, sending the
 * device environment detect status key in a call of its own. cacheAndSend stores a copy in a
 * volatile field before sending. getAdditionalFields later prefers the Analytics static field N,
 * falls back to that cache, and returns a fresh copy either way.
 */
package analytics2

import cn.lannenia.analytics.Analytics
import org.json.JSONObject

object AnalyticsAdditionalFields {

    @Volatile
    private var cachedFields: JSONObject? = null

    @JvmStatic
    fun cacheAndSend(customInfo: JSONObject?) {
        // Null or empty input leaves any earlier cache untouched.
        if (customInfo == null || customInfo.length() == 0) return

        val fields = deepCopy(customInfo)
        cachedFields = fields
        // Send failures are only printed; the cache has already been updated.
        try {
            sendSplitFields(fields)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getAdditionalFields(): JSONObject =
        readAppStaticFields() ?: copyCachedFields() ?: JSONObject()

    @JvmStatic
    private fun readAppStaticFields(): JSONObject? =
        try {
            val field = Analytics::class.java.getDeclaredField("N")
            field.isAccessible = true
            (field.get(null) as? JSONObject)
                ?.takeIf { it.length() != 0 }
                ?.let(::deepCopy)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    private fun copyCachedFields(): JSONObject? =
        cachedFields?.let(::deepCopy)

    private fun sendSplitFields(customInfo: JSONObject) {
        val copied = deepCopy(customInfo)
        if (!copied.has(DEVICE_ENV_DETECT_STATUS_KEY)) {
            Analytics.getInstance().registerProperties(copied)
            return
        }

        // Example: {"a":1,"device_environment_detect_status":2} registers {"a":1}, then
        // {"device_environment_detect_status":2}; with only the status key present, just the
        // second call runs.
        val detectStatus = copied.opt(DEVICE_ENV_DETECT_STATUS_KEY)
        copied.remove(DEVICE_ENV_DETECT_STATUS_KEY)

        if (copied.length() > 0) {
            Analytics.getInstance().registerProperties(copied)
        }

        if (detectStatus != null) {
            Analytics.getInstance().registerProperties(
                JSONObject().apply {
                    put(DEVICE_ENV_DETECT_STATUS_KEY, detectStatus)
                }
            )
        }
    }

    private fun deepCopy(source: JSONObject): JSONObject =
        try {
            // Copies by a string round trip, so later edits to either object don't reach the
            // other; a parse failure yields an empty object.
            JSONObject(source.toString())
        } catch (e: Exception) {
            JSONObject()
        }

    private const val DEVICE_ENV_DETECT_STATUS_KEY = "device_environment_detect_status"
}
