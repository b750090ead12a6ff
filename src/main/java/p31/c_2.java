package p31;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the default bus of the event library, that screens register on and post
 * their events to (a plain event with q, one kept for later subscribers with t).
 */
public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 f() {
        return INSTANCE;
    }

    /** Whether the subscriber is registered. */
    public boolean o(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /** Posts the event to its subscribers. */
    public void q(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Posts the event and keeps it for subscribers that register later. */
    public void t(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /** Registers the subscriber's event methods. */
    public void v(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** Unregisters the subscriber. */
    public void A(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
