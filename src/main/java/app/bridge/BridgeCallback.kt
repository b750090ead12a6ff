/*
 * Defines bridge hooks for events, event adjustment, reset and activity pause/resume; each
 * defaults to a no-op, so implementers override selectively.
 */
package app.bridge

import android.app.Activity
import org.json.JSONObject

interface BridgeCallback {

    fun onEventTrigger(name: String) {}

    fun onEventStart(name: String) {}

    fun onEventEnd(uid: String) {}

    fun eventAdjust(name: String? = null, event: String? = null, properties: JSONObject? = null) {}

    fun onReset() {}
    fun onPause(activity: Activity) {}
    fun onResume(activity: Activity) {}
}
