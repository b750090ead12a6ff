/*
 * Process-wide singleton that replaces the window manager's internal list of root views with its
 * own WindowViewList, so later additions and removals pass through that list. getInstance creates
 * the instance under a class lock. install sets its flag before hooking, so a hook that fails is
 * not retried. Any reflection failure is swallowed, and the platform list is left as it was.
 */
package app.prism.window;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

public class PrismWindowHook {
    public static PrismWindowHook instance;

    public static PrismWindowHook getInstance() {
        synchronized (PrismWindowHook.class) {
            if (instance == null) {
                instance = new PrismWindowHook();
            }
            return instance;
        }
    }

    public final WindowViewList viewList = new WindowViewList();
    public boolean installed;

    public WindowViewList getViewList() {
        return viewList;
    }

    public void install(Context context) {
        if (installed) return;
        installed = true;
        hookWindowViews(context);
    }

    // Swaps the window manager's internal view list for one that reports windows being added and removed
    public final void hookWindowViews(Context context) {
        try {
            Object wm = context.getSystemService(Context.WINDOW_SERVICE);
            Field globalField = wm.getClass().getDeclaredField("mGlobal");
            globalField.setAccessible(true);
            Object global = globalField.get(wm);
            Field viewsField = global.getClass().getDeclaredField("mViews");
            viewsField.setAccessible(true);
            // The swap happens only when mViews actually holds a List; otherwise nothing changes.
            if (viewsField.get(global) instanceof List) {
                List views = (List) viewsField.get(global);
                // Existing views are copied in before the swap, so the replacement starts with the
                // same contents as the original list.
                viewList.addAll(views);
                viewsField.set(global, viewList);
            }
        } catch (Throwable ignored) {
        }
    }
}
