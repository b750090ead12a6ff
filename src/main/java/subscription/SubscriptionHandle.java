package subscription;

/**
 * A running subscription of the chat page (such as a voice message playing) that the page stops
 * when another message action starts.
 */
public interface SubscriptionHandle {
    boolean isActive();

    void stop();
}
