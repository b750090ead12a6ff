/*
 * Reports exposure for the ETADLayout views inside a RecyclerView. checkExposure takes the list's
 * on-screen y range and walks its children recursively. Each ETADLayout then decides from that
 * range whether to report.
 */
package cn.lannenia.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.analytics.view.ETADLayout

/**
 * 列表曝光：列表停下或刷新后，把落在列表可见范围内的 ETADLayout 各上报一次曝光（ETADLayout 自己记着是否报过）。
 */
object RecyclerExposureUtils {

    /** 立即检查可见的条目。 */
    fun checkExposure(recyclerView: RecyclerView?) {
        val rv = recyclerView ?: return
        if (!rv.isShown) return
        val location = IntArray(2)
        rv.getLocationOnScreen(location)
        val top = location[1]
        val bottom = top + rv.height
        for (i in 0 until rv.childCount) {
            report(rv.getChildAt(i), top, bottom)
        }
    }

    /** 数据刷新后检查；delayed 时等这一帧布局完再查。 */
    fun refreshExposure(recyclerView: RecyclerView?, delayed: Boolean) {
        val rv = recyclerView ?: return
        // post defers the check until after the pending layout pass.
        if (delayed) rv.post { checkExposure(rv) } else checkExposure(rv)
    }

    private fun report(view: View, top: Int, bottom: Int) {
        if (view is ETADLayout) view.reportExposure(top, bottom)
        // The walk stops at nested RecyclerViews and leaves their items to their own check.
        if (view is ViewGroup && view !is RecyclerView) {
            for (i in 0 until view.childCount) report(view.getChildAt(i), top, bottom)
        }
    }
}
