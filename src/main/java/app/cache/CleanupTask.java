/*
 * Stateless Runnable that forwards each run call to CacheLifecycle.cleanup.
 */
package app.cache;

public final class CleanupTask implements Runnable {
    public CleanupTask() {}

    @Override
    public final void run() {
        CacheLifecycle.cleanup();
    }

    public CleanupTask(int i) {}
}
