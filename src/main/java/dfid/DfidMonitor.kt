package dfid

import cn.lannenia.analytics.Analytics
import org.json.JSONObject

/**
 * Reports a device fingerprint (df_id) that came back empty.
 */
object DfidMonitor {

    fun reportEmpty(identifier: String?) {
        val json = JSONObject()
        json.put("df_id", identifier ?: "")
        Analytics.getInstance().track("dfid_empty", json)
    }
}
