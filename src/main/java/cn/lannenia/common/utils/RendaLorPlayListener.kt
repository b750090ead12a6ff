/*
 * Wraps a SmartPagView.PagPlayListener so its onAnimationEnd runs only while a weakly held host
 * Activity or Fragment is still usable, without the wrapper keeping that host in memory.
 */
package cn.lannenia.common.utils

import android.app.Activity

import androidx.fragment.app.Fragment

import cn.lannenia.common.view.rich.SmartPagView

import java.lang.ref.WeakReference

internal class RendaLorPlayListener(
    private val originalListener: SmartPagView.PagPlayListener?,
    private val activityRef: WeakReference<Activity>? = null,
    private val fragmentRef: WeakReference<Fragment>? = null
) : SmartPagView.PagPlayListener {

    override fun onAnimationEnd() {
        try {
            val activity = activityRef?.get()
            val fragment = fragmentRef?.get()

            // 宿主 Activity 存活时执行原始回调，否则看宿主 Fragment 是否存活
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                originalListener?.onAnimationEnd()
            } else if (fragment != null && fragment.isAdded && !fragment.isDetached && !fragment.isRemoving) {
                originalListener?.onAnimationEnd()
            }
        } catch (e: Exception) {
            // 捕获异常，避免崩溃
            e.printStackTrace()
        }
    }
}
