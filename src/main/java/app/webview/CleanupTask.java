/*
 * Runnable that cancels the shared UaTimeSyncManager instance when run.
 */
package app.webview;

public final class CleanupTask implements java.lang.Runnable {
    @Override
    public final void run() {
        UaTimeSyncManager.INSTANCE.cancel();
    }
}
