/*
 * Lets CardStackLayoutManager settle the top card when a drag is released, while the helper itself
 * moves nothing.
 */
package app.anim4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import cn.lannenia.peanut.view.cardstackview.CardStackLayoutManager

/**
 * 卡片堆松手后的归位：拖出够远就滑走，否则弹回（由 CardStackLayoutManager.settle 完成）。
 * The int argument is never read.
 */
class CardStackSnapHelper(unused: Int = 0) : SnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        (layoutManager as? CardStackLayoutManager)?.settle()
        // A zero distance leaves every move to settle.
        return intArrayOf(0, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        (layoutManager as? CardStackLayoutManager)?.topView

    /**
     * With no target, a fling snaps nothing; the release runs through findSnapView and then the
     * distance call above.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int =
        RecyclerView.NO_POSITION
}
