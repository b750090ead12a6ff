/*
 * Keeps one process-wide list of weakly held windows and picks the one that belongs to the
 * activity AppLifecycler reports as current. Holders are appended by add and dropped by remove.
 * Entries whose window was collected stay in the list and are skipped during the search.
 */
package cn.lannenia.common.prism.playback;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class WindowRegistry {
    public final List<WindowHolder> windows = new ArrayList<>();
    public static WindowRegistry instance;

    public static WindowRegistry getInstance() {
        if (instance == null) {
            instance = new WindowRegistry();
        }
        return instance;
    }

    public void add(WindowHolder windowHolder) {
        windows.add(windowHolder);
    }

    /**
     * Scans from newest to oldest, so the latest matching holder wins. Base application windows
     * match by identity with the top activity's window, and application-type windows match when
     * their title equals that window's title. Returns null for an empty list, for no current
     * activity, or when nothing matches.
     */
    public WindowHolder findCurrentHolder() {
        if (windows.size() == 0) {
            return null;
        }
        Activity topActivity = AppLifecycler.getInstance().getCurrentActivity();
        if (topActivity == null) {
            return null;
        }
        int size = windows.size();
        for (int i = size - 1; i >= 0; i--) {
            WindowHolder holder = windows.get(i);
            Window window = holder.getWindow();
            if (window == null) continue;
            if (window.getAttributes().type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                if (window == topActivity.getWindow()) {
                    return holder;
                }
            } else if (window.getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                if (window.getAttributes().getTitle().equals(topActivity.getWindow().getAttributes().getTitle())) {
                    return holder;
                }
            }
        }
        return null;
    }

    public void remove(Window window) {
        // Removes only the first holder whose window is identical to the argument; passing null
        // removes the first holder whose window was already collected.
        for (int i = 0; i < windows.size(); i++) {
            if (windows.get(i).getWindow() == window) {
                windows.remove(i);
                break;
            }
        }
    }
}
