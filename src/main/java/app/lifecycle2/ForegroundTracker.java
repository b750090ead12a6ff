/*
 * Contract that reports a foreground flag, accepts lifecycle callbacks and exposes a tag string.
 */
package app.lifecycle2;

public interface ForegroundTracker {
    boolean isForeground();

    void register(ActivityLifecycleCallbacks2 callbacks);

    String tag();
}
