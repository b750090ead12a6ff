package app.webview;

/**
 * The argument must be a WeakReference, or the cast throws ClassCastException.
 */
public final class WeakRefInvoker implements f01.l_2 {
    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ServerClock.isCleared((java.lang.ref.WeakReference) obj);
    }
}
