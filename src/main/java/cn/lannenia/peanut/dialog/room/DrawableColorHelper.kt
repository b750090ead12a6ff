/*
 * Fills a GradientDrawable with a colour resource and returns a dimension resource in whole
 * pixels, resolving both through the application context.
 */
package cn.lannenia.peanut.dialog.room

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import app.util.AppContextHolder
import androidx.core.content.ContextCompat

/**
 * 给背景设置颜色, 并返回圆角或描边要用的尺寸(像素)
 */
object DrawableColorHelper {

    @JvmStatic
    fun applyThemeColor(@ColorRes color: Int, drawable: GradientDrawable, @DimenRes size: Int): Int {
        val context = AppContextHolder.getContext()
        drawable.setColor(ContextCompat.getColor(context, color))
        // getDimensionPixelSize rounds the size, and gives at least 1 px for any non-zero size.
        return context.resources.getDimensionPixelSize(size)
    }
}
