/*
 * ThreadFactory that hands every thread creation to RoomExecutors.newWorkerThread and holds no
 * state.
 */
package lantaren.helper;

import java.util.concurrent.ThreadFactory;

public final class RoomThreadFactory implements ThreadFactory {
    public RoomThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return RoomExecutors.newWorkerThread(runnable);
    }

    public RoomThreadFactory(int i) {
    }
}
