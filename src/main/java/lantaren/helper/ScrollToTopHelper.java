/*
 * After a delay, removes a vendor scroll-to-top listener for the view's window, but only on
 * devices whose manufacturer matches the fixed string and only for edit dialogs. postScrollToTop
 * replaces any pending run with a new one 500 ms later, and cancel is permanent and clears the
 * pending run. When the delayed run fires, it checks cancellation and window focus again, then
 * reaches the vendor input manager by reflection and ignores any failure.
 */
package lantaren.helper;

import android.os.Build;
import android.os.IBinder;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ScrollToTopHelper {
    public static final String TAG = "RoomScrollToTop";
    public static final long SCROLL_DELAY_MS = 500L;
    public static final String MIUI_INPUT_MANAGER_CLASS = "miui.hardware.input.MiuiInputManager";
    /**
     * Once set to true it is never reset, so a cancelled helper posts nothing more.
     */
    public boolean cancelled;
    public final boolean isXiaomi = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    public final Runnable scrollRunnable = this::tryUnregisterScrollListener;
    public final View view;

    public ScrollToTopHelper(View view2) {
        this.view = view2;
    }

    public void postScrollToTop(boolean isCommonEditDialog) {
        // Removing first keeps at most one run pending, so repeated calls restart the 500 ms delay
        // instead of stacking runs.
        this.view.removeCallbacks(this.scrollRunnable);
        if (!this.cancelled && this.isXiaomi && isCommonEditDialog) {
            this.view.postDelayed(this.scrollRunnable, 500L);
        }
    }

    public void cancel() {
        this.cancelled = true;
        this.view.removeCallbacks(this.scrollRunnable);
    }

    // Removes the MIUI scroll-to-top listener for this window via reflection
    public final void tryUnregisterScrollListener() {
        // Both conditions are checked again at run time because the view may lose focus, or the
        // helper may be cancelled, during the delay.
        if (!this.cancelled && this.view.hasWindowFocus()) {
            IBinder windowToken = this.view.getWindowToken();
            if (windowToken == null) {
                return;
            }
            try {
                Class<?> managerClass = Class.forName("miui.hardware.input.MiuiInputManager");
                Object manager = managerClass.getMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                if (manager == null) {
                    return;
                }
                // The listener is identified by the window token's hashCode, passed as an int.
                managerClass.getMethod("unregisterScrollToTopListener", int.class).invoke(manager, windowToken.hashCode());
                return;
            } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
                // Failures are ignored; only the cause is resolved
                Throwable cause = error;
                (cause instanceof InvocationTargetException ? ((InvocationTargetException) cause).getTargetException() : cause)
                        .getClass();
                return;
            }
        }
    }

    public static void scrollRunnable$lambda$0(ScrollToTopHelper this$0) {
        this$0.tryUnregisterScrollListener();
    }
}
