/*
 * Window.Callback that forwards each callback it overrides to a wrapped callback, and gives
 * subclasses two hooks: handleBackKey on back-key release and handleTouch on each touch event,
 * both run before forwarding. With no wrapped callback, boolean callbacks return false, view and
 * action-mode factories return null, and void callbacks do nothing. Touch dispatch swallows any
 * Exception from the hook or the wrapped callback and reports the event as unhandled.
 */
package app.prism.window;

import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

public class WindowCallbackWrapper implements Window.Callback {
    /**
     * May be null; every method checks it before use.
     */
    public final Window.Callback wrapped;

    public WindowCallbackWrapper(Window.Callback callback) {
        this.wrapped = callback;
    }

    public Window.Callback getWrapped() {
        return wrapped;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_UP of KEYCODE_BACK reaches handleBackKey, so a press and release calls
        // it once; the down event takes the else branch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            handleBackKey();
            // The back hook runs even when wrapped is null, whereas handleTouch runs only when
            // there is a wrapped callback.
            if (wrapped != null && wrapped.dispatchKeyEvent(event)) {
                return true;
            }
        } else if (wrapped != null && wrapped.dispatchKeyEvent(event)) {
            return true;
        }
        // Reached when wrapped is null or when it did not consume the event.
        return false;
    }

    // Called on back key release before the event is forwarded; the result is ignored
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return wrapped != null && wrapped.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The try covers both handleTouch and the forward, so an exception in either becomes false
        // instead of reaching the caller. A hook that throws also keeps the event from being
        // forwarded.
        try {
            if (wrapped != null) {
                // The hook sees the event first, and any change it makes to the MotionEvent is
                // what the wrapped callback receives.
                handleTouch(event);
                if (wrapped.dispatchTouchEvent(event)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // Called for every touch event before it is forwarded; the result is ignored
    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return wrapped != null && wrapped.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return wrapped != null && wrapped.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return wrapped != null && wrapped.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return wrapped == null ? null : wrapped.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrapped != null && wrapped.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return wrapped != null && wrapped.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return wrapped != null && wrapped.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return wrapped != null && wrapped.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        if (wrapped != null) {
            wrapped.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public void onContentChanged() {
        if (wrapped != null) {
            wrapped.onContentChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (wrapped != null) {
            wrapped.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (wrapped != null) {
            wrapped.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (wrapped != null) {
            wrapped.onDetachedFromWindow();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (wrapped != null) {
            wrapped.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onSearchRequested() {
        return wrapped != null && wrapped.onSearchRequested();
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrapped == null ? null : wrapped.onWindowStartingActionMode(callback);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (wrapped != null) {
            wrapped.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (wrapped != null) {
            wrapped.onActionModeFinished(mode);
        }
    }

    /**
     * Available only on API 23 and later, where Window.Callback gained these overloads.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return wrapped != null && wrapped.onSearchRequested(searchEvent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return wrapped == null ? null : wrapped.onWindowStartingActionMode(callback, type);
    }

}
