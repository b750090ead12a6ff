/*
 * Supplies one fixed Drawable for every grid divider. a() ignores both its grid and divider
 * arguments and returns the wrapped drawable.
 */
package app.divider

import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
import nm0.g_2
import nm0.m_2
import app.divider.b_2

/** Same `drawable` for all the grid dividers. */
class ConstantDividerDrawable(private val drawable: Drawable) : b_2 {
  override fun a(
    grid: m_2,
    divider: g_2
  ) = drawable

  @VisibleForTesting
  internal fun getDrawable() = drawable
}
