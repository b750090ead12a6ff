/*
 * One-argument function that passes a WeakReference to ServerClock.isCleared and returns its
 * result.
 */
package app.webview;

public final class WeakRefInvoker implements kotlin.jvm.functions.Function1 {
    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ServerClock.isCleared((java.lang.ref.WeakReference) obj);
    }
}
