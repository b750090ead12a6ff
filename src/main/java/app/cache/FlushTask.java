/*
 * Stateless Runnable that forwards each run call to CacheLifecycle.flush.
 */
package app.cache;

public final class FlushTask implements Runnable {
    public FlushTask() {}

    @Override
    public final void run() {
        CacheLifecycle.flush();
    }

    public FlushTask(int i) {}
}
