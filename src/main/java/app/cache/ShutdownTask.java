/*
 * Stateless Runnable that forwards each run call to CacheLifecycle.shutdown.
 */
package app.cache;

public final class ShutdownTask implements Runnable {
    public ShutdownTask() {}

    @Override
    public final void run() {
        CacheLifecycle.shutdown();
    }

    public ShutdownTask(int i) {}
}
