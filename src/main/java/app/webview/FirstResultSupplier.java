/*
 * Zero-argument function that returns ServerClock.createAnchor() on each call.
 */
package app.webview;

public final class FirstResultSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final java.lang.Object invoke() {
        return ServerClock.createAnchor();
    }
}
