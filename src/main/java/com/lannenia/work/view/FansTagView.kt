/*
 * Shows a fan-club tag as an icon plus a name on a rounded, tinted background. setFansTag fills
 * the name, then starts a scoped animation on the icon and falls back to a plain image load if
 * that animation does not start. It also tints the shared background drawable. reset clears the
 * icon's animation, its image and the name, but leaves the last background color in place.
 */
package com.lannenia.work.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.animation4.ScopedAnimationHost
import app.common.binding.FansTagBinding
import app.util.DensityUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.room.fans.FansClubTag

class FansTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent, so the root is attached by hand in init.
     */
    private val binding: FansTagBinding = FansTagBinding.inflate(LayoutInflater.from(context))
    private val tagBackground: GradientDrawable = GradientDrawable()

    init {
        addView(binding.rootView)
        // The corner radius is 8dp, converted to pixels once. The same drawable is recolored later
        // instead of being replaced.
        tagBackground.cornerRadius = DensityUtils.dpToPx(context, 8F).toFloat()
        binding.rootView.background = tagBackground
    }

    fun reset() {
        // 停止和清除图片显示
        ScopedAnimationHost.clearAllScopedAnimations(binding.fansIcon)
        ImageLoader.instance().clear(context, binding.fansIcon)
        binding.fansName.text = ""
    }

    /**
     * Adds a missing leading '#', so "FF0000" becomes "#FF0000". An empty string or one that
     * Color.parseColor rejects yields TRANSPARENT.
     */
    fun parseColorSafely(colorString: String): Int {
        if (colorString.isEmpty()) return android.graphics.Color.TRANSPARENT
        var colorStr = colorString
        // 如果地狱色值没有#，自动添加
        if (colorString[0] != '#') {
            colorStr = "#$colorString"
        }

        return try {
            // 使用 Color.parseColor() 解析颜色字符串
            Color.parseColor(colorStr)
        } catch (e: Exception) {
            e.printStackTrace()
            // 如果解析失败，返回透明色
            Color.TRANSPARENT
        }
    }

    fun setFansTag(fansTag: FansClubTag?) {
        if (fansTag == null) return

        binding.fansName.text = fansTag.name

        // startScopedAnimation returning false means no animation was started, so the icon is
        // loaded as an ordinary image instead.
        if (!ScopedAnimationHost.startScopedAnimation(
                binding.fansIcon,
                fansTag.icon,
            )
        ) {
            ImageLoader.instance().load(context, binding.fansIcon, fansTag.icon)
        }

        // A null color falls back to BLACK. A present but unparseable color becomes TRANSPARENT,
        // not black.
        val bgColor = fansTag.color?.let {
            parseColorSafely(it)
        } ?: Color.BLACK

        tagBackground.setColor(bgColor)
    }
}
