/*
 * Thread factory that hands every request to SystemPressureSampler.createThread and returns that
 * thread unchanged.
 */
package lantaren.performance;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public BackgroundThreadFactory() {}

    @Override
    public final Thread newThread(Runnable runnable) {
        return SystemPressureSampler.createThread(runnable);
    }

    public BackgroundThreadFactory(int i) {}
}
