package eventbus;

/**
 * The app's event bus: the default bus of the event library, that subscribers register on and
 * events are posted to.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /** Drops the sticky event of the type, so a later registration no longer receives it. */
    public static void removeStickyEvent(Class<?> type) {
        getDefault().removeStickyEvent(type);
    }

    public static EventBus f() {
        return INSTANCE;
    }

    /** Registers the subscriber's event methods. */
    public void v(Object subscriber) {
        getDefault().register(subscriber);
    }

    /** Unregisters the subscriber. */
    public void A(Object subscriber) {
        getDefault().unregister(subscriber);
    }
}
