/*
 * Hides a set of views by setting them GONE and later restores each saved visibility. The hidden
 * flag makes a second hide before a restore a no-op, so the first saved state is kept.
 */
package app.callback3

import android.view.View

/**
 * 临时隐藏一组视图，并在恢复时还原其原有可见性
 */
class H5GameVisibilityManager {
    private val savedVisibilities = mutableMapOf<View, Int>()
    private var hidden = false

    fun reset() {
        savedVisibilities.clear()
        hidden = false
    }

    fun hideViews(viewsToHide: List<View>) {
        if (hidden) return
        viewsToHide.forEach { view ->
            if (!savedVisibilities.containsKey(view)) {
                savedVisibilities[view] = view.visibility
                view.visibility = View.GONE
            }
        }
        hidden = true
    }

    fun restoreVisibility() {
        if (!hidden) return
        savedVisibilities.forEach { (view, visibility) ->
            view.visibility = visibility
        }
        // Clearing lets the next hide save fresh values.
        savedVisibilities.clear()
        hidden = false
    }
}
