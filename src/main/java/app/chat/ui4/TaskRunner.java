/*
 * Plays the audio at a given path through the shared AnalyticsTracker. Any playback already
 * running is stopped first, and a new TaskCallback carries the caller's callback and audio model
 * into the player.
 */
package app.chat.ui4;

import gv0.AnalyticsTracker;

import kotlin.jvm.functions.Function2;

import f41.l_2;

import kotlin.Unit;

public final class TaskRunner {

    @l_2
    public static final TaskRunner INSTANCE = new TaskRunner(0);

    public TaskRunner() {}

    public final void runTask(String path, Function2<? super Boolean, Object, Unit> callback, Object audioModel) {
        // A null or empty path returns at once, so the callback is never invoked for it.
        if (path != null && path.length() != 0) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            // Stopping first means the new path starts on a player that is no longer playing.
            if (analyticsTracker.isPlaying()) {
                analyticsTracker.stop();
            }

            analyticsTracker.play(path, new TaskCallback(callback, audioModel));
        }
    }

    public TaskRunner(int i) {}
}
