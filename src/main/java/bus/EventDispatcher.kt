package bus

import org.greenrobot.eventbus.EventBus

/**
 * Posts the app's events to their subscribers on the default event bus.
 */
object EventDispatcher {

    @JvmStatic
    val instance: EventDispatcher
        get() = this

    @JvmStatic
    fun getDefault(): EventDispatcher = this

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
