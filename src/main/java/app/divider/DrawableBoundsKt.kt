/*
 * Moves a Drawable to the given rectangle, then draws it onto the canvas.
 */
package app.divider

import android.graphics.Canvas
import android.graphics.drawable.Drawable

fun Drawable.drawWithinBounds(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
  setBounds(left, top, right, bottom)

  draw(canvas)
}
