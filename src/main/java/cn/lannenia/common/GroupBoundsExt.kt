/*
 * Extension shorthands that pass a ViewGroup straight to the matching CommonUtils2 calls.
 */
package cn.lannenia.common

import android.view.ViewGroup

/**
 * 列表曝光上报的简写，交给 [CommonUtils2]
 */

fun ViewGroup.reportGroupBounds() = CommonUtils2.reportGroupBounds(this)

fun ViewGroup.reportGroupBoundsDelayed(delay: Boolean) = CommonUtils2.reportGroupBoundsDelayed(this, delay)
