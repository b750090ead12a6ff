/*
 * ArrayList of root views that tags each decor view with its Window and notifies listeners when
 * such a window is added or removed. The Window is read from the view's mWindow field by
 * reflection, and the field is cached after the first lookup. remove(int) reads the tag back, so
 * removals are reported only for views tagged earlier.
 */
package app.prism.window;

import android.view.View;
import android.view.Window;

import cn.lannenia.common.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WindowViewList extends ArrayList<View> {
    /**
     * Cached from whichever view is looked up first and reused for all later views.
     */
    public transient Field windowField;
    public final List<WindowListener> listeners = new ArrayList<>();
    /**
     * Falls back to the class of the first view seen when the DecorView class cannot be loaded.
     */
    public Class decorViewClass;

    public WindowViewList() {
        try {
            decorViewClass = Class.forName("com.android.internal.policy.DecorView");
        } catch (ClassNotFoundException e) {
            decorViewClass = null;
        }
    }

    public interface WindowListener {
        void onWindowAdded(Window window);

        void onWindowRemoved(Window window);
    }

    public void addListener(WindowListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(WindowListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean add(View view) {
        if (decorViewClass == null) {
            decorViewClass = view.getRootView().getClass();
        }
        // Uses an exact class match, so subclasses of the decor class are neither tagged nor
        // reported.
        if (view.getClass() == decorViewClass) {
            Window window = findWindow(view);
            if (window != null) {
                // The tag lets remove(int) report the same Window without another reflective
                // lookup.
                view.setTag(R.id.prism_window, window);
                for (int i = 0; i < listeners.size(); i++) {
                    WindowListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onWindowAdded(window);
                    }
                }
            }
        }
        // Listeners are notified before the view is stored, and every view is stored whatever the
        // lookup outcome.
        return super.add(view);
    }

    /**
     * Tags a decor view the way add does, without storing it or notifying listeners.
     */
    public void tagWindow(View view) {
        if (decorViewClass == null) {
            decorViewClass = view.getClass();
        }
        if (view.getClass() == decorViewClass) {
            Window window = findWindow(view);
            if (window != null) {
                view.setTag(R.id.prism_window, window);
            }
        }
    }

    public Window findWindow(View view) {
        if (windowField == null) {
            try {
                windowField = view.getClass().getDeclaredField("mWindow");
                windowField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Any lookup failure yields null, so add and tagWindow then skip tagging.
        if (windowField != null) {
            try {
                return (Window) windowField.get(view);
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    @Override
    public View remove(int index) {
        // get throws IndexOutOfBoundsException for a bad index before any listener runs; views
        // without a tag are removed silently.
        View view = get(index);
        Window window = (Window) view.getTag(R.id.prism_window);
        if (window != null) {
            for (int i = 0; i < listeners.size(); i++) {
                WindowListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onWindowRemoved(window);
                }
            }
        }
        return super.remove(index);
    }
}
