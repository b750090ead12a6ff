package logger

import eventbus.EventBusHelper

/**
 * The event bus behind Logger2: a screen registers on it (attach, debug, d) and unregisters
 * (detach, error, e), and an event posted with log or post reaches the registered methods of the
 * screens that accept it, through the app's EventBusHelper.
 */
class Logger private constructor() {

    fun log(event: Any) {
        EventBusHelper.post(event)
    }

    fun post(event: Any) {
        log(event)
    }

    /** The bus delivers by the event's type, so the tag only names the caller's channel. */
    fun logWithTag(tag: String, event: Any) {
        log(event)
    }

    fun register(subscriber: Any) {
        EventBusHelper.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        EventBusHelper.unregister(subscriber)
    }

    fun debug(subscriber: Any) = register(subscriber)

    fun d(subscriber: Any) = register(subscriber)

    fun attach(subscriber: Any) = register(subscriber)

    fun error(subscriber: Any) = unregister(subscriber)

    fun e(subscriber: Any) = unregister(subscriber)

    fun detach(subscriber: Any) = unregister(subscriber)

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun getInstance(): Logger = instance

        fun register(subscriber: Any) = instance.register(subscriber)

        fun unregister(subscriber: Any) = instance.unregister(subscriber)
    }
}
