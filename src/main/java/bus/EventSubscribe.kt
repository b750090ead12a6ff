package bus

import threading.ThreadMode2

/**
 * Marks a method of an object registered with EventBusHelper that takes one event: each event
 * posted that the parameter accepts is handed to it on [thread].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventSubscribe(val thread: ThreadMode2 = ThreadMode2.MAIN_THREAD)
