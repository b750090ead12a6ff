/*
 * Top-level shorthands that forward resource, dp and list-spacing calls to UiUtils.
 */
package cn.lannenia.peanut.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * 资源与尺寸的简写
 */

fun colorRes(resId: Int): Int = UiUtils.getColor(resId)

fun stringRes(resId: Int, vararg args: Any?): String = UiUtils.getString(resId, *args)

/**
 * Any Number becomes Float first; UiUtils.dp2px scales by density, adds 0.5 and truncates.
 */
fun dp2px(dp: Number): Int = UiUtils.dp2px(dp.toFloat())

/** 列表项之间留 [space] dp 的间距（负数时相互叠压） */
fun spaceItemDecoration(context: Context?, space: Int): RecyclerView.ItemDecoration =
    UiUtils.createSpaceDecoration(context, space)
