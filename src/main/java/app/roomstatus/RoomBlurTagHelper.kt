/*
 * Shows an optional text tag at the bottom of a room cover and puts a blurred image behind it.
 * bindTag sets the tag's text and visibility and gives the tag and the blur container rounded,
 * tinted backgrounds built from one corner array. It then hands off to setupBlur, which sizes the
 * blur image to the cover and applies a RenderEffect blur. setBlurDrawable supplies the image that
 * gets blurred. All blur work happens only on API 31 (S) and above.
 */
package app.roomstatus

import android.content.res.ColorStateList
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.RoundRadiusClipFrameLayout

/**
 * ClassName: RoomBlurTagHelper
 * <p>
 * Description: 房间封面底部标签及其模糊背景
 * <p>
 */
@Suppress("UNUSED")
object RoomBlurTagHelper {

    /**
     * 绑定封面底部标签，有标签时显示标签与模糊容器
     */
    fun bindTag(
        coverView: View,
        blurContainer: RoundRadiusClipFrameLayout,
        blurImage: RoundedImageView,
        tagView: TextView,
        tag: String?
    ) {
        // 底部标签
        val hasTag = !tag.isNullOrEmpty()
        tagView.text = tag
        // hasTag is false for both null and "", so either hides the tag.
        tagView.isVisible = hasTag
        // A new drawable is built on every bind, using the black_30 tint and the shared corners.
        tagView.background = roundedBackground(UiUtils.getColor(R.color.black_30))

        // 提供模糊效果
        blurContainer.isVisible = hasTag
        // The container background is a white_10 tint with the same corner shape as the tag.
        blurContainer.background = roundedBackground(UiUtils.getColor(R.color.white_10))
        // The clip radii are set only where RenderEffect exists, matching the check in setupBlur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurContainer.radiusArray = cornerRadii()
        }
        // This runs even when hasTag is false, so a hidden container still gets its blur set up.
        setupBlur(coverView, blurImage)
    }

    fun setupBlur(coverView: View, blurImage: RoundedImageView) {
        // RenderEffect was added in API 31, so below S the blur image keeps its own size and gets
        // no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        // 模糊图与封面同尺寸后加模糊效果
        val applyBlur = {
            val layoutParams = blurImage.layoutParams
            layoutParams.width = coverView.width
            layoutParams.height = coverView.height
            blurImage.layoutParams = layoutParams
            blurImage.setRenderEffect(
                RenderEffect.createBlurEffect(
                    16f,
                    16f,
                    Shader.TileMode.CLAMP
                )
            )
        }
        // The cover can have zero size before its first layout, and a zero-sized blur image would
        // show nothing.
        if (coverView.width > 0 && coverView.height > 0) {
            applyBlur()
        } else {
            // The check is deferred to a posted message so it can run after layout. If the size is
            // still zero then, no blur is applied and nothing retries.
            coverView.post {
                if (coverView.width > 0 && coverView.height > 0) {
                    applyBlur()
                }
            }
        }
    }

    fun cornerRadii(): FloatArray {
        // This one radius is used for every rounded corner of both backgrounds and the container
        // clip.
        val radius = UiUtils.getDimension(cn.dorlalin.rtc.R.dimen.dimen_10_dp)
        // In GradientDrawable order (top-left, top-right, bottom-right, bottom-left as x,y pairs),
        // only the top-left and bottom-right corners are rounded. For example, a radius of 30
        // gives [30,30,0,0,30,30,0,0].
        return floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
    }

    fun setBlurDrawable(blurImage: RoundedImageView, drawable: Drawable?) {
        // Below S the image cannot be blurred, so it is cleared to avoid showing a sharp copy. A
        // null drawable also clears it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || drawable == null) {
            blurImage.setImageDrawable(null)
            return
        }
        blurImage.setImageDrawable(drawable)
    }

    fun roundedBackground(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            // The single colour is wrapped as a state list, so it is the same in every view state.
            setColor(ColorStateList.valueOf(color))
            cornerRadii = cornerRadii()
        }
    }
}
