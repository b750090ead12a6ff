/*
 * Shows a horizontal row of 72 dp square icons that snaps the nearest item to the middle, scales
 * and fades each item by its distance from the center, and reports whichever item ends up
 * centered. The adapter holds the item list, and the snap helper decides which child counts as
 * centered. One scroll listener rescales the children on every scroll step, and another reports
 * the centered item once scrolling goes idle. setItems and scrollToItem post their follow-up work
 * so it runs after the RecyclerView has laid out the new positions.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class AvatarCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * One carousel entry: an id string plus the drawable resource shown as its icon.
     */
    data class AvatarItem(
        val id: String,
        @DrawableRes val iconRes: Int
    )

    private val recyclerView: RecyclerView = RecyclerView(context)
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val adapter = AvatarAdapter()
    private val snapHelper = LinearSnapHelper()
    /**
     * Receives the centered item and its adapter position; null means nobody is notified.
     */
    private var centerSelectedListener: ((AvatarItem, Int) -> Unit)? = null
    private val carouselScrollListener = CarouselScrollListener()

    init {
        setupRecyclerView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Side padding sized so the first and last items can reach the horizontal center.
        val side: Int = ((w - dpToPx(72)) / 2 - dpToPx(12)).coerceAtLeast(0)
        // For example, at density 3 and w = 1080 px the padding is (1080 - 216) / 2 - 36 = 396 px.
        // With the decoration's 36 px left offset, the first item spans 432..648 and is centered
        // at 540, and the last item mirrors this on the right.
        recyclerView.setPadding(side, 0, side, 0)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setPadding(dpToPx(40), 0, dpToPx(40), 0)
        // Items must draw into the padding, or the neighbours of the first and last items would be
        // clipped at the edges.
        recyclerView.clipToPadding = false
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        recyclerView.addItemDecoration(
            SpacingItemDecoration(dpToPx(12))
        )
        addView(recyclerView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))
        // The snap helper settles flings on the child nearest the center, which is also the child
        // that getCenterPosition reports.
        snapHelper.attachToRecyclerView(recyclerView)
        // Added before the idle listener below, so at SCROLL_STATE_IDLE the scales are refreshed
        // before the selection is reported.
        recyclerView.addOnScrollListener(carouselScrollListener)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchCenterSelected()
                }
            }
        })
    }

    fun setItems(items: List<AvatarItem>) {
        adapter.submitList(items)
        // Posted so the jump to position 0 happens after the adapter change is laid out; an empty
        // list produces no report because dispatchCenterSelected finds no centered child.
        recyclerView.post {
            scrollToItem(0, smooth = false)
            carouselScrollListener.applyScaleToChildren()
            dispatchCenterSelected()
        }
    }

    fun setOnCenterSelectedListener(listener: ((AvatarItem, Int) -> Unit)?) {
        this.centerSelectedListener = listener
    }

    fun scrollToItem(position: Int, smooth: Boolean = true) {
        // Out-of-range positions are ignored, including NO_POSITION (-1) from a click on a holder
        // that is being rebound.
        if (position < 0 || position >= adapter.getItems().size) return
        if (smooth) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            recyclerView.scrollToPosition(position)
        }
        // Deferred to the next message so the children sit at their new positions before they are
        // scaled and the selection is reported.
        recyclerView.post {
            carouselScrollListener.applyScaleToChildren()
            // A smooth scroll reports its selection from the idle listener once it settles.
            if (!smooth) dispatchCenterSelected()
        }
    }

    fun getCenterPosition(): Int {
        // Returns -1 when the snap helper finds no child, for example while the list is empty or
        // not yet laid out.
        val centerView: View = snapHelper.findSnapView(layoutManager) ?: return -1
        return recyclerView.getChildAdapterPosition(centerView)
    }

    private fun dispatchCenterSelected() {
        val centerPos: Int = getCenterPosition()
        // Guards against -1 and against a position that no longer fits the current list.
        if (centerPos < 0 || centerPos >= adapter.getItems().size) return
        val item: AvatarItem = adapter.getItems()[centerPos]
        centerSelectedListener?.invoke(item, centerPos)
    }

    private fun dpToPx(dp: Int): Int {
        val scale: Float = resources.displayMetrics.density
        // Rounds to the nearest pixel: at density 2.625, 12 dp gives 31.5 + 0.5 = 32 px.
        return (dp * scale + 0.5f).toInt()
    }

    inner class AvatarAdapter : RecyclerView.Adapter<AvatarViewHolder>() {
        private val items: MutableList<AvatarItem> = mutableListOf()

        /**
         * Replaces the whole list and rebinds every row. The elements are copied into items, so
         * later changes to the caller's list are not seen.
         */
        fun submitList(list: List<AvatarItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun getItems(): List<AvatarItem> = items

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
            val imageView = ImageView(parent.context)
            val size: Int = dpToPx(72)
            imageView.layoutParams = RecyclerView.LayoutParams(size, size)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.clipToOutline = true
            return AvatarViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
            val item: AvatarItem = items[position]
            (holder.itemView as ImageView).setImageResource(item.iconRes)
            holder.itemView.setOnClickListener {
                // Reads the holder's position at click time rather than at bind time, so the click
                // targets the right row after rows shift.
                scrollToItem(holder.bindingAdapterPosition, smooth = true)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class CarouselScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Lower bound of the scale: a child at or beyond half the width from the center is drawn
         * at 75% size.
         */
        private val minScale = 0.75f

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            applyScaleToChildren()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                applyScaleToChildren()
            }
        }

        // Children closer to the horizontal center are larger and more opaque
        fun applyScaleToChildren() {
            val centerX = recyclerView.width / 2f
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childCenter = (child.left + child.right) / 2f
                val distance = abs(centerX - childCenter)
                // ratio is 1 at the center and 0 at half the width away. With centerX 540 and a
                // child centered at 810, the distance 270 gives ratio 0.5, scale 0.875 and alpha
                // 0.8.
                val ratio = 1.0f - min(1.0f, distance / centerX)
                val scale = minScale + (1.0f - minScale) * ratio
                child.scaleX = scale
                child.scaleY = scale
                val alpha = 0.6f + 0.4f * ratio
                child.alpha = alpha
            }
        }
    }

    /**
     * Gives every item a right gap of spacing and the first item an extra left gap, so each item
     * has spacing on both sides.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Views that are being removed have no adapter position and get no offset.
            if (position == RecyclerView.NO_POSITION) return
            outRect.right = spacing
            if (position == 0) {
                outRect.left = spacing
            }
        }
    }
}
