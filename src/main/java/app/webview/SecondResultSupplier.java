/*
 * Zero-argument function that returns ServerClock.mainHandler() when invoked.
 */
package app.webview;

public final class SecondResultSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final java.lang.Object invoke() {
        return ServerClock.mainHandler();
    }
}
