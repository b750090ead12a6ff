/*
 * Keeps a process-wide, bounded log of recent 3A process events and pushes the whole log to
 * registered listeners after each change. addEvent stamps the current time, appends the event
 * under LOCK and trims the log to MAX_EVENTS. It then sends a copied snapshot, so notification
 * happens outside the lock and listeners never touch the live deque. clearEvents empties the log
 * and sends an empty list.
 */
package app.audio.device

import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList

internal object ProcessTracker {
    private const val MAX_EVENTS = 80

    private val LOCK = Any()
    private val events = ArrayDeque<ExternalAudio3AProcessEvent>()
    private val listeners = CopyOnWriteArrayList<ProcessListener>()

    fun addListener(listener: ProcessListener) {
        // addIfAbsent stops duplicate registration, but the current snapshot is still delivered on
        // every call, even when the listener was already registered.
        listeners.addIfAbsent(listener)
        notifyListener(listener, getEvents())
    }

    fun removeListener(listener: ProcessListener) {
        listeners.remove(listener)
    }

    fun clearEvents() {
        val snapshot = synchronized(LOCK) {
            events.clear()
            emptyList<ExternalAudio3AProcessEvent>()
        }
        listeners.forEach { listener ->
            notifyListener(listener, snapshot)
        }
    }

    fun addEvent(stage: String, status: String, detail: String = "") {
        val event = ExternalAudio3AProcessEvent(
            timestampMillis = System.currentTimeMillis(),
            stage = stage,
            status = status,
            detail = detail,
        )
        val snapshot = synchronized(LOCK) {
            events.addLast(event)
            while (events.size > MAX_EVENTS) {
                // The oldest entries are dropped first: the 81st event removes the earliest one,
                // leaving 80.
                events.removeFirst()
            }
            events.toList()
        }
        listeners.forEach { listener ->
            notifyListener(listener, snapshot)
        }
    }

    // A failing listener must not break delivery to the others.
    private fun notifyListener(listener: ProcessListener, snapshot: List<ExternalAudio3AProcessEvent>) {
        runCatching {
            listener.onEvents(snapshot)
        }
    }

    fun getEvents(): List<ExternalAudio3AProcessEvent> {
        synchronized(LOCK) {
            return events.toList()
        }
    }

    interface ProcessListener {
        fun onEvents(events: List<ExternalAudio3AProcessEvent>)
    }
}
