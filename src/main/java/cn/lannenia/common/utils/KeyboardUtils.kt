/*
 * Hides or shows the soft keyboard through InputMethodManager for an Activity, a Fragment or a
 * single View, and sets a window to resize when the keyboard opens.
 * setupHideKeyboardWhenTouchOutside puts a listener on a root view. On a press outside the focused
 * EditText, as judged by shouldHideKeyboard, it clears that focus and calls the Activity
 * hideKeyboard.
 */
package cn.lannenia.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

object KeyboardUtils {

    /**
     * 隐藏当前 Activity 的软键盘
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        activity.currentFocus?.also { view ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Any window token of the Activity works here: the focused view's is tried first, and
            // the decor view's is used when nothing holds focus.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } ?: run {
            // 如果没有获取到焦点View，使用 DecorView 的 window token
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                activity.window.decorView.windowToken,
                0
            )
        }
    }

    /**
     * 软键盘弹出时窗口内容随之缩小，输入框不被遮住
     */
    @JvmStatic
    fun adjustSoftInput(window: Window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    @JvmStatic
    fun showKeyboard(view: View) {
        // Focus comes first so the input method has a focused view to attach to.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 隐藏指定 View 所在 Window 的软键盘
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 隐藏 Fragment 所属 Activity 的软键盘
     */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        // A Fragment that is not attached to an Activity does nothing.
        fragment.activity?.let { hideKeyboard(it) }
    }

    /**
     * 通用触摸事件处理（兼容 Activity/Fragment 页面）
     * 在 rootView 上监听触摸，点击非输入框区域时隐藏键盘并清除焦点
     *
     * @param activity 当前页面 Activity（必传，避免 context 无效）
     * @param rootView 最外层容器（如 Activity 的 contentView 或 Fragment 的 view）
     * @param onActionUp 可选：触摸抬起时的回调
     */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun setupHideKeyboardWhenTouchOutside(
        activity: Activity,
        rootView: View,
        onActionUp: (() -> Unit)? = null
    ) {
        // The listener only receives touches that reach the root view itself, not those consumed
        // by a child view.
        rootView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val focusedView = activity.currentFocus
                if (focusedView != null && shouldHideKeyboard(focusedView, event)) {
                    // Clearing focus means the EditText no longer holds the cursor once the
                    // keyboard is gone.
                    focusedView.clearFocus()
                    hideKeyboard(activity)
                }
            } else if (event.action == MotionEvent.ACTION_UP && onActionUp != null) {
                onActionUp.invoke()
            }
            // 不消费事件，允许其继续传递
            false
        }
    }

    /**
     * 判断是否需要隐藏键盘
     */
    @JvmStatic
    private fun shouldHideKeyboard(view: View, event: MotionEvent): Boolean {
        if (view is EditText) {
            val r = Rect()
            view.getGlobalVisibleRect(r) // 使用 Global 版本，范围更准确
            // The touch's raw coordinates are tested against the EditText's global visible
            // rectangle. A focused view that is not an EditText never triggers hiding.
            return !r.contains(event.rawX.toInt(), event.rawY.toInt())
        }
        // 仅当焦点在 EditText 上且点击在其外部时才隐藏
        return false
    }
}
