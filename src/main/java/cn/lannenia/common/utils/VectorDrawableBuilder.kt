/*
 * Collects a drawable resource id and an optional theme through chained setters, then build()
 * loads the drawable from the given Resources.
 */
package cn.lannenia.common.utils

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.drawable.Drawable

class VectorDrawableBuilder(private val res: Resources) {

    private var resId: Int? = null
    private var theme: Resources.Theme? = null

    @SuppressLint("ObsoleteSdkInt", "UseCompatLoadingForDrawables")
    fun build(): Drawable? {
        // If resource() was never called, the result is null; the theme may still be null, which
        // loads the drawable without a theme.
        return resId?.let {
            res.getDrawable(it, theme)
        }
    }

    fun resource(resourceId: Int): VectorDrawableBuilder {
        resId = resourceId
        return this
    }

    fun theme(theme: Resources.Theme): VectorDrawableBuilder {
        this.theme = theme
        return this
    }
}
