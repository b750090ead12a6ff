/*
 * register scans the target's public methods for @Subscribe methods with one parameter and keeps
 * them in a map keyed by the target. post walks every registered target and passes the event to
 * each method whose parameter type accepts it, including a supertype. deliver makes the call at
 * once, or posts it to the main looper when the method asks for the main thread and post was
 * called from another thread.
 */
package bus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's RxBus: an object's {@link Subscribe} methods, each taking one event, receive each
 * event posted of their parameter's type while the object is registered, on the main thread when
 * they ask for it.
 */
public final class RxEventBus {

    public static final RxEventBus INSTANCE = new RxEventBus();

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxEventBus() {
    }

    public void register(Object target) {
        List<Method> methods = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        // Registering the same target again replaces its list of methods.
        subscribers.put(target, methods);
    }

    public void unregister(Object target) {
        subscribers.remove(target);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    deliver(entry.getKey(), method, event);
                }
            }
        }
    }

    private void deliver(Object target, Method method, Object event) {
        Runnable call = () -> {
            // A call posted to the main thread is skipped if its target was unregistered in the
            // meantime.
            if (!subscribers.containsKey(target)) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (Exception e) {
                // When the call runs at once, this exception ends post's loop, and the remaining
                // subscribers do not get the event.
                throw new RuntimeException(e);
            }
        };
        EventThread thread = method.getAnnotation(Subscribe.class).thread();
        if (thread == EventThread.MAIN_THREAD && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(call);
        } else {
            call.run();
        }
    }
}
