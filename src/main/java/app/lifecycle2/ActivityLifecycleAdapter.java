/*
 * Concrete, do-nothing implementation of ActivityLifecycleCallbacks2 in which all six hooks have
 * empty bodies. It can serve as a no-op listener, or be subclassed to override just the events
 * needed; both constructors do nothing.
 */
package app.lifecycle2;

import android.app.Activity;

public class ActivityLifecycleAdapter implements ActivityLifecycleCallbacks2 {
    public ActivityLifecycleAdapter() {
    }

    public ActivityLifecycleAdapter(int i) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
