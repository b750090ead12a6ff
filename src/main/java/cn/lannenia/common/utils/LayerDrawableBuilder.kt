/*
 * Collects drawables in order and wraps them in a LayerDrawable, which draws the first one added
 * at the bottom.
 */
package cn.lannenia.common.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class LayerDrawableBuilder {
    private val layers = mutableListOf<Drawable>()

    fun add(drawable: Drawable): LayerDrawableBuilder {
        layers.add(drawable)
        return this
    }

    fun build(): LayerDrawable {
        return LayerDrawable(layers.toTypedArray())
    }
}
