package gradient

import android.graphics.drawable.GradientDrawable

/**
 * The direction of the tree hole buttons' gradient: left to right, as the detail page's find-him
 * button draws it.
 */
object GradientOrientations {
    @JvmField
    val orientation = GradientDrawable.Orientation.LEFT_RIGHT
}
