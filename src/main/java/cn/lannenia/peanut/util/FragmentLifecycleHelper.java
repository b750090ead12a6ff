/*
 * Keeps one fragment lifecycle callback for each activity in a static weak map, and logs each
 * fragment's resume. register does nothing for an activity it already holds, and unregister takes
 * the callback out of the map and detaches it. The weak keys let a destroyed activity be collected
 * even if unregister is never called.
 */
package cn.lannenia.peanut.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Follows the fragments of each activity while it lives: registered when the activity is created,
 * unregistered when it is destroyed.
 */
public class FragmentLifecycleHelper {

    private static final String TAG = "FragmentLifecycle";
    private static final Map<FragmentActivity, FragmentManager.FragmentLifecycleCallbacks> CALLBACKS =
            new WeakHashMap<>();

    public static void register(FragmentActivity activity) {
        if (CALLBACKS.containsKey(activity)) {
            return;
        }
        FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                Log.d(TAG, "resumed " + f.getClass().getSimpleName());
            }
        };
        // true makes the callback fire for child fragments too.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
        // The callback is stored so unregister can detach this exact instance.
        CALLBACKS.put(activity, callbacks);
    }

    public static void unregister(FragmentActivity activity) {
        FragmentManager.FragmentLifecycleCallbacks callbacks = CALLBACKS.remove(activity);
        if (callbacks != null) {
            activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
        }
    }
}
