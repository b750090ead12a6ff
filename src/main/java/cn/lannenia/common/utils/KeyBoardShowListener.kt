package cn.lannenia.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * 监听软键盘的弹出与收起
 *
 * The keyboard counts as shown while it covers more than a sixth of the window; the listener hears
 * each change once, not every layout pass.
 */
class KeyBoardShowListener {

    private var isShowing = false

    fun setKeyboardListener(listener: (Boolean) -> Unit, activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            content.getWindowVisibleDisplayFrame(rect)
            val windowHeight = content.rootView.height
            val showing = windowHeight - rect.bottom > windowHeight / 6
            if (showing != isShowing) {
                isShowing = showing
                listener(showing)
            }
        }
    }
}
