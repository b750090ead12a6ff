package busevent;

/**
 * Posted when the one-to-one chat page confirms a typed text before sending it; type 0.
 */
public final class ChatEvent {
    public final int type;

    public ChatEvent(int type) {
        this.type = type;
    }
}
