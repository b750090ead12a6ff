/*
 * Holds a window through a weak reference so that registering it does not keep the window
 * reachable; both getters return null once the window has been collected.
 */
package cn.lannenia.common.prism.playback;

import android.view.ViewGroup;
import android.view.Window;

import java.lang.ref.WeakReference;

public class WindowHolder {
    public WeakReference<Window> windowRef;

    public WindowHolder(Window view) {
        windowRef = new WeakReference<>(view);
    }

    public Window getWindow() {
        return windowRef.get();
    }

    public ViewGroup getDecorView() {
        Window window = getWindow();
        ViewGroup decor = null;
        if (window != null) {
            decor = (ViewGroup) window.getDecorView();
        }
        return decor;
    }
}
