/*
 * Tracks the app's live activities in a stack and counts the started ones, using lifecycle
 * callbacks that registerLifecycle installs on the Application. A create pushes an activity, and a
 * destroy or a pause while finishing removes it; start and stop move startedCount up and down.
 * Callers reach the shared copy through getInstance and ask it for the top activity, a class match
 * or foreground state, or have it finish some or all activities. getTopActivity first asks
 * ActivityThread's internal records, read by reflection, for an unpaused activity, then falls back
 * to the last pushed entry. Until registerLifecycle has run, the stack stays empty and the count
 * stays zero.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.util3.ReflectUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps the stack of live activities and the count of started ones.
 */
public class ActivityStack {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    public static ActivityStack instance;
    /**
     * Activities in creation order, newest last. addActivity never checks for duplicates, and
     * remove drops only the first matching occurrence.
     */
    public Stack<Activity> activityStack = new Stack<>();
    /**
     * Number of activities between onStart and onStop, kept by the registered callbacks;
     * setStartedCount can overwrite it directly.
     */
    public int startedCount = 0;

    public interface ActivityListener {
        void onActivityPaused(Activity activity);
        void onActivityResumed(Activity activity);
        default void onActivityCreated(Activity activity) {}
        default void onActivityDestroyed(Activity activity) {}
    }

    /**
     * These static helpers take the instance explicitly and touch the same fields and methods as
     * the instance API.
     */
    public static int getStartedCount(ActivityStack stack) {
        return stack.startedCount;
    }

    public static void setStartedCount(ActivityStack stack, int count) {
        stack.startedCount = count;
    }

    public static void removeActivityStatic(ActivityStack stack, Activity activity) {
        stack.removeActivity(activity, false);
    }

    public static void addActivityStatic(ActivityStack stack, Activity activity) {
        stack.addActivity(activity);
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Looks up the first non-paused activity in ActivityThread via reflection.
     */
    public static Activity findResumedActivity() {
        // Any failure in the reflective lookup is swallowed, and the method returns null instead
        // of throwing.
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = threadClass.getMethod("currentActivityThread", (Class<?>[]) null).invoke(null, (Object[]) null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map map = (Map) activitiesField.get(activityThread);
            if (map == null) {
                return null;
            }
            // The map's iteration order decides which activity is returned when more than one
            // record is unpaused; the first one found wins.
            for (Object record : map.values()) {
                Class recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {}
        return null;
    }

    public void exitApp() {
        try {
            // Finishes and clears every tracked activity before ending the process with status 0.
            finishAllActivities();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before finish, so its later destroy callback finds nothing
            // left to remove.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> activityClass) {
        // Iterate over a copy, finishActivity removes from the stack
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(activityClass)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivities() {
        try {
            // Entries are finished in creation order, skipping nulls. If any finish throws, the
            // remaining entries are not finished and the stack is not cleared.
            for (int i = 0; i < activityStack.size(); i++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public Activity getActivity(Class<?> activityClass) {
        // Returns the oldest tracked activity whose exact runtime class matches; a subclass does
        // not match.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    @Nullable
    public Activity getTopActivity() {
        // The reflective lookup runs first, so a resumed activity that was never pushed can still
        // be returned.
        Activity activity = findResumedActivity();
        if (activity != null) {
            return activity;
        }
        if (activityStack.size() > 0) {
            return activityStack.lastElement();
        }
        return null;
    }

    /**
     * Whether a tracked activity, or else the top one, has a class name containing the given text.
     */
    public boolean containsActivity(String name) {
        // Null or empty text always gives false. Otherwise the text is a substring test on either
        // name, e.g. "Main" matches app.MainActivity through both names.
        if (name != null && !name.isEmpty()) {
            for (Activity activity : activityStack) {
                if (activity == null) {
                    continue;
                }
                String simpleName = activity.getClass().getSimpleName();
                String className = activity.getClass().getName();
                if (!simpleName.contains(name) && !className.contains(name)) {
                    continue;
                }
                return true;
            }
            // Reached only when no tracked activity matched. It covers a resumed activity that is
            // missing from the stack.
            Activity activity = getTopActivity();
            if (activity != null) {
                String simpleName = activity.getClass().getSimpleName();
                String className = activity.getClass().getName();
                return simpleName.contains(name) || className.contains(name);
            }
        }
        return false;
    }

    /**
     * Whether the top activity's simple class name is the given one.
     */
    public boolean isTopActivityMatching(String simpleName) {
        Activity activity = getTopActivity();
        // Exact, case-sensitive comparison of the simple name; a null argument gives false.
        return activity != null && activity.getClass().getSimpleName().equals(simpleName);
    }

    public boolean isAppForeground() {
        // Any nonzero count, including a negative one set through setStartedCount, reads as
        // foreground.
        return startedCount != 0;
    }

    public boolean hasActivity(Class<?> activityClass) {
        // Uses the same exact-class rule as getActivity but answers only presence.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getClass().equals(activityClass)) {
                return true;
            }
        }
        return false;
    }

    public final void removeActivity(Activity activity) {
        removeActivity(activity, false);
    }

    public final void removeActivity(Activity activity, boolean finish) {
        // Removal and finishing are skipped for an empty stack or a null activity. The
        // manufacturer-specific cleanup below still runs in those cases.
        if (activityStack != null && activityStack.size() > 0 && activity != null) {
            activityStack.remove(activity);
            if (finish) {
                activity.finish();
            }
        }
        // Drops the activity from Huawei's HwChangeButtonWindowCtrl instance map
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
            try {
                Field instanceMapField = Class.forName("android.app.HwChangeButtonWindowCtrl")
                        .getDeclaredField("mInstanceMap");
                instanceMapField.setAccessible(true);
                HashMap map = (HashMap) instanceMapField.get(instanceMapField.getType().newInstance());
                Iterator iterator = map.keySet().iterator();
                Object key;
                // Walks the keys until one's value holds this activity in mActivity, then removes
                // only that entry. If no key matches, the method returns; any reflective error is
                // ignored.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    key = iterator.next();
                } while (ReflectUtils.getFieldValue(map.get(key), "mActivity") != activity);
                map.remove(key);
            } catch (Exception e) {}
        }
    }

    public final void addActivity(Activity activity) {
        if (activityStack != null) {
            // Pushes without a duplicate check, so the same activity added twice needs two
            // removals.
            activityStack.add(activity);
        }
    }

    /**
     * Each call registers another callback set, so calling it twice counts every push and every
     * start twice. In each callback the stack or count is updated first, and any Throwable from
     * the listener is caught and dropped so it cannot disturb that bookkeeping.
     */
    public void registerLifecycle(Application application, ActivityListener listener) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger(0) {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                super.onActivityCreated(activity, bundle);
                ActivityStack.this.addActivity(activity);
                try {
                    if (listener != null) {
                        listener.onActivityCreated(activity);
                    }
                } catch (Throwable e) {}
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                ActivityStack.this.removeActivity(activity, false);
                try {
                    if (listener != null) {
                        listener.onActivityDestroyed(activity);
                    }
                } catch (Throwable e) {}
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                // A pause while finishing removes the activity before onActivityDestroyed arrives,
                // so lookups stop seeing it as soon as it starts closing.
                if (activity.isFinishing()) {
                    ActivityStack.this.removeActivity(activity, false);
                }
                try {
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                } catch (Throwable e) {}
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                try {
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                } catch (Throwable e) {}
            }

            @Override
            public void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                // Start and stop callbacks pair up per activity, so the count returns to zero once
                // every started activity has stopped.
                ActivityStack.this.startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                ActivityStack.this.startedCount--;
            }
        });
    }
}
