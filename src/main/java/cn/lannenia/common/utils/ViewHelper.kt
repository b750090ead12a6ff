/*
 * Throttles clicks by storing the last accepted click time in the view's tag under
 * R.id.last_click_time. It also moves a view into a new container and sets one visibility on
 * several views.
 */
package cn.lannenia.common.utils

import android.view.View
import android.view.ViewGroup
import cn.lannenia.common.R
import toast.ToastUtils

object ViewHelper {
    const val DEFAULT_INTERVAL = 600L // millis: 0.6s
    
    /**
     * View的单击监听 - 基本用法
     */
    fun View?.setSingleClick(listener: View.OnClickListener?) {
        setSingleClick(intervalMillis = DEFAULT_INTERVAL, listener = listener)
    }

    /**
     * View的单击监听 - 完整参数
     */
    fun View?.setSingleClick(
        intervalMillis: Long = DEFAULT_INTERVAL,
        toastResId: Int = 0, // 太快后的提示ID
        listener: View.OnClickListener?
    ) {
        // A null listener returns early and leaves any listener already on the view in place.
        if (listener == null) return

        this?.setOnClickListener { view ->
            val lastClickTime = view.getTag(R.id.last_click_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            
            // Only accepted clicks update the tag, so rejected taps don't extend the window. With
            // 600 ms, a click at 1000 passes, one at 1500 is dropped and one at 1600 passes. A
            // missing tag reads as 0, so a first click passes.
            if (currentTime - lastClickTime >= intervalMillis) {
                // 超过间隔时间，执行点击事件
                view.setTag(R.id.last_click_time, currentTime)
                listener.onClick(view)
            } else {
                // 间隔太短，显示提示（如果有）
                if (toastResId > 0) {
                    ToastUtils.showAppResToast(toastResId)
                }
            }
        }
    }

    /**
     * 添加view到容器中，会自动移除自身的父容器中
     *
     * @param parent 父容器
     * @param view view
     * @param layoutParams lp
     * @param index 视图索引
     */
    @JvmStatic
    fun attachView(
        parent: ViewGroup,
        view: View,
        layoutParams: ViewGroup.LayoutParams? = null,
        index: Int = -1
    ) {
        (view.parent as? ViewGroup)?.removeView(view)
        // Index -1 appends the view at the end of the parent.
        if (layoutParams == null) parent.addView(view, index) else parent.addView(view, index, layoutParams)
    }

    /**
     * 设置View的可见性
     *
     * @param visibility 可见性
     * @param views 要设置的视图集合
     */
    @JvmStatic
    fun visible(visibility: Int, vararg views: View?) {
        if (views.isEmpty()) return
        views.forEach { v->
            v?.takeIf { it.visibility != visibility }?.runCatching {
                this.visibility = visibility
            }
        }
    }
}
