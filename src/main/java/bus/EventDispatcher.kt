package bus

import eventbus.EventBusHelper
import org.greenrobot.eventbus.EventBus

/**
 * Posts the app's events to their subscribers on the default event bus, and on the screens' bus
 * (EventBusHelper), where screens that register through Logger2 take them.
 */
object EventDispatcher {

    @JvmStatic
    val instance: EventDispatcher
        get() = this

    @JvmStatic
    fun getDefault(): EventDispatcher = this

    fun post(event: Any) {
        EventBus.getDefault().post(event)
        EventBusHelper.post(event)
    }
}
