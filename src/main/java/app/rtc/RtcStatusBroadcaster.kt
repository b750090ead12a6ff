/*
 * Holds a process-wide active flag and, once an Application is attached, sends each change as a
 * local broadcast carrying the flag under statusParams. Attaching resets the flag to disabled and
 * records an optional owner token. Releasing drops the context, the flag and the owner unless a
 * different owner asks.
 */
package app.rtc

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object RtcStatusBroadcaster {
    const val statusAction = "rtc_status_action"
    const val statusParams = "rtc_status_params"
    const val defaultDisabled = false
    const val defaultEnabled = true
    private var appContext: Application? = null
    private var active = defaultDisabled
    private var ownerToken: Any? = null

    fun clear() {
        releaseOwner()
    }

    fun releaseOwner(owner: Any? = null) {
        // Only the owner that attached the context may release it
        if (owner != null && ownerToken != null && owner !== ownerToken) {
            return
        }
        appContext = null
        active = defaultDisabled
        ownerToken = null
    }

    fun attachContext(context: Application) {
        attachContextWithOwner(context, null)
    }

    fun attachContextWithOwner(context: Application, owner: Any? = null) {
        appContext = context
        active = defaultDisabled
        ownerToken = owner
    }

    fun broadcastActive(value: Boolean) {
        // The flag is kept even with no context attached: only the broadcast is skipped, and
        // isActive still returns the new value.
        active = value
        appContext?.let { context ->
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent().apply {
                    action = statusAction
                    putExtra(statusParams, active)
                }
            )
        }
    }

    fun isActive(): Boolean {
        return active
    }
}
