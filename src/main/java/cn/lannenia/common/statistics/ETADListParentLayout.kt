/*
 * Forwards this layout's exposure down to nested lists. When the window has focus and the layout
 * is in its exposure area, visible descendants are walked, and each ETADRecyclerView found is
 * passed to CommonUtils2.reportGroupBoundsDelayed.
 */
package cn.lannenia.common.statistics

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2

/**
 * 曝光分发至子列表
 */
class ETADListParentLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ETADLayout(context, attrs) {
    override fun checkExposure(realLeft: Int, realTop: Int) {
        if (hasWindowFocus()) {
            if (isInExposureArea(realLeft, realTop)) {
                exposeChildren(this)
            }
        }
    }


    /**
     * 递归遍历子View并上报ETAD
     */
    private fun exposeChildren(parent: ViewGroup) {
        try {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                // 只处理可见的View
                if (child.visibility == View.VISIBLE) {
                    // Only ViewGroups are descended, and visibility checks only each child's own
                    // flag. An ETADRecyclerView is reported and not entered, while other groups
                    // are searched recursively. An exception anywhere in the walk is swallowed,
                    // ending it early.
                    if (child is ViewGroup) {
                        when (child) {
                            is ETADRecyclerView -> {
                                //分发ETADRecyclerView
                                CommonUtils2.reportGroupBoundsDelayed(child, true)
                            }
                            else -> {
                                // 递归处理子ViewGroup
                                exposeChildren(child)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 遍历异常时忽略
        }
    }


}
