package snap

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object SnapUtils {

    /**
     * Scrolls [recyclerView] so that [view], one of its rows, comes to its middle; nothing when
     * either is missing.
     */
    fun highlightView(recyclerView: RecyclerView?, view: View?) {
        if (recyclerView == null || view == null) return
        val dx = (view.left + view.right) / 2 - recyclerView.width / 2
        if (dx != 0) recyclerView.smoothScrollBy(dx, 0)
    }
}
