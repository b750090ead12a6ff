/*
 * Ties a lifecycle owner's registration on the default EventBus to its lifecycle. The owner is
 * registered once, and on destroy it is unregistered and the sticky events of the given types are
 * removed. All three top-level functions delegate to this extension, and registerEventBus passes
 * no types, so it clears nothing sticky.
 */
package cn.lannenia.common.event

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eventbus.EventBus

fun LifecycleOwner.observeStickyEvents(vararg stickyEventTypes: Class<*>) {
    val bus = EventBus.getDefault()
    // The guard keeps repeat calls from registering twice, though each call still adds its own
    // destroy observer.
    if (!bus.isRegistered(this)) {
        bus.register(this)
    }
    this.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            if (bus.isRegistered(owner)) {
                bus.unregister(owner)
            }
            for (type in stickyEventTypes) {
                bus.removeStickyEvent(type)
            }
        }
    })
}

/** The page's subscribers on the shared bus until it is destroyed, the sticky types cleared then. */
fun bindStickyEvent(owner: LifecycleOwner, vararg stickyEventTypes: Class<*>) = owner.observeStickyEvents(*stickyEventTypes)

fun registerStickyEvent(owner: LifecycleOwner, vararg stickyEventTypes: Class<*>) = owner.observeStickyEvents(*stickyEventTypes)

fun registerEventBus(owner: LifecycleOwner) = owner.observeStickyEvents()
