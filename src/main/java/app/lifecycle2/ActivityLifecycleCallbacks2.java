/*
 * Six activity lifecycle hooks that each take only the Activity; unlike Android's own callbacks,
 * creation gets no saved-state Bundle.
 */
package app.lifecycle2;

import android.app.Activity;

public interface ActivityLifecycleCallbacks2 {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
