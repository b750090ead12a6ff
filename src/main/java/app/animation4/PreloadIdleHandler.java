/*
 * Idle-queue hook that hands its three constructor arguments to ImagePreloader.runIdleTask once
 * the looper goes idle. Returning false from queueIdle removes the handler, so each instance runs
 * at most once.
 */
package app.animation4;

import android.os.MessageQueue;

import cn.lannenia.common.image.ImagePreloader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PreloadIdleHandler implements MessageQueue.IdleHandler {
    public final ImagePreloader preloader;
    public final AtomicBoolean started;
    public final Runnable task;
    public PreloadIdleHandler(ImagePreloader imagePreloader, AtomicBoolean preloadStarted, Runnable preloadTask) {
        preloader = imagePreloader;
        started = preloadStarted;
        task = preloadTask;
    }

    @Override
    public final boolean queueIdle() {
        ImagePreloader.runIdleTask(preloader, started, task);
        return false;
    }
}
