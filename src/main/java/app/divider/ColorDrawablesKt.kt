/*
 * Reports whether a ColorDrawable's color has full alpha (255), meaning it has no transparency.
 */
package app.divider

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

internal fun ColorDrawable.isOpaque(): Boolean = Color.alpha(color) == 255
