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
}
