package functional;

/**
 * The result of a call that hands back no value. The chat page's static helpers return null of
 * this type where a value-returning function is expected.
 */
public final class VoidResult {
    private VoidResult() {
    }
}
