/*
 * Gives, for each fragment lifecycle event, the event that ends it, so a stream bound at that
 * point is closed there: a stream bound at RESUME ends at PAUSE, and one bound at CREATE_VIEW ends
 * at DESTROY_VIEW.
 */
package cu0;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Function;
import lifecycle.OutsideLifecycleException;

/**
 * The lifecycle event of a fragment that closes each other one.
 */
public final class e_2 {

    private e_2() {
    }

    public static final Function<FragmentEvent, FragmentEvent> b = event -> {
        switch (event) {
            case ATTACH:
                return FragmentEvent.DETACH;
            case CREATE:
                return FragmentEvent.DESTROY;
            case CREATE_VIEW:
                return FragmentEvent.DESTROY_VIEW;
            case START:
                return FragmentEvent.STOP;
            case RESUME:
                return FragmentEvent.PAUSE;
            case PAUSE:
                return FragmentEvent.STOP;
            case STOP:
                return FragmentEvent.DESTROY_VIEW;
            case DESTROY_VIEW:
                return FragmentEvent.DESTROY;
            case DESTROY:
                return FragmentEvent.DETACH;
            default:
                // DETACH is the one value not listed above and has no later event to close on, so
                // binding after it throws.
                throw new OutsideLifecycleException("Cannot bind to fragment lifecycle after it has been detached.");
        }
    };
}
