package callback;

/**
 * The result of a callback that hands back no value. The chat page's static helpers return null
 * of this type where a value-returning callback is expected.
 */
public final class CallbackResult {
    private CallbackResult() {
    }
}
