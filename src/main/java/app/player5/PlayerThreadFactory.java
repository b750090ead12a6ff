/*
 * ThreadFactory that builds no thread itself: newThread returns whatever
 * com.opensource.svgaplayer.c_2.f produces from the runnable, so any thread setup comes from that
 * call.
 */
package app.player5;

import java.util.concurrent.ThreadFactory;

public final class PlayerThreadFactory implements ThreadFactory {
    public PlayerThreadFactory() {
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return com.opensource.svgaplayer.c_2.f(runnable);
    }

    public PlayerThreadFactory(int i) {
    }
}
