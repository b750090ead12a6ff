package eventbus

import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * The screens' event bus. register finds the methods of an object (and of its superclasses) that
 * are marked @EventSubscribe or @RxProducer and take one parameter; post hands an event to each
 * registered method whose parameter accepts it, on the main thread (the thread that every mark
 * asks for). An object is registered at most once; unregister forgets it.
 */
object EventBusHelper {

    private val subscribeMarks = setOf("EventSubscribe", "RxProducer")
    private val subscribers = LinkedHashMap<Any, List<Method>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    val instance: EventBusHelper
        get() = this

    @JvmStatic
    fun register(target: Any) {
        val methods = ArrayList<Method>()
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (method in type.declaredMethods) {
                if (method.parameterTypes.size == 1
                    && method.annotations.any { it.annotationClass.java.simpleName in subscribeMarks }) {
                    method.isAccessible = true
                    methods.add(method)
                }
            }
            type = type.superclass
        }
        synchronized(subscribers) {
            if (!subscribers.containsKey(target)) subscribers[target] = methods
        }
    }

    @JvmStatic
    fun unregister(target: Any) {
        synchronized(subscribers) { subscribers.remove(target) }
    }

    private fun isRegistered(target: Any): Boolean = synchronized(subscribers) { subscribers.containsKey(target) }

    @JvmStatic
    fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event)
        } else {
            mainHandler.post { deliver(event) }
        }
    }

    private fun deliver(event: Any) {
        val targets = synchronized(subscribers) { subscribers.entries.map { it.key to it.value } }
        for ((target, methods) in targets) {
            for (method in methods) {
                // A target unregistered by an earlier subscriber of this event gets no more calls.
                if (!isRegistered(target)) break
                if (method.parameterTypes[0].isInstance(event)) {
                    try {
                        method.invoke(target, event)
                    } catch (e: InvocationTargetException) {
                        throw RuntimeException("Subscriber " + method + " failed on " + event, e.targetException)
                    }
                }
            }
        }
    }
}
