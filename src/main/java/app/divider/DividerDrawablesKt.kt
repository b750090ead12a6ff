package app.divider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.fondesa.recyclerviewdivider.R

/**
 * Tries the theme's recyclerViewDividerDrawable first, then android listDivider; returns null when
 * the theme defines neither.
 */
internal fun Context.resolveDividerDrawable(): Drawable? {
  // Obtain the drawable defined by the user in the current theme.
  val customTheme = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerDrawable))
  var customDrawable: Drawable? = customTheme.getDrawable(0)
  if (customDrawable == null) {
    // The drawable defined by the user isn't available, so obtain the drawable defined by the default theme.
    val defaultTheme = obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
    customDrawable = defaultTheme.getDrawable(0)
    // Recycle the typed array.
    defaultTheme.recycle()
  }
  // Recycle the typed array.
  customTheme.recycle()
  return customDrawable
}

/**
 * Fully transparent, so a divider keeps its space but paints nothing.
 */
internal fun transparentDrawable(): Drawable = ColorDrawable(Color.TRANSPARENT)
