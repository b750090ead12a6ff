/*
 * Shrinks and fades each RecyclerView child by how far its horizontal center lies from the
 * parent's center. It runs on every decoration draw pass, so the values track scrolling. It acts
 * only when the layout manager is a LinearLayoutManager that reports a first visible item.
 */
package app.ixvibex

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

/**
 * RecyclerView 视图缩放动画
 */
class CenterScaleItemDecoration : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager
        if (lm is LinearLayoutManager) {
            if (lm.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                val count = parent.childCount
                //遍历每一个子View
                for (i in 0 until count) {
                    val child: View? = parent.getChildAt(i)
                    if (child != null) {
                        val viewAdapterPosition = parent.getChildAdapterPosition(child)
                        val center = (child.left + child.right) / 2.0f
                        val distance = abs(parent.width / 2.0f - center)
                        // Scale and alpha both drop linearly with distance as a fraction of the
                        // parent width. Scale stops at 0.8 once the distance passes 20% of the
                        // width, and alpha stops at 0.5 at half the width. Example: width 1000 and
                        // child center 700 give distance 200, so scale and alpha are both 0.8.
                        val minScale = max(0.80f, 1.0f - distance / parent.width)
                        val alpha = max(0.50f, 1.0f - distance / parent.width)
                        child.scaleX = minScale
                        child.scaleY = minScale
                        child.alpha = alpha
                    }
                }
            }
        }
    }
}
