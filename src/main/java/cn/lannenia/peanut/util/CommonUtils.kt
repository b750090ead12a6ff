/*
 * Static shortcuts for page code, callable from Java. Most forward to UiUtils unchanged. A few
 * check emptiness or activity state directly, and one builds a spacing decoration for horizontal
 * lists.
 */
package cn.lannenia.peanut.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader

/**
 * 页面常用工具：资源、dp 换算、Toast、判空。资源、换算与 Toast 交给 UiUtils
 */
object CommonUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int = UiUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = UiUtils.dp2px(dp)

    @JvmStatic
    fun getColor(resId: Int): Int = UiUtils.getColor(resId)

    @JvmStatic
    fun getString(resId: Int): String = UiUtils.getString(resId)

    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = UiUtils.getDimensionPixelSize(resId)

    @JvmStatic
    fun isDarkMode(context: Context?): Boolean = UiUtils.isDarkMode(context)

    @JvmStatic
    fun defaultImageOptions(): ImageLoader.ImageOptions = UiUtils.defaultImageOptions()

    /** Shown only while the host (fragment or activity) is still on screen. */
    @JvmStatic
    fun toast(host: Any?, resId: Int) = UiUtils.toast(host, resId)

    @JvmStatic
    fun toastText(host: Any?, message: CharSequence?) = UiUtils.toast(host, message)

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = UiUtils.hasText(text)

    /**
     * Only null and zero length count as empty here, so a text made only of spaces passes.
     */
    @JvmStatic
    fun isNotEmptyText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmptyList(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** A null activity counts as destroyed. */
    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * 横向列表间距：相邻两项之间隔 [spaceDp] dp；[includeStart]、[includeEnd] 为 true 时首项前、末项后也留同样的间距
     */
    @JvmStatic
    fun horizontalSpaceDecoration(
        context: Context,
        spaceDp: Int,
        includeStart: Boolean,
        includeEnd: Boolean = false
    ): RecyclerView.ItemDecoration {
        // Converts dp to pixels rounded to the nearest pixel: 8 dp at density 2.75 gives 22.0 +
        // 0.5, which is 22, and 5 dp at density 1.5 gives 7.5 + 0.5, which is 8.
        val space = (spaceDp * context.resources.displayMetrics.density + 0.5f).toInt()
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // A view that has no adapter position, such as one being removed, is left without
                // offsets set.
                if (position == RecyclerView.NO_POSITION) return
                // last is the adapter's final position, taken from the state's item count rather
                // than from the children laid out.
                val last = state.itemCount - 1
                outRect.left = if (position == 0 && includeStart) space else 0
                // Every item except the last gets the gap on its right. With 3 items and both
                // flags false, the offsets are [0, s], [0, s] and [0, 0]. includeEnd gives the
                // last item s as well, and includeStart adds s to the left of the first item.
                outRect.right = if (position < last || includeEnd) space else 0
            }
        }
    }
}
