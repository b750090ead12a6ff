package cn.lannenia.peanut.dialog.room

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import cn.lannenia.peanut.util.UiUtils

/**
 * 房间里弹窗的背景：按颜色填充背景，圆角取尺寸资源
 */
object DialogBackgroundHelper {

    /** Fills [drawable] with the colour and returns the corner radius, in pixels, that [radius] gives. */
    fun applyColorAndGetRadius(@ColorRes color: Int, drawable: GradientDrawable, @DimenRes radius: Int): Float {
        drawable.setColor(UiUtils.getColor(color))
        return UiUtils.getDimension(radius)
    }
}
