package cn.lannenia.common.utils

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.core.graphics.PathParser

/**
 * 快捷扩展：在 [Drawable] 上添加水波纹效果。Android 5.0+
 * @param rippleColor 水波纹颜色
 * @param mask 水波纹遮罩Drawable（内容区域）
 */
@SuppressLint("ObsoleteSdkInt")
fun Drawable.withRipple(rippleColor: Int = Color.LTGRAY, mask: Drawable? = null): Drawable {

    return RippleDrawable(ColorStateList.valueOf(rippleColor), this, mask)

}

/**
 * 快捷扩展：在ShapeDrawable上添加阴影。
 *
 * @param shadowColor 阴影颜色
 * @param shadowRadius 阴影半径
 * @param shadowDx 阴影Dx
 * @param shadowDy 阴影Dy
 */
fun ShapeDrawable.withShadow(
    shadowColor: Int = Color.BLACK,
    shadowRadius: Float = 8f,
    shadowDx: Float = 0f,
    shadowDy: Float = 4f
): ShapeDrawable {
    this.paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    return this
}

/**
 * 将 SVG 路径数据字符串解析为 [Path]
 */
fun parseSvgPathString(pathData: String): Path
    = PathParser.createPathFromPathData(pathData)
