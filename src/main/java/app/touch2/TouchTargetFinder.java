/*
 * Finds which views are receiving a touch by reading ViewGroup's private first-touch-target record
 * through reflection and following its child links downward. initFields resolves and caches the
 * two Field handles, and getFirstTouchChild reads one link. findTouchTarget returns the deepest
 * view in the chain, while findTouchTargets returns the whole chain, outermost first. When touch
 * coordinates are given, findTouchedChild narrows each result to the visible item under the point
 * in a RecyclerView or AbsListView, and scroll views yield null.
 */
package app.touch2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TouchTargetFinder {
    /**
     * Cached reflective handles shared by all callers; each stays null until initFields resolves
     * it.
     */
    public static Field firstTouchField;
    public static Field childField;

    // Resolves ViewGroup's private touch-target chain fields via reflection.
    public static boolean initFields() {
        // Resolution is retried only while firstTouchField is null; once that field is found, a
        // missing childField is never retried.
        if (firstTouchField == null) {
            try {
                Class<?> docket = Class.forName("android.view.ViewGroup");
                firstTouchField = docket.getDeclaredField("mFirstTouchTarget");
                firstTouchField.setAccessible(true);
            } catch (Exception ignored) {
            }
            try {
                if (firstTouchField != null) {
                    childField = firstTouchField.getType().getDeclaredField("child");
                    childField.setAccessible(true);
                }
            } catch (Exception ignored) {
            }
        }
        return firstTouchField != null && childField != null;
    }

    public static View getFirstTouchChild(ViewGroup parent) {
        try {
            // Any reflection failure, including fields that were never resolved, yields null
            // instead of throwing.
            Object record = firstTouchField.get(parent);
            if (record != null) {
                Object child = childField.get(record);
                if (child instanceof View) {
                    return (View) child;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static View findTouchTarget(ViewGroup parent, int[] touchPos) {
        View target = null;
        if (initFields() && parent != null) {
            target = getFirstTouchChild(parent);
            // Descends through first touch targets until it reaches a non-ViewGroup or a group
            // with no touch target.
            while (target instanceof ViewGroup) {
                View child = getFirstTouchChild((ViewGroup) target);
                if (child == null) break;
                target = child;
            }
        }

        if (touchPos != null) {
            // With coordinates, the deepest target is narrowed further; a null target stays null.
            return findTouchedChild(target, touchPos);
        }

        return target;
    }

    public static List<View> findTouchTargets(ViewGroup parent, int[] touchPos) {
        List<View> targets = new ArrayList<>();
        List<View> validTargets = new ArrayList<>();
        if (initFields() && parent != null) {
            View target = getFirstTouchChild(parent);
            // Collects the chain outermost first, without parent itself. For example, a touch
            // routed parent, list, row, text gives [list, row, text].
            do {
                if (target != null) targets.add(target);
                if (target instanceof ViewGroup) {
                    target = getFirstTouchChild((ViewGroup) target);
                } else {
                    target = null;
                }
            } while (target != null);
        }

        if (touchPos != null) {
            // Each chain entry is mapped through findTouchedChild and null results from scroll
            // views are dropped, so the list can be shorter and can repeat a view.
            for (int i = 0; i < targets.size(); i++) {
                View view = findTouchedChild(targets.get(i), touchPos);
                if (view != null) validTargets.add(view);
            }
            return validTargets;
        }

        return targets;
    }

    public static View findTouchedChild(View parent, int[] touchPos) {
        // Scroll views return null, which excludes them from touched results.
        if (parent instanceof ScrollView) {
            return null;
        }

        if (parent instanceof HorizontalScrollView) {
            return null;
        }

        if (parent instanceof RecyclerView) {
            RecyclerView view = (RecyclerView) parent;
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                Rect rect = new Rect();
                // The hit test uses each child's visible rectangle in global coordinates, so
                // touchPos must be in that space. For example, a child visible at
                // (0,150)-(500,250) contains (100,200) and is returned.
                child.getGlobalVisibleRect(rect);
                if (rect.contains(touchPos[0], touchPos[1])) {
                    return child;
                }
            }
        }

        if (parent instanceof AbsListView) {
            AbsListView view = (AbsListView) parent;
            for (int i = 0; i < view.getChildCount(); i++) {
                View child = view.getChildAt(i);
                Rect rect = new Rect();
                child.getGlobalVisibleRect(rect);
                if (rect.contains(touchPos[0], touchPos[1])) {
                    return child;
                }
            }
        }
        // With no list child under the point, or for any other view type, the view itself is
        // returned.
        return parent;
    }
}
