/*
 * Stateless ThreadFactory that hands each thread creation to CacheLifecycle.newThread and returns
 * that thread.
 */
package app.cache;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public NamedThreadFactory() {}

    @Override
    public final Thread newThread(Runnable r) {
        return CacheLifecycle.newThread(r);
    }

    public NamedThreadFactory(int i) {}
}
