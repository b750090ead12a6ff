/*
 * Thread factory that hands every request to LantaRenPerformanceReporter.newThread and returns
 * that thread unchanged.
 */
package lantaren.performance;

import java.util.concurrent.ThreadFactory;

public final class PerformanceThreadFactory implements ThreadFactory {
    public PerformanceThreadFactory() {}

    @Override
    public final Thread newThread(Runnable runnable) {
        return LantaRenPerformanceReporter.newThread(runnable);
    }

    public PerformanceThreadFactory(int i) {}
}
