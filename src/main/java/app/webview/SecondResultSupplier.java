package app.webview;

/**
 * Each invoke returns whatever ServerClock.mainHandler returns at that moment.
 */
public final class SecondResultSupplier implements f01.a_2 {
    @Override
    public final java.lang.Object invoke() {
        return ServerClock.mainHandler();
    }
}
