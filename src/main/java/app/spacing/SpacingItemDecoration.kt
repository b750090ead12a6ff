package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing around items in a RecyclerView.
 * @property firstSpacing Spacing above the first item in pixels
 * @property innerSpacing Spacing around middle items in pixels
 * @property lastSpacing Spacing below the last item in pixels
 */
class SpacingItemDecoration(
    val firstSpacing: Int = 0,
    val innerSpacing: Int = 0,
    val lastSpacing: Int = 0
) : RecyclerView.ItemDecoration() {
    
    /**
     * Each factory sets the unused regions to 0, and a region of 0 adds no offset.
     */
    companion object {
        /**
         * Creates a decoration with only inner spacing (first and last items have no extra spacing)
         */
        fun innerOnly(spacing: Int) = SpacingItemDecoration(
            firstSpacing = 0,
            innerSpacing = spacing,
            lastSpacing = 0
        )
        
        /**
         * Creates a decoration with spacing only at the edges and none between items
         */
        fun edgesOnly(firstSpacing: Int, lastSpacing: Int) = SpacingItemDecoration(
            firstSpacing = firstSpacing,
            innerSpacing = 0,
            lastSpacing = lastSpacing
        )
        
        /**
         * Creates a decoration with uniform spacing everywhere
         */
        fun uniform(spacing: Int) = SpacingItemDecoration(
            firstSpacing = spacing,
            innerSpacing = spacing,
            lastSpacing = spacing
        )
    }
    
    /**
     * Set the first item spacing
     */
    fun withFirstSpacing(firstSpacing: Int) = SpacingItemDecoration(firstSpacing, innerSpacing, lastSpacing)
    
    /**
     * Set the last item spacing
     */
    fun withLastSpacing(lastSpacing: Int) = SpacingItemDecoration(firstSpacing, innerSpacing, lastSpacing)
    
    /**
     * Set the inner items spacing
     */
    fun withInnerSpacing(innerSpacing: Int) = SpacingItemDecoration(firstSpacing, innerSpacing, lastSpacing)
    
    /**
     * Convenience method to set all spacing values at once
     */
    fun withAllSpacing(
        firstSpacing: Int,
        innerSpacing: Int,
        lastSpacing: Int
    ) = SpacingItemDecoration(firstSpacing, innerSpacing, lastSpacing)
    
    /**
     * Only top and bottom are ever set here, so this spacing suits vertical lists; left and right
     * are not touched.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view no longer
        // bound, such as one being removed; that falls to the else branch and gets inner spacing.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        
        // With no adapter or an empty adapter, the Rect is left as passed in.
        if (itemCount == 0) return
        
        // Neighbouring offsets add up: with innerSpacing 8, a bottom of 8 plus the next item's top
        // of 8 leaves 16px between items.
        when (position) {
            // With a single item, position 0 also equals itemCount - 1. This branch matches first,
            // so that item gets innerSpacing below it instead of lastSpacing.
            0 -> { // First item
                outRect.top = firstSpacing
                outRect.bottom = innerSpacing
            }
            itemCount - 1 -> { // Last item
                outRect.top = innerSpacing
                outRect.bottom = lastSpacing
            }
            else -> { // Middle items
                outRect.top = innerSpacing
                outRect.bottom = innerSpacing
            }
        }
    }
}
