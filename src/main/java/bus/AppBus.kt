package bus

import eventbus.EventBusHelper

/**
 * The bus a family member list registers on and posts through. The app keeps two: [RxEventBus]
 * calls the @Subscribe methods and [EventBusHelper] the @RxProducer and @EventSubscribe ones, and
 * screens listen on either. An object is registered on both, so each of its marked methods hears
 * its own bus, and an event is posted to both, so it reaches the listeners of either.
 */
object AppBus {

    @JvmStatic
    fun register(target: Any) {
        RxEventBus.INSTANCE.register(target)
        EventBusHelper.register(target)
    }

    @JvmStatic
    fun unregister(target: Any) {
        RxEventBus.INSTANCE.unregister(target)
        EventBusHelper.unregister(target)
    }

    @JvmStatic
    fun post(event: Any) {
        RxEventBus.INSTANCE.post(event)
        EventBusHelper.post(event)
    }
}
