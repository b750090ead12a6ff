/*
 * Tracks one SwipeBackHelper per activity in a static stack ordered by registration, so each
 * helper can find the helper of the activity beneath it. register creates or reuses a helper, and
 * the lifecycle hooks look the helper up and throw if register was not called first. unregister
 * removes the helper and clears its activity.
 */
package swipeback;

import android.app.Activity;

import java.util.Stack;

public class SwipeBackManager {

    /**
     * Order matters: getPreviousHelper treats the entry just below a helper as the activity behind
     * it.
     */
    public static final Stack<SwipeBackHelper> helpers = new Stack<>();

    /**
     * Compares by identity with a linear scan and returns null when the activity has no helper.
     */
    public static SwipeBackHelper findHelper(Activity activity) {
        for (SwipeBackHelper helper : helpers) {
            if (helper.activity == activity) {
                return helper;
            }
        }
        return null;
    }

    public static SwipeBackHelper requireHelper(Activity activity) {
        SwipeBackHelper helper = findHelper(activity);
        if (helper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return helper;
    }

    public static SwipeBackHelper get(Activity activity) {
        return requireHelper(activity);
    }

    /**
     * Returns null both for the bottom entry (index 0) and for a helper that is not on the stack
     * (index -1).
     */
    public static SwipeBackHelper getPreviousHelper(SwipeBackHelper helper) {
        int index = helpers.indexOf(helper);
        if (index > 0) {
            return helpers.get(index - 1);
        } else {
            return null;
        }
    }

    public static void register(Activity activity) {
        SwipeBackHelper helper = findHelper(activity);
        if (helper == null) {
            // Stack.push returns its argument, so helper points at the new entry.
            helper = helpers.push(new SwipeBackHelper(activity));
        }
        // This also runs for an existing helper, which rebuilds its layout and edge listener.
        helper.initLayout();
    }

    public static void unregister(Activity activity) {
        SwipeBackHelper helper = findHelper(activity);
        if (helper == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        // The activity is cleared as well, so a caller still holding the helper cannot reach the
        // dead activity.
        helpers.remove(helper);
        helper.activity = null;
    }

    public static void onPostResume(Activity activity) {
        SwipeBackHelper helper = SwipeBackManager.requireHelper(activity);
        // Re-applies the gesture state through updateLayout.
        helper.refresh();
    }

    public static void onPostCreate(Activity activity){
        SwipeBackHelper helper = SwipeBackManager.requireHelper(activity);
        // Calls the helper method that slides the content out and finishes the activity.
        helper.onPostResume();
    }

}
