/*
 * Keeps one optional JSON callback and one tracking-entry callback. Each getter returns null until
 * its setter runs, and each set replaces the earlier callback.
 */
package app.log

import org.json.JSONObject
import analytics2.TrackLogEntry

object LogProviders {
    private var jsonHandler: ((JSONObject) -> Unit)? = null
    private var eventHandler: ((TrackLogEntry) -> Unit)? = null

    @JvmStatic
    fun getJsonProvider(): ((JSONObject) -> Unit)? = jsonHandler

    @JvmStatic
    fun getEventProvider(): ((TrackLogEntry) -> Unit)? = eventHandler

    @JvmStatic
    fun setJsonProvider(provider: (JSONObject) -> Unit) {
        jsonHandler = provider
    }

    @JvmStatic
    fun setEventProvider(provider: (TrackLogEntry) -> Unit) {
        eventHandler = provider
    }
}
