/*
 * Writes one debug line per activity lifecycle callback through LogUtils2.d, tagged with the
 * callback name and the activity's fully qualified class name. It keeps no state and changes
 * nothing. ActivityStack subclasses it anonymously and calls super in each override, so this
 * logging runs before ActivityStack's own bookkeeping.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Logs every activity lifecycle callback.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleLogger() {}

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LogUtils2.d("ActivityManagerUtil:onActivityCreated=", activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils2.d("ActivityManagerUtil:onActivityDestroyed=", activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils2.d("ActivityManagerUtil:onActivityPaused=", activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils2.d("ActivityManagerUtil:onActivityResumed=", activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LogUtils2.d("ActivityManagerUtil:onActivitySaveInstanceState=", activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils2.d("ActivityManagerUtil:onActivityStarted=", activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils2.d("ActivityManagerUtil:onActivityStopped=", activity.getClass().getName());
    }

    /**
     * The int argument is never read, so this constructor behaves like the no-argument one.
     * ActivityStack calls it with 0.
     */
    public ActivityLifecycleLogger(int ignored) {}
}
