/*
 * Lays out a horizontal carousel inside a FrameLayout. It wraps a RecyclerView whose items sit on
 * a circular arc, with the centred item highest. Callers supply a CarouselDataProvider; the inner
 * adapter maps RecyclerView positions onto it, multiplying the count by VIRTUAL_ITEM_COUNT in
 * infinite-loop mode and reducing positions modulo the real count. The inner layout manager keeps
 * a fractional scrollOffset measured in items, converts drag pixels into it and repositions a
 * small window of children after every change. When scrolling goes idle the view settles the
 * offset on a whole item, updates selectedPosition and informs the selected listener. Arc geometry
 * only exists after onSizeChanged, so nothing is laid out before the first size pass.
 */
package cn.lannenia.peanut.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class ArcCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The RecyclerView fills this view; clipping is turned off so items placed into the padding or
     * past a child's bounds along the arc stay visible.
     */
    private val recyclerView = RecyclerView(context).apply {
        clipToPadding = false
        clipChildren = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private val layoutManager = CarouselLayoutManager()
    private val adapter = CarouselAdapter()

    /**
     * Item size and arc geometry are computed in onSizeChanged and copied into the layout manager;
     * all stay zero until the first size pass.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    private var arcRadius = 0f
    private var arcCenterY = 0f
    /**
     * In infinite mode this can hold a virtual adapter index such as 2503; notifySelectedListener
     * reduces it to a real index before reporting.
     */
    var selectedPosition = 0
        private set

    private var sideScale = 0.7f
    private var centerScale = 1.0f
    private var sideAlpha = 0.6f
    private var centerAlpha = 1.0f

    private var onItemSelectedListener: OnItemSelectedListener? = null
    private var onItemClickListener: OnItemClickListener? = null

    // 是否抑制下一次选中回调，避免程序化滚动后重复通知
    private var suppressSelectionNotify: Boolean = false

    // Infinite scrolling support
    private val VIRTUAL_ITEM_COUNT = 1000
    /**
     * Read by the adapter through setProvider, by the layout manager's wrap-around logic and by
     * every position mapping here; change it through setEnableInfiniteLoop so the adapter is
     * rebuilt to match.
     */
    private var enableInfiniteLoop = true

    interface CarouselItem {
        fun getItemId(): Any
    }

    /**
     * 数据提供者接口，用于渲染Item视图并供Adapter复用
     */
    interface CarouselDataProvider {
        /**
         * In the shown code, getItem and bindView only receive real indices in 0 until getCount(),
         * because the adapter maps virtual positions down first.
         */
        fun getCount(): Int
        fun getItem(position: Int): CarouselItem
        fun createView(parent: ViewGroup, viewType: Int): View
        fun bindView(view: View, item: CarouselItem, position: Int)
        fun getViewType(position: Int): Int = 0
    }

    interface OnItemSelectedListener {
        fun onItemSelected(item: CarouselItem, position: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(item: CarouselItem, position: Int)
    }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动过程中不计算选中项
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Snapping runs first so it can pick the target and start the settle animation;
                // syncSelectedIndex then reconciles selectedPosition from the rounded offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 用户惯性滚动后停止时确保对齐中心
                    snapToNearestItem()
                    // 额外确保选中项正确同步
                    syncSelectedIndex()
                }
            }
        })

        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 根据 ArcCarouselView 的宽度自动计算 Item 宽高为 自身宽度的 1/3
        val computedItemSize = (w / 3)
        itemWidth = computedItemSize
        itemHeight = computedItemSize

        // 弧度半径默认设为控件宽度 85%
        if (arcRadius <= 0) {
            val defaultRadius = w * 0.85f
            arcRadius = defaultRadius
        }

        // 选中 Item 的顶部距离控件自身顶部 40 px
        val gapFromControlTop = 40f + (itemWidth / 2f)
        arcCenterY = arcRadius + gapFromControlTop

        // 左右内边距为 item 宽度的一半
        val horizontalPadding = itemWidth / 2
        recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        layoutManager.setArcGeometry(arcRadius, arcCenterY, itemWidth, itemHeight)
    }

    /**
     * Zero or negative arguments keep the current value, so calling with no arguments just
     * re-pushes the existing geometry. A custom centerY is overwritten by the next onSizeChanged.
     */
    fun setArcGeometry(radius: Float = 0f, centerY: Float = 0f) {
        if (radius > 0) arcRadius = radius
        if (centerY > 0) arcCenterY = centerY
        layoutManager.setArcGeometry(arcRadius, arcCenterY, itemWidth, itemHeight)
    }

    /**
     * Stores the values and forwards them to the layout manager, which requests a new layout.
     */
    fun setItemScaleAlpha(
        sideScale: Float = 0.7f,
        centerScale: Float = 1.0f,
        sideAlpha: Float = 0.6f,
        centerAlpha: Float = 1.0f
    ) {
        this.sideScale = sideScale
        this.centerScale = centerScale
        this.sideAlpha = sideAlpha
        this.centerAlpha = centerAlpha
        layoutManager.setItemScaleAlpha(sideScale, centerScale, sideAlpha, centerAlpha)
    }

    /**
     * 仅暴露数据源提供者的设置入口
     */
    fun setAdapter(provider: CarouselDataProvider?) {
        // Replacing the provider calls notifyDataSetChanged, so the item count switches between
        // real and virtual according to the current loop flag.
        adapter.setProvider(provider, enableInfiniteLoop)
        recyclerView.adapter = adapter

        // Center on first item
        if (enableInfiniteLoop && provider != null && provider.getCount() > 0) {
            // Posted so the initial scroll and the first selection callback run after this call
            // returns. A null or empty provider leaves the scroll offset and selectedPosition
            // untouched.
            recyclerView.post {
                centerOnFirstItem(provider)
            }
        } else if (provider != null && provider.getCount() > 0) {
            recyclerView.post {
                layoutManager.scrollToPosition(0)
                selectedPosition = 0
                notifySelectedListener()
            }
        }
    }

    /**
     * 设置是否启用无限循环滑动
     */
    fun setEnableInfiniteLoop(enable: Boolean) {
        // The provider is captured before the flag changes; re-applying it rebuilds the item count
        // and start position for the new mode.
        val provider = adapter.provider
        enableInfiniteLoop = enable
        if (provider != null) {
            setAdapter(provider)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    /**
     * 平滑滚动到指定位置并抛出点击回调
     */
    fun selectPosition(position: Int) {
        // The position comes from the adapter, so in infinite mode it is virtual. Example: with 5
        // real items a tap on 2503 scrolls to 2503 and reports real item 3 to the click listener.
        // The listener fires immediately, before the animation ends.
        val itemCount = adapter.getItemCount()
        if (itemCount == 0) return
        val targetPosition = if (enableInfiniteLoop) position % adapter.getRealCount() else position
        // 程序化选择：平滑滚动
        selectedPosition = position
        if (enableInfiniteLoop) {
            // 使用 LayoutManager 的平滑接口
            layoutManager.smoothScrollToPosition(recyclerView, null, position)
        } else {
            scrollToItem(targetPosition, smooth = true)
        }
        val item = adapter.getItemAt(targetPosition)
        onItemClickListener?.onItemClick(item, targetPosition)
    }

    /**
     * Does nothing when the adapter is empty, and the item lookup would throw if no provider is
     * set.
     */
    private fun notifySelectedListener() {
        val itemCount = adapter.getItemCount()
        if (itemCount == 0) return
        val realPosition = if (enableInfiniteLoop) selectedPosition % adapter.getRealCount() else selectedPosition
        val item = adapter.getItemAt(realPosition)
        onItemSelectedListener?.onItemSelected(item, realPosition)
    }


    /**
     * 滚动到指定 Item
     */
    fun scrollToItem(position: Int, smooth: Boolean = true) {
        val itemCount = adapter.provider?.getCount() ?: 0
        if (itemCount == 0) return

        // Wraps any integer into range, including negatives. Example: -1 with 5 items gives ((-1 %
        // 5) + 5) % 5 = 4. In infinite mode that becomes 2500 + 4 = 2504, regardless of where the
        // carousel currently is.
        val normalizedPos = ((position % itemCount) + itemCount) % itemCount
        val targetPosition = if (enableInfiniteLoop && itemCount > 0) {
            // In infinite mode, use the virtual position in the middle range
            val virtualCenter = VIRTUAL_ITEM_COUNT / 2 * itemCount
            virtualCenter + normalizedPos
        } else {
            normalizedPos
        }

        if (smooth) {
            layoutManager.smoothScrollToPosition(recyclerView, null, targetPosition)
        } else {
            layoutManager.scrollToPosition(targetPosition)
        }
    }


    /**
     * VIRTUAL_ITEM_COUNT / 2 * count is a multiple of count: with 5 items it is 2500, and 2500 % 5
     * = 0. The carousel therefore starts on real item 0 with about 500 copies of the list
     * available on each side.
     */
    private fun centerOnFirstItem(provider: CarouselDataProvider) {
        val itemCount = provider.getCount()
        val virtualCenter = VIRTUAL_ITEM_COUNT / 2 * itemCount
        layoutManager.scrollToPosition(virtualCenter)
        selectedPosition = virtualCenter % itemCount
        notifySelectedListener()
    }

    /**
     * Exposes either the provider's real count or a virtual count, and translates adapter
     * positions back to real indices for binding and lookups.
     */
    private inner class CarouselAdapter : RecyclerView.Adapter<CarouselViewHolder>() {
        var provider: CarouselDataProvider? = null
            private set
        private var infiniteLoop: Boolean = false

        fun setProvider(provider: CarouselDataProvider?, infiniteLoop: Boolean = false) {
            this.provider = provider
            this.infiniteLoop = infiniteLoop
            notifyDataSetChanged()
        }

        /**
         * Example: 5 real items in loop mode give 5000 positions; an empty or missing provider
         * gives 0 in either mode.
         */
        override fun getItemCount(): Int {
            val realCount = provider?.getCount() ?: 0
            return if (infiniteLoop && realCount > 0) {
                VIRTUAL_ITEM_COUNT * realCount
            } else {
                realCount
            }
        }

        override fun getItemViewType(position: Int): Int {
            val p = provider ?: return 0
            if (infiniteLoop && p.getCount() > 0) {
                val realPos = position % p.getCount()
            }
            return 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
            // Without a provider, an empty FrameLayout is returned so RecyclerView still gets a
            // valid holder.
            val p = provider ?: return CarouselViewHolder(FrameLayout(parent.context))
            val view = p.createView(parent, viewType)
            val holder = CarouselViewHolder(view)
            // 统一点击事件：由 ArcCarouselView 触发滚动与点击回调
            view.setOnClickListener {
                // The position is read at click time, not captured at creation, because the holder
                // is reused for other positions. NO_POSITION is skipped while the adapter has
                // pending changes.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    (recyclerView.parent as? ArcCarouselView)?.selectPosition(pos)
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
            val p = provider ?: return
            val realCount = p.getCount()
            // Example: virtual position 2503 with 5 real items binds real item 3.
            val actualPosition = if (infiniteLoop && realCount > 0) position % realCount else position
            val item = p.getItem(actualPosition)
            p.bindView(holder.itemView, item, actualPosition)
        }

        /**
         * Accepts either virtual or real indices, since a real index modulo the real count is
         * unchanged. It throws when no provider has been set.
         */
        fun getItemAt(position: Int): CarouselItem {
            val p = provider ?: throw IllegalStateException("Adapter is null")
            val realCount = p.getCount()
            val actualPosition = if (infiniteLoop && realCount > 0) position % realCount else position
            return p.getItem(actualPosition)
        }

        fun getRealCount(): Int {
            return provider?.getCount() ?: 0
        }
    }

    /**
     * 请在 ArcCarouselView 外部自行实现数据到视图的绑定逻辑（createView/bindView）。
     * ArcCarouselView 只暴露 `setAdapter(provider)` 接口来设置数据提供者。
     */

    private class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Positions children by angle on a circle. The horizontal gap between neighbouring item
     * centres equals itemWidth plus a fixed dp spacing, and the vertical position follows the arc.
     */
    private inner class CarouselLayoutManager : RecyclerView.LayoutManager() {
        private var radius: Float = 0f
        private var centerY: Float = 0f
        private var itemWidth: Int = 0
        private var itemHeight: Int = 0

        /**
         * Measured in items, not pixels: 2.5 means halfway between positions 2 and 3. Only this
         * class writes it; the outer view reads it to snap and to sync the selection.
         */
        var scrollOffset: Float = 0f
            private set
        private var sideScale: Float = 0.7f
        private var centerScale: Float = 1.0f
        private var sideAlpha: Float = 0.6f
        private var centerAlpha: Float = 1.0f
        private var scrollAnimator: ValueAnimator? = null

        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }

        override fun canScrollHorizontally(): Boolean = true

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // The radius stays 0 until setArcGeometry runs, so views are just scrapped until the
            // first size pass.
            if (itemCount == 0 || radius <= 0) {
                detachAndScrapAttachedViews(recycler)
                return
            }
            layoutItems(recycler, state)
        }

        private fun layoutItems(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // Each pass scraps every child and lays out the visible window again, so drags and
            // animation frames all go through a full re-layout.
            detachAndScrapAttachedViews(recycler)

            val parentWidth = width.toFloat()
            val parentCenterX = parentWidth / 2f

            // 计算指定间距 px
            val desiredSpacingPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -25f,
                recyclerView.context.resources.displayMetrics
            )

            // Chooses the angle step so that radius * sin(step) equals itemWidth plus the spacing.
            // The spacing is -25dp, so neighbours overlap. Example at density 2: (300 - 50) / 765
            // gives about 0.333 rad (about 19.1 degrees), so a neighbour's centre sits 250 px to
            // the side. The clamp keeps asin defined when items are wider than the radius.
            val radians = asin(((itemWidth + desiredSpacingPx) / radius).coerceIn(-1f, 1f))
            val itemAngleDegree = radians * 180f / PI.toFloat()

            // 绘制位置：中央 index 为 0 度，其余依次 ±angle
            val centerIndex = scrollOffset.coerceIn(0f, (itemCount - 1).toFloat()).toInt()
            // At most nine children are placed: the truncated centre index plus four on each side,
            // trimmed at both ends of the adapter range.
            val half = 4
            val start = (centerIndex - half).coerceAtLeast(0)
            val end = (centerIndex + half).coerceAtMost(itemCount - 1)
            for (i in start..end) {
                val view = recycler.getViewForPosition(i)
                addView(view)
                measureChildWithMargins(view, 0, 0)

                // 相对于当前中心 index 的偏移角度
                val indexOffset = i - scrollOffset
                // The fractional offset makes items slide smoothly. Example: with scrollOffset
                // 2.5, item 2 sits at -0.5 steps and item 3 at +0.5 steps.
                val angleDegree = indexOffset * itemAngleDegree
                val angleRadian = toRadians(angleDegree)

                // 根据弧度计算左右坐标：中间 item 在上方
                val itemCenterX = parentCenterX + radius * sin(angleRadian)
                // At angle 0 this gives centerY - radius, the top of the circle; larger angles
                // move the item down the arc. With the numbers above, a neighbour's centre lands
                // at about 955 - 723 = 232.
                val itemCenterY = centerY - radius * cos(abs(angleRadian))

                val left = (itemCenterX - itemWidth / 2f).toInt()
                val top = (itemCenterY - itemHeight / 2f).toInt()

                layoutDecorated(view, left, top, left + itemWidth, top + itemHeight)

                // 所有子项统一：缩放为 1，透明度为 1
                view.scaleX = 1f
                view.scaleY = 1f
                view.alpha = 1f
                view.elevation = 0f
            }
        }

        /**
         * Called from onSizeChanged and setArcGeometry; requestLayout makes onLayoutChildren place
         * the children with the new values.
         */
        fun setArcGeometry(radius: Float, centerY: Float, itemWidth: Int, itemHeight: Int) {
            this.radius = radius
            this.centerY = centerY
            this.itemWidth = itemWidth
            this.itemHeight = itemHeight
            requestLayout()
        }

        fun setItemScaleAlpha(sideScale: Float, centerScale: Float, sideAlpha: Float, centerAlpha: Float) {
            this.sideScale = sideScale
            this.centerScale = centerScale
            this.sideAlpha = sideAlpha
            this.centerAlpha = centerAlpha
            requestLayout()
        }

        override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            // Consumes nothing until views exist and geometry is set, so early drags are ignored.
            if (childCount == 0 || radius <= 0 || itemWidth == 0) return 0
            // A user drag cancels any running programmatic animation so the two do not fight over
            // scrollOffset.
            scrollAnimator?.cancel()

            // Converts pixels to items. Example: dx = 150 with itemWidth 300 adds 0.5.
            scrollOffset += dx.toFloat() / itemWidth

            // Handle infinite scrolling boundaries
            if (enableInfiniteLoop && itemCount > 0) {
                val realCount = adapter.getRealCount()
                if (realCount > 0) {
                    val virtualCenter = VIRTUAL_ITEM_COUNT / 2f * realCount

                    // Reset position when near boundaries to create infinite effect
                    if (scrollOffset < realCount) {
                        // Near start, jump to equivalent position in middle range
                        val equivalentPos = ((scrollOffset.toInt() % realCount) + realCount) % realCount
                        // Within one copy of the list of either end, the offset jumps back to the
                        // same real index near the middle. The fractional part is dropped.
                        // Example: with 5 items, 3.7 becomes 2500 + 3 = 2503.
                        scrollOffset = virtualCenter + equivalentPos
                    } else if (scrollOffset > itemCount - realCount) {
                        // Near end, jump to equivalent position in middle range
                        val equivalentPos = ((scrollOffset.toInt() % realCount) + realCount) % realCount
                        scrollOffset = virtualCenter + equivalentPos
                    }
                }
            } else {
                scrollOffset = scrollOffset.coerceIn(0f, (itemCount - 1).toFloat())
            }

            layoutItems(recycler, state)
            // Reports all of dx as consumed in both modes.
            return dx
        }

        override fun scrollToPosition(position: Int) {
            // Out-of-range positions are ignored; the jump is drawn by the next layout pass.
            if (position in 0 until itemCount) {
                scrollOffset = position.toFloat()
                requestLayout()
            }
        }

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State?,
            position: Int
        ) {
            if (position in 0 until itemCount) {
                // The animation writes scrollOffset directly rather than going through
                // scrollHorizontallyBy, so the infinite-loop wrap is not applied while it runs.
                val targetOffset = position.toFloat().coerceIn(0f, (itemCount - 1).toFloat())
                val distance = targetOffset - scrollOffset
                scrollAnimator?.cancel()

                if (abs(distance) < 0.1f) {
                    scrollOffset = targetOffset
                    requestLayout()
                    return
                }

                // The duration is 200 ms per item, clamped to between 200 and 500 ms. Example: a
                // distance of 0.4 gives 200, 2 gives 400, and 10 gives 500.
                val duration = (abs(distance) * 200).toLong().coerceIn(200L, 500L)

                val animator = ValueAnimator.ofFloat(scrollOffset, targetOffset)
                scrollAnimator = animator
                animator.duration = duration
                animator.addUpdateListener {
                    scrollOffset = it.animatedValue as Float
                    requestLayout()
                }
                animator.start()
            }
        }

        /**
         * Truncates rather than rounds, so 2.9 reports position 2.
         */
        fun getCurrentPosition(): Int {
            return scrollOffset.toInt().coerceIn(0, itemCount - 1)
        }
    }

    /**
     * Shared with the layout manager to turn its degree-based angles back into radians for sin and
     * cos.
     */
    private fun toRadians(degrees: Float): Float {
        return degrees * PI.toFloat() / 180f
    }

    private fun snapToNearestItem() {
        val itemCount = adapter.getItemCount()
        if (itemCount == 0) return

        val currentOffset = layoutManager.scrollOffset
        val lastPosition = itemCount - 1
        // Example: offset 2503.4 rounds to 2503 with fraction 0.4, while 2503.6 rounds to 2504
        // with fraction -0.4. The fraction therefore stays within -0.5 and 0.5.
        var targetPosition = currentOffset.roundToInt().coerceIn(0, lastPosition)
        val fraction = currentOffset - targetPosition

        // Offsets within 0.01 of an integer are treated as already aligned and only resync the
        // selection.
        if (abs(fraction) > 0.01f) {
            // 仅当偏移超过 0.5 才前进一位
            if (fraction > 0.5f) {
                targetPosition = (targetPosition + 1).coerceAtMost(lastPosition)
            }

            val displayIndex = if (enableInfiniteLoop) {
                targetPosition % itemCount
            } else {
                targetPosition
            }
            // 停稳时调用一次 onSelect
            if (this.selectedPosition != displayIndex) {
                // One notification is skipped when suppressSelectionNotify is set, and the flag is
                // cleared after any change of selection.
                this.selectedPosition = displayIndex
                if (!suppressSelectionNotify) {
                    notifySelectedListener()
                }
                suppressSelectionNotify = false
            }

            // 平滑到目标位置
            layoutManager.smoothScrollToPosition(recyclerView, null, targetPosition)
        } else {
            // 已接近整数，确保选中项准确
            syncSelectedIndex()
        }
    }

    private fun syncSelectedIndex() {
        val itemCount = adapter.getItemCount()
        if (itemCount == 0) return
        // 取最接近的整数位置
        var actualPosition = layoutManager.scrollOffset.roundToInt().coerceIn(0, itemCount - 1)
        if (enableInfiniteLoop) {
            actualPosition %= itemCount
        }
        if (selectedPosition != actualPosition) {
            selectedPosition = actualPosition
            if (!suppressSelectionNotify) {
                notifySelectedListener()
            }
            suppressSelectionNotify = false
        }
    }

}
