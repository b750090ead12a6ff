/*
 * Helpers for RecyclerView items: stretching a staggered-grid item across all spans and inflating
 * a layout against a parent.
 */
package app.adapter.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 让当前 ViewHolder 在瀑布流布局中占满整行
 */
fun RecyclerView.ViewHolder.makeFullSpan() {
    val lp = itemView.layoutParams
    // Any other params type is left alone, so outside a staggered grid the call does nothing.
    if (lp is StaggeredGridLayoutManager.LayoutParams) {
        lp.isFullSpan = true
    }
}

/**
 * ViewGroup 扩展函数：inflate 一个布局资源（attachToRoot = false）
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}
