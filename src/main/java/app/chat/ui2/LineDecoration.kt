/*
 * Paints a bar lineWidth pixels wide down the left edge of each attached child, under the items
 * since it runs in onDraw.
 */
package app.chat.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LineDecoration(
    lineColor: Int,
    val lineWidth: Float
) : RecyclerView.ItemDecoration() {
    val paint = Paint()

    init {
        paint.color = lineColor
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        var child: View
        for (i in 0 until childCount) {
            child = parent.getChildAt(i)
            // A child at left 0, top 100, bottom 220 with lineWidth 4 gives a rect from (0,100) to
            // (4,220).
            canvas.drawRect(
                child.left.toFloat(), child.top.toFloat(),
                child.left + lineWidth, child.bottom.toFloat(), paint
            )
        }
    }
}
