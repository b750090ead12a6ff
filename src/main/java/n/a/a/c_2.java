package n.a.a;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the default bus of the event library, that subscribers register on and
 * events are posted to.
 */
public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 d() {
        return INSTANCE;
    }

    /** Registers the subscriber's event methods. */
    public void d(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** Unregisters the subscriber. */
    public void f(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** Posts the event to its subscribers. */
    public void b(Object event) {
        EventBus.getDefault().post(event);
    }
}
