/*
 * Gathers a ripple colour, content and mask, then creates a new RippleDrawable on each build call.
 */
package cn.lannenia.common.utils

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

import androidx.annotation.ColorInt

class RippleDrawableBuilder {
    private var content: Drawable? = null
    private var mask: Drawable? = null
    private var color: ColorStateList? = null

    @SuppressLint("ObsoleteSdkInt")
    fun build(): Drawable {
        // Light gray is used when no colour was set, and content and mask may stay null. The mask
        // only limits where the ripple shows and is not drawn itself; with both null, the ripple
        // is unbounded.
        val rippleColor = color ?: ColorStateList.valueOf(Color.LTGRAY)
        val rippleContent = content
        val rippleMask = mask
        return RippleDrawable(rippleColor, rippleContent, rippleMask)
    }

    fun color(@ColorInt color: Int): RippleDrawableBuilder {
        this.color = ColorStateList.valueOf(color)
        return this
    }

    fun content(drawable: Drawable): RippleDrawableBuilder {
        this.content = drawable
        return this
    }

    fun mask(drawable: Drawable): RippleDrawableBuilder {
        this.mask = drawable
        return this
    }
}
