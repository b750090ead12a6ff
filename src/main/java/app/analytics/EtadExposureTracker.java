/*
 * Finds ETADLayout views in a view tree and has each report exposure with the given width and
 * height. It recurses through visible child groups and stops on each branch at the first
 * ETADLayout it meets. A lazily created static table of timestamps is also kept here.
 */
package app.analytics;

import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.analytics.view.ETADLayout;

import java.util.Hashtable;

public class EtadExposureTracker {
    /**
     * Stays null until getTimestamps creates it; clearTimestamps empties it and sets it back to
     * null.
     */
    public static Hashtable<String, Long> timestamps = null;

    public static final String TAG_NONE = "none";

    public static void clearTimestamps() {
        Hashtable<String, Long> hashtable = timestamps;
        if (hashtable != null) {
            hashtable.clear();
            timestamps = null;
        }
    }

    public static Hashtable<String, Long> getTimestamps() {
        if (timestamps == null) {
            timestamps = new Hashtable<>();
        }
        return timestamps;
    }

    /**
     * The lock is on the class, and the recursive calls re-enter it. The group reports itself only
     * when it is visible (0 is View.VISIBLE) and is an ETADLayout; otherwise its children are
     * checked.
     */
    public static synchronized void exposeChildren(ViewGroup viewGroup, int width, int height) {
        if (viewGroup == null) {
            return;
        }
        try {
            if (viewGroup.getVisibility() != 0 || !(viewGroup instanceof ETADLayout)) {
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    // Visible child groups are walked unless tagged "none"
                    if (childAt.getVisibility() == 0 && (childAt instanceof ViewGroup) &&
                            (childAt.getTag() == null || !(childAt.getTag() instanceof String) ||
                                    !((String) childAt.getTag()).equals("none"))) {
                        if (childAt instanceof ETADLayout) {
                            ((ETADLayout) childAt).reportExposure(width, height);
                        } else {
                            // Each recursive call has its own catch, so a failure inside a nested
                            // branch does not stop the remaining siblings at this level.
                            exposeChildren((ViewGroup) childAt, width, height);
                        }
                    }
                }
                return;
            }
            ((ETADLayout) viewGroup).reportExposure(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
