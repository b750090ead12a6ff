/*
 * Six activity lifecycle hooks, of which only creation receives a saved-state Bundle, plus
 * onFragmentAttached for a fragment attached to an activity; despite the name, most methods
 * concern activities.
 */
package app.net2;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentLifecycleCallbacks {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onFragmentAttached(Activity activity, Fragment fragment);
}
