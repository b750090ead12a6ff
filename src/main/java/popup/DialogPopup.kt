/*
 * Shows a Dialog built by the factory and reports its lifecycle: onShow is called right after
 * show(), and onDismiss comes from DismissNotifyingCallback when the dialog window detaches.
 * setCallbacks puts that wrapper in place of the window's own callback before showing, so the
 * detach caused by dismiss() here, or by any other removal of the window, reaches onDismiss.
 * currentDialog holds the latest dialog, and dismiss and isShowing act on it.
 */
package popup

import android.app.Dialog
import android.view.ActionMode
import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.LifecycleOwner
import lifecycle.popup.LifecyclePopup

/**
 * Popup 实现：Dialog。
 *
 * @property key 唯一键
 * @property lifecycleOwner 绑定生命周期
 * @property dialogFactory 延迟创建 Dialog 的工厂
 */
class DialogPopup(
    override val key: String,
    private val lifecycleOwner: LifecycleOwner,
    private val dialogFactory: () -> Dialog
) : LifecyclePopup {

    override val owner: LifecycleOwner
        get() = lifecycleOwner

    /**
     * Replaced on each setCallbacks call that creates a dialog and never cleared, so it may refer
     * to a dialog that was already dismissed.
     */
    private var currentDialog: Dialog? = null

    override fun setCallbacks(onShow: () -> Unit, onDismiss: () -> Unit) {
        // A dialog already on screen is kept, and the new caller is told at once that its request
        // ended.
        if (isShowing()) {
            onDismiss()
            return
        }

        val dialog = dialogFactory()
        currentDialog = dialog

        // The wrapper has to be in place before show(), since the window attaches during show and
        // detaches on dismiss. Without a window no wrapper is set, and this class has no other
        // route to onDismiss.
        dialog.window?.let { window ->
            window.callback = DismissNotifyingCallback(window.callback!!, onDismiss)
        }

        currentDialog?.show()
        // onShow runs right after show() returns, not when the window is first drawn.
        onShow()
    }

    /**
     * The new owner gets a fresh popup with the same key and factory; the fragment manager
     * argument is not used, and the current dialog is not moved over.
     */
    override fun recreateWithNewOwner(
        newOwner: LifecycleOwner,
        newFragmentManager: Any?
    ): LifecyclePopup {
        return DialogPopup(
            key = key,
            lifecycleOwner = newOwner,
            dialogFactory = dialogFactory
        )
    }

    override fun dismiss() {
        // Only dismisses; onDismiss reaches the caller through the wrapper's onDetachedFromWindow.
        currentDialog?.dismiss()
    }

    override fun isShowing(): Boolean {
        return currentDialog?.isShowing ?: false
    }

    /**
     * 包装原有的 Window.Callback，窗口分离时只回调一次 onDismiss，其余调用全部转发。
     */
    class DismissNotifyingCallback(
        private val originalCallback: Window.Callback,
        private val onDismiss: () -> Unit
    ) : Window.Callback {
        /**
         * Guards onDismiss so that it runs once per wrapper even if the window detaches more than
         * once.
         */
        private var dismissed = false

        /**
         * This override, like every other one except onDetachedFromWindow, passes its arguments
         * straight to the wrapped callback and returns its result, so input, menu and action mode
         * handling stay as the dialog set them up.
         */
        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            return originalCallback.dispatchKeyEvent(event)
        }

        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            return originalCallback.dispatchTouchEvent(event)
        }

        override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
            return originalCallback.dispatchTrackballEvent(event)
        }

        override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
            return originalCallback.dispatchGenericMotionEvent(event)
        }

        override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
            return originalCallback.dispatchPopulateAccessibilityEvent(event)
        }

        override fun onCreatePanelView(featureId: Int): View? {
            return originalCallback.onCreatePanelView(featureId)
        }

        override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
            return originalCallback.onCreatePanelMenu(featureId, menu)
        }

        override fun onPreparePanel(
            featureId: Int,
            view: View?,
            menu: Menu
        ): Boolean {
            return originalCallback.onPreparePanel(featureId, view, menu)
        }

        override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
            return originalCallback.onMenuOpened(featureId, menu)
        }

        override fun onMenuItemSelected(
            featureId: Int,
            item: MenuItem
        ): Boolean {
            return originalCallback.onMenuItemSelected(featureId, item)
        }

        override fun onWindowAttributesChanged(
            attrs: WindowManager.LayoutParams?
        ) {
            originalCallback.onWindowAttributesChanged(attrs)
        }

        override fun onContentChanged() {
            originalCallback.onContentChanged()
        }

        override fun onWindowFocusChanged(hasFocus: Boolean) {
            originalCallback.onWindowFocusChanged(hasFocus)
        }

        override fun onAttachedToWindow() {
            originalCallback.onAttachedToWindow()
        }

        override fun onDetachedFromWindow() {
            if (!dismissed) {
                // The flag is set before onDismiss runs, so a detach re-entered from inside
                // onDismiss does not report twice; the wrapped callback still gets the detach
                // afterwards.
                dismissed = true
                onDismiss()
            }
            originalCallback.onDetachedFromWindow()
        }

        override fun onPanelClosed(featureId: Int, menu: Menu) {
            originalCallback.onPanelClosed(featureId, menu)
        }

        override fun onSearchRequested(): Boolean {
            return originalCallback.onSearchRequested()
        }

        /**
         * Both overloads of onSearchRequested and of onWindowStartingActionMode are forwarded
         * separately, so each keeps the wrapped callback's own behaviour.
         */
        override fun onSearchRequested(
            searchEvent: SearchEvent?
        ): Boolean {
            return originalCallback.onSearchRequested(searchEvent)
        }

        override fun onWindowStartingActionMode(
            callback: ActionMode.Callback?
        ): ActionMode? {
            return originalCallback.onWindowStartingActionMode(callback)
        }

        override fun onWindowStartingActionMode(
            callback: ActionMode.Callback?,
            type: Int
        ): ActionMode? {
            return originalCallback.onWindowStartingActionMode(callback, type)
        }

        override fun onActionModeStarted(mode: ActionMode?) {
            originalCallback.onActionModeStarted(mode)
        }

        override fun onActionModeFinished(mode: ActionMode?) {
            originalCallback.onActionModeFinished(mode)
        }

        override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
            return originalCallback.dispatchKeyShortcutEvent(event)
        }

        override fun onPointerCaptureChanged(hasCapture: Boolean) {
            originalCallback.onPointerCaptureChanged(hasCapture)
        }

        /**
         * The wrapped callback adds its shortcut groups to the same data list that the system
         * passed in.
         */
        override fun onProvideKeyboardShortcuts(
            data: List<KeyboardShortcutGroup>?,
            menu: Menu?,
            deviceId: Int
        ) {
            originalCallback.onProvideKeyboardShortcuts(data, menu, deviceId)
        }
    }
}
