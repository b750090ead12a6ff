package app.models

import android.graphics.drawable.GradientDrawable

/**
 * The direction of the tree hole notice buttons' gradient: left to right, as the detail page's
 * find-him button draws it.
 */
object AnimationUrls {
    @JvmField
    val defaultUrl = GradientDrawable.Orientation.LEFT_RIGHT
}
