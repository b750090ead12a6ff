/*
 * Blocks a touch gesture from reaching the refresh layout when its down point lies inside both the
 * guard view and one of the excluded views. It also tracks a content view so a focus tracker hears
 * when that view leaves the window. The content is wrapped in a ViewFocusTracker once, on first
 * attach, using the last child that is neither header nor footer. After every dispatched down
 * event and every attach, the tracked view is re-read and an attach-state listener is moved onto
 * it; a detach clears the tracking and notifies the tracker.
 */
package cn.lannenia.common.pullrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.refresh.ViewFocusTracker

/**
 * 自定义SmartRefreshLayout，按下点落在排除区域内时不分发触摸事件
 */
class CustomSmartRefreshLayout : SmartRefreshLayout {

    //排除的区域
    private var excludeViews: List<View>? = null

    //排除区域生效的范围
    private var touchGuardView: View? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var attachedView: View? = null

    /**
     * Compares screen coordinates, so callers must pass raw screen positions. Edges count as
     * inside, and a null or hidden view never contains the point; for example, a 100-wide view at
     * screen x 20 accepts x from 20 through 120.
     */
    fun isPointInView(view: View?, x: Float, y: Float): Boolean {
        if (view == null) {
            return false
        }
        if (!view.isShown) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        val viewX2 = viewX + view.width
        val viewY2 = viewY + view.height
        return x >= viewX && x <= viewX2 && y >= viewY && y <= viewY2
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 检查触摸点是否在排除区域内
        val rawX = ev.rawX
        val rawY = ev.rawY
        val excludeViews = excludeViews
        // 按下点在生效范围内且落在某个排除区域时，不分发该事件
        if (ev.action == MotionEvent.ACTION_DOWN && isPointInView(touchGuardView, rawX, rawY)) {
            if (excludeViews != null && excludeViews.isNotEmpty()) {
                // 检查每个排除区域
                for (excludeView in excludeViews) {
                    if (isPointInView(excludeView, rawX, rawY)) {
                        return false
                    }
                }
            }
        }
        val result = super.dispatchTouchEvent(ev)
        // Re-read after super has handled the down event, so the tracked view matches the content
        // as it is at the start of each gesture.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            updateAttachedView()
        }
        return result
    }

    /**
     * 设置排除区域
     *
     * @param excludeViews 排除的区域列表
     * @param touchGuardView 排除区域生效的范围
     */
    fun setExcludeViews(excludeViews: List<View>?, touchGuardView: View?) {
        this.excludeViews = excludeViews
        this.touchGuardView = touchGuardView
    }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            detachAttachedView(v)
        }
    }

    private fun detachAttachedView(view: View) {
        if (view === attachedView) {
            view.removeOnAttachStateChangeListener(attachStateListener)
            attachedView = null
            (z0 as? ViewFocusTracker)?.onViewDetached(view)
        }
    }

    /**
     * Nothing is tracked when the view from i() is the wrapper's own view. An unchanged target
     * leaves the listener alone; otherwise the listener moves from the old view to the new one, so
     * at most one view carries it.
     */
    private fun updateAttachedView() {
        val content = z0 ?: return
        val contentView = content.i()
        val newAttachedView = if (contentView === content.view) null else contentView
        if (newAttachedView === attachedView) return
        attachedView?.removeOnAttachStateChangeListener(attachStateListener)
        attachedView = newAttachedView
        newAttachedView?.addOnAttachStateChangeListener(attachStateListener)
    }

    override fun onAttachedToWindow() {
        // Runs before super so the wrapper is already assigned when the parent's attach handling
        // runs.
        ensureContentWrapper()
        super.onAttachedToWindow()
        updateAttachedView()
    }

    /**
     * 确保内容包装器存在
     */
    private fun ensureContentWrapper() {
        // Runs only once: an existing wrapper or the layout-editor preview skips it.
        if (z0 != null || isInEditMode) return

        val headerView = x0?.view
        val footerView = y0?.view

        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            // 跳过刷新头部和刷新尾部视图
            if (child === headerView || child === footerView) continue
            // 从后往前找到第一个内容视图并包装
            z0 = ViewFocusTracker(child)
            return
        }
    }

}
