/*
 * Clips what the children draw to a rounded rectangle, with per-corner radii taken from
 * radiusArray, which is set from outside. dispatchDraw rebuilds the path from the current size on
 * every draw and clips between save and restore. The layout's own background is drawn before
 * dispatchDraw, so it is not clipped.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads

/**
 * 自定义 FrameLayout 子类，用于实现圆角裁剪效果。
 */
class RoundRadiusClipFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 用于裁剪的路径
    private val clipPath = Path()
    // 用于指定裁剪区域矩形的 RectF 对象
    private val clipRect = RectF()
    // 用于指定圆角半径的数组
    var radiusArray = floatArrayOf()


    /**
     * 重写 dispatchDraw 方法，在该方法中进行圆角裁剪。
     */
    override fun dispatchDraw(canvas: Canvas) {
        // radiusArray holds x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, in the order Path.addRoundRect reads them; any other length, including the
        // default empty array, draws the children unclipped.
        if (radiusArray.isEmpty() || radiusArray.size != 8) {
            super.dispatchDraw(canvas)
            return
        }
        // 保存画布状态
        val saveCount = canvas.save()
        // 设置裁剪区域
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat()) // 设置裁剪区域为整个 View
        // The path is a reused field, so it is emptied first; otherwise each draw would add one
        // more rounded rectangle, and after a resize the old shape would still widen the clip.
        clipPath.reset() // 重置路径
        clipPath.addRoundRect(clipRect, radiusArray, Path.Direction.CW) // 将裁剪区域添加到路径中
        canvas.clipPath(clipPath) // 使用路径进行裁剪
        // 调用父类的 dispatchDraw 方法进行绘制
        super.dispatchDraw(canvas)

        // 恢复画布状态
        canvas.restoreToCount(saveCount)
    }


}
