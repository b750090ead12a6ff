package eventbus

/**
 * The screens' event bus (EventBusHelper) under the name some dialogs post through.
 */
object RxBus {

    @JvmStatic
    val cacheInstance: EventBusHelper
        get() = EventBusHelper
}
