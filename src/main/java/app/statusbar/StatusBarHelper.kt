/*
 * Shows or hides a dialog window's status bar based on the orientation of the top activity in
 * ActivityStack. Both update methods get the window's insets controller and ask isScreenLandscape.
 * In landscape they hide the status bar and let a swipe reveal it briefly; otherwise they show it.
 * Any exception is swallowed, so callers get no sign of failure.
 */
package app.statusbar

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import app.util.ActivityStack

/**
 * 状态栏帮助类
 * 横屏时隐藏状态栏，竖屏时显示状态栏
 */
object StatusBarHelper {

    /**
     * 在Fragment中更新状态栏
     */
    fun updateFragmentStatusBar(fragment: DialogFragment?) {
        // 仅处理栈顶Activity中的Fragment
        if (ActivityStack.getInstance().topActivity != fragment?.activity || fragment == null) {
            // Returns when the fragment is null or its activity is not the current top activity,
            // so dialogs of background activities are left alone.
            return
        }
        try {
            val dialog = fragment.dialog ?: return
            // 检查Dialog是否仍然有效
            val window = dialog.window ?: return
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // 检查控制器是否有效
            if (controller == null) {
                return
            }

            // 检查是否为横屏
            val isLandscape = isScreenLandscape()
            // The behaviour is set before hiding, so a swipe brings the status bar back only
            // transiently.
            if (isLandscape) {
                // 横屏时隐藏状态栏
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                controller.hide(WindowInsetsCompat.Type.statusBars())
                return
            }
            controller.show(WindowInsetsCompat.Type.statusBars())
        } catch (e: Exception) {
        }
    }

    /**
     * 更新Dialog状态栏
     */
    fun updateDialogStatusBar(dialog: Dialog?) {
        // 检查Activity是否仍然有效
        if (ActivityStack.getInstance().topActivity == null) {
            // Unlike the fragment variant, any top activity is enough here; the dialog need not
            // belong to it.
            return
        }
        try {
            // 检查Dialog是否仍然有效
            if (dialog?.window == null) {
                return
            }
            val window = dialog.window
            // The window was checked to be non-null just above, which the !! relies on.
            val controller = WindowCompat.getInsetsController(window!!, window.decorView)
            // 检查控制器是否有效
            if (controller == null) {
                return
            }

            // 检查是否为横屏
            val isLandscape = isScreenLandscape()
            if (isLandscape) {
                // 横屏时隐藏状态栏
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                controller.hide(WindowInsetsCompat.Type.statusBars())
                return
            }
            // 竖屏时显示状态栏
            controller.show(WindowInsetsCompat.Type.statusBars())
        } catch (e: Exception) {
        }
    }

    /**
     * 判断屏幕方向
     */
    fun isScreenLandscape(): Boolean {
        // With no top activity this reports portrait, so the update methods then show the status
        // bar.
        val activity = ActivityStack.getInstance().topActivity ?: return false
        return Configuration.ORIENTATION_LANDSCAPE == activity.resources.configuration.orientation
    }

    /**
     * 判断屏幕方向
     */
    fun isContextLandscape(context:Context?):Boolean{
        // Reads the orientation from the given context rather than the top activity; a null
        // context or configuration yields false.
        if (context != null
          && context?.resources != null
          && context?.resources?.configuration != null
          && Configuration.ORIENTATION_LANDSCAPE == context?.resources?.configuration?.orientation) {
            return true
        }
        return false
    }
}
