/*
 * Click helpers for plain Views and BaseQuickAdapter items. Debounced variants send each click
 * through a dispatch helper that calls ClickThrottle.isRepeatFor with the view's id, the interval
 * and the view, and they call the wrapped listener only when it returns false. Lambda variants
 * turn the function into the matching listener type and delegate to the listener variants.
 * postExpandTouchArea posts the work to the parent, so getHitRect runs later instead of during the
 * call.
 */
package app.view.click

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import app.util.ClickThrottle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener

/* ---------------- 可复用内部方法 ---------------- */

internal fun dispatchItemClickIfAllowed(
    interval: Int,
    listener: OnItemClickListener,
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
) {
    if (!ClickThrottle.isRepeatFor(view.id, interval.toLong(), view)) {
        listener.onItemClick(adapter, view, position)
    }
}

internal fun dispatchClickIfAllowed(
    view: View,
    interval: Int,
    listener: View.OnClickListener,
    clicked: View
) {
    // The throttle is keyed on the receiver view while the listener gets clicked; in
    // setDebouncedClickListener both are the same view.
    if (!ClickThrottle.isRepeatFor(view.id, interval.toLong(), view)) {
        listener.onClick(clicked)
    }
}

internal fun expandTouchArea(view: View, amount: Int) {
    val rect = Rect()
    view.getHitRect(rect)
    // Negative insets grow the rectangle: with amount 10, a hit rect of (20,20,60,60) in parent
    // coordinates becomes (10,10,70,70). A parent holds one touchDelegate, so the last view
    // expanded under it replaces earlier ones.
    rect.inset(-amount, -amount)
    (view.parent as View).touchDelegate = TouchDelegate(rect, view)
}
// ---------------- View 点击扩展 ----------------

/**
 * 扩大点击区域：在父 View 上设置 TouchDelegate，四周各扩展 [amount] 像素
 */
fun View.postExpandTouchArea(amount: Int) {
    // Only exceptions raised while posting are swallowed; the posted expandTouchArea runs later,
    // outside this try. A parent that is not a View skips the expansion.
    try {
        (parent as? View)?.post { expandTouchArea(this, amount) }
    } catch (e: Exception) {
        // 忽略异常
    }
}

/**
 * 设置点击监听（原样接入 View.OnClickListener）
 */
fun View.setClickListener(listener: View.OnClickListener) {
    this.setOnClickListener(listener)
}

/**
 * 设置点击监听（直接在 Lambda 中获取 View，而不用写 it）
 */
fun View.setClickAction(action: (View) -> Unit) {
    setClickListener { v -> action(v) }
}

/**
 * 防抖点击监听（直接复用 View.OnClickListener）
 */
fun View.setDebouncedClickListener(interval: Int = 1000, listener: View.OnClickListener) = setClickListener { v ->
    dispatchClickIfAllowed(this, interval, listener, v)
}

/**
 * 防抖点击 Lambda 版本
 */
fun View.setDebouncedClickAction(interval: Int = 1000, action: (View) -> Unit) = setDebouncedClickListener(interval) { v ->
    action(v)
}

/* ---------------- Adapter item 点击监听（不需要写 it） ---------------- */

/**
 * 设置 Adapter item 点击监听（直接定义为 OnItemClickListener）
 */
fun BaseQuickAdapter<*, *>.setItemClickListener(listener: OnItemClickListener) {
    this.setOnItemClickListener { adapter, view, position ->
        listener.onItemClick(adapter, view, position)
    }
}

/**
 * 设置 Adapter item 点击监听（Lambda 中直接写参数名即可）
 */
fun BaseQuickAdapter<*, *>.setItemClickAction(
    cation: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    this.setItemClickListener { adapter, view, position ->
        cation(adapter, view, position)
    }
}

/**
 * 防抖 item 点击监听（直接传入 OnItemClickListener）
 */
fun BaseQuickAdapter<*, *>.setDebouncedItemClickListener(
    interval: Int = 1000,
    listener: OnItemClickListener
) {
    // The throttle key is the clicked view's id, so the adapter position plays no part in deciding
    // repeats.
    this.setOnItemClickListener { adapter, view, position ->
        dispatchItemClickIfAllowed(interval, listener, adapter, view, position)
    }
}

/**
 * 防抖 item 点击监听（Lambda 中直接写参数名）
 */
fun BaseQuickAdapter<*, *>.setDebouncedItemClickAction(
    interval: Int = 1000,
    cation: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    this.setDebouncedItemClickListener(interval, OnItemClickListener { adapter, view, position ->
        cation(adapter, view, position)
    })
}
