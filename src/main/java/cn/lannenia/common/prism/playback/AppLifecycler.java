/*
 * Tracks the most recently resumed activity and tells registered listeners when the whole process
 * enters or leaves the foreground. register hooks two things: per-activity callbacks, which
 * replace a weak reference on each resume, and a process-level lifecycle observer, which passes
 * start and stop events to the listener list. Both callback paths share the singleton's listener
 * list and current-activity reference, and neither produces anything until register has run.
 */
package cn.lannenia.common.prism.playback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前处于前台的Activity
 * 应用在前台和后台之间切换时，通知已注册的监听者
 */
public class AppLifecycler {
    private static AppLifecycler instance;

    /**
     * Held weakly so a remembered activity can still be garbage collected after it is destroyed.
     */
    WeakReference<Activity> currentActivity;
    private List<ForegroundListener> listeners = new ArrayList<>();
    private ActivityCallbacks activityCallbacks = new ActivityCallbacks();
    private AppLifecycleListener lifecycleListener = new AppLifecycleListener();

    private boolean registered;

    public static AppLifecycler getInstance() {
        synchronized (AppLifecycler.class) {
            if (instance == null) {
                instance = new AppLifecycler();
            }
            return instance;
        }
    }

    public void addListener(ForegroundListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Returns null when nothing has resumed yet, when the activity was collected, or when it is
     * finishing.
     */
    public Activity getCurrentActivity() {
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void register(Application application) {
        // Later calls return early, so only the first application passed in is hooked.
        if (registered) {
            return;
        }
        registered = true;
        // Removing first keeps the same callbacks object from being registered twice on this
        // application.
        application.unregisterActivityLifecycleCallbacks(activityCallbacks);
        application.registerActivityLifecycleCallbacks(activityCallbacks);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    private class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only resume updates the reference, so pausing or destroying leaves it in place.
            // getCurrentActivity covers this with its null and finishing checks.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    private class AppLifecycleListener implements DefaultLifecycleObserver {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
            for (int i = 0; i < listeners.size(); i++) {
                ForegroundListener listener = listeners.get(i);
                listener.onForegroundChanged(true);
                // A listener may remove itself inside its callback, which shifts later entries
                // left. Stepping i back makes the next pass revisit this index, so the shifted
                // listener is not skipped. For example, with [A, B], if A removes itself the list
                // becomes [B]; i drops to -1, then rises to 0, and B is called.
                if (i >= listeners.size() || listeners.get(i) != listener) {
                    i--;
                }
            }
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
            for (int i = 0; i < listeners.size(); i++) {
                ForegroundListener listener = listeners.get(i);
                listener.onForegroundChanged(false);
                // Same self-removal handling as in onStart, so each remaining listener still hears
                // the background change.
                if (i >= listeners.size() || listeners.get(i) != listener) {
                    i--;
                }
            }
        }
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean isForeground);
    }

}
