/*
 * Stateless Runnable that forwards each run call to CacheLifecycle.release.
 */
package app.cache;

public final class ReleaseTask implements Runnable {
    public ReleaseTask() {}

    @Override
    public final void run() {
        CacheLifecycle.release();
    }

    public ReleaseTask(int i) {}
}
