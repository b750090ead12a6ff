package paylog

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The listeners of the payment events; one listener registered twice is held once.
 */
object PayLogger {

    private val listeners = CopyOnWriteArraySet<PayEventListener>()

    @JvmStatic
    fun register(listener: PayEventListener) {
        listeners.add(listener)
    }

    /** Hands the event to every registered listener. */
    @JvmStatic
    fun log(event: String, detail: String) {
        for (listener in listeners) {
            listener.onEvent(event, detail)
        }
    }
}
