/*
 * Runnable that calls ServerClock.flushListeners each time it runs.
 */
package app.webview;

public final class CacheFlushTask implements java.lang.Runnable {
    @Override
    public final void run() {
        ServerClock.flushListeners();
    }
}
