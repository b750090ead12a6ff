/*
 * Keeps floating child views of one parent ViewGroup from covering each other by shifting them to
 * nearby free spots. Layout changes of fixed views, children added to watched fixed groups and
 * size changes of watched views each post a resolve pass. resolveCollisions builds candidate
 * positions beside each obstacle, ranks them by overlap area and then by distance, and moves the
 * view through a per-id handler or by shifting x and y. Collision and movable sets are rebuilt
 * from ids on every read, together with views passed to registerView. Listeners added by the
 * attach methods are removed by detach, which also clears registrations and the size cache.
 */
package lantaren.helper

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes

class FloatingOverlapHelper(
    private val parent: ViewGroup,
    @param:IdRes private val collisionViewIds: List<Int>,
    @param:IdRes private val movableViewIds: List<Int>,
    @param:IdRes private val fixedViewIds: List<Int>,
    private val gap: Float,
    @param:IdRes private val hierarchyWatchViewIds: List<Int> = emptyList(),
    @param:IdRes private val sizeWatchViewIds: List<Int> = emptyList(),
    @param:IdRes private val preferVerticalViewIds: List<Int> = emptyList(),
    private val boundsInsets: Map<Int, BoundsInset> = emptyMap(),
    private val moveHandlers: Map<Int, (View, Float, Float) -> Unit> = emptyMap(),
    private val onCorrected: Map<Int, (View) -> Unit> = emptyMap(),
) {

    /**
     * Narrows the vertical range in which a view's top edge may be placed; it is looked up by view
     * id in boundsInsets.
     */
    data class BoundsInset(val topPx: Int = 0, val bottomPx: Int = 0)

    /**
     * Keyed by fixed view id so that detach can remove exactly the listener it added.
     */
    private val layoutListeners = mutableMapOf<Int, View.OnLayoutChangeListener>()
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Last seen width and height for each size-watched id; the first check records a change
     * because no earlier entry exists.
     */
    private val sizeCache = mutableMapOf<Int, Pair<Int, Int>>()
    private val registeredViews = mutableSetOf<View>()
    private val verticalViews = mutableSetOf<View>()

    /**
     * Ids are looked up again on each read, so only views currently under parent count; registered
     * views are added and duplicates dropped.
     */
    private val collisionViews: List<View>
        get() = collisionViewIds
            .mapNotNull { parent.findViewById<View?>(it) }
            .plus(registeredViews)
            .distinct()

    /**
     * A view registered with vertical = true joins this set, but in resolveNeighbours the
     * preferVertical choice still comes from preferVerticalViewIds.
     */
    private val movableViews: List<View>
        get() = movableViewIds
            .mapNotNull { parent.findViewById<View?>(it) }
            .plus(verticalViews)
            .distinct()

    fun registerView(view: View, vertical: Boolean = false) {
        registeredViews.add(view)
        if (vertical) {
            verticalViews.add(view)
        }
    }

    fun unregisterView(view: View) {
        registeredViews.remove(view)
        verticalViews.remove(view)
    }

    fun attachListeners() {
        fixedViewIds.mapNotNull { parent.findViewById<View?>(it) }.forEach { fixed ->
            val listener = View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
                onLayoutChanged(v, l, t, r, b, ol, ot, or, ob)
            }
            fixed.addOnLayoutChangeListener(listener)
            layoutListeners[fixed.id] = listener

            // An added child triggers a posted pass so that neighbours are checked after the child
            // has been laid out.
            if (fixed.id in hierarchyWatchViewIds && fixed is ViewGroup) {
                fixed.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        parent.post { resolveNeighbours(parent) }
                    }

                    override fun onChildViewRemoved(parent: View, child: View) = Unit
                })
            }
        }
    }

    fun attachGlobalLayoutListener() {
        // Repeated calls add nothing, and no listener is added when there are no sizes to watch.
        if (globalLayoutListener != null || sizeWatchViewIds.isEmpty()) return
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkSizeChanges() }
        parent.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun detach() {
        fixedViewIds.mapNotNull { parent.findViewById<View?>(it) }.forEach { fixed ->
            layoutListeners.remove(fixed.id)?.let { fixed.removeOnLayoutChangeListener(it) }
            if (fixed.id in hierarchyWatchViewIds && fixed is ViewGroup) {
                fixed.setOnHierarchyChangeListener(null)
            }
        }
        layoutListeners.clear()
        globalLayoutListener?.let {
            // Removing a listener from a ViewTreeObserver that is no longer alive throws, so that
            // case is skipped.
            if (parent.viewTreeObserver.isAlive) {
                parent.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
        }
        globalLayoutListener = null
        sizeCache.clear()
        registeredViews.clear()
        verticalViews.clear()
    }

    fun resolveNeighbours(view: View) {
        // Every movable view whose visual rect intersects the anchor's rect is resolved in turn.
        if (!view.isOverlappable()) return
        val anchorRect = view.getRect()
        movableViews
            .forEach {
                if (it.isOverlappable() && RectF.intersects(it.getRect(), anchorRect)) {
                    resolveCollisions(it, preferVertical = it.id in preferVerticalViewIds)
                }
            }
    }

    fun resolveCollisions(draggedView: View, preferVertical: Boolean = false) {
        // Fixed views never move.
        if (draggedView.id in fixedViewIds || !draggedView.isOverlappable()) return

        var draggedRect = draggedView.getRect()
        // One move can push the view into another obstacle, so up to one attempt per collision
        // view is made, and at least one.
        val maxAttempts = collisionViews.size.coerceAtLeast(1)
        repeat(maxAttempts) {
            val obstacles = collisionViews
                .filter { it != draggedView && it.isOverlappable() }
                .map { it.getRect() }
            if (obstacles.isEmpty() || obstacles.none { RectF.intersects(draggedRect, it) }) return

            val currentOverlap = totalOverlap(draggedRect.left to draggedRect.top, draggedRect, obstacles)
            val bestPos = findBestPosition(draggedRect, obstacles, draggedView.computeAllowedRect(draggedRect), preferVertical)
            val bestOverlap = totalOverlap(bestPos, draggedRect, obstacles)

            val dx = bestPos.first - draggedRect.left
            val dy = bestPos.second - draggedRect.top
            if (dx == 0f && dy == 0f) return
            // A move that does not lower the overlap is refused, which stops the view from
            // bouncing between equally bad spots. For example, a current overlap of 400 and a best
            // overlap of 400 ends the loop.
            if (bestOverlap >= currentOverlap) return

            applyMove(draggedView, dx, dy)
            onCorrected[draggedView.id]?.invoke(draggedView)

            // Read again because a move handler may place the view differently from dx and dy.
            draggedRect = draggedView.getRect()
        }
    }

    /**
     * Posted so that pending layout finishes first; an id missing from parent does nothing.
     */
    fun resolveViewById(@IdRes viewId: Int, preferVertical: Boolean = false) {
        parent.findViewById<View?>(viewId)?.let { view ->
            view.post {
                resolveDraggedViewNow(view, preferVertical)
            }
        }
    }

    fun findBestPosition(
        draggedRect: RectF,
        obstacles: List<RectF>,
        allowed: RectF,
        preferVertical: Boolean,
    ): Pair<Float, Float> {
        // For each obstacle, positions directly above and below it keep x, and positions left and
        // right of it keep y, each leaving gap. With a dragged height of 100, an obstacle top of
        // 500 and a gap of 8, the candidate y is 392.
        val candidates = buildList {
            obstacles.forEach { obstacle ->
                addCandidate(allowed, draggedRect.left, obstacle.top - draggedRect.height() - gap)
                addCandidate(allowed, draggedRect.left, obstacle.bottom + gap)
            }

            // Horizontal candidates are skipped only when vertical placement is preferred and already overlap-free.
            if (!preferVertical || isEmpty() || none { totalOverlap(it, draggedRect, obstacles) == 0f }) {
                obstacles.forEach { obstacle ->
                    addCandidate(allowed, obstacle.left - draggedRect.width() - gap, draggedRect.top)
                    addCandidate(allowed, obstacle.right + gap, draggedRect.top)
                }
            }
        }.distinct()

        // The smallest total overlap wins and ties go to the nearest spot; with no candidates the
        // current position is kept.
        return candidates.minWithOrNull(
            compareBy<Pair<Float, Float>> {
                totalOverlap(it, draggedRect, obstacles)
            }.thenBy {
                squaredDistance(it, draggedRect)
            }
        ) ?: (draggedRect.left to draggedRect.top)
    }

    private fun resolveDraggedViewNow(view: View, preferVertical: Boolean) {
        resolveCollisions(view, preferVertical)
    }

    /**
     * Clamping into bounds can leave a candidate still overlapping; scoring in findBestPosition
     * accounts for that.
     */
    private fun MutableList<Pair<Float, Float>>.addCandidate(bounds: RectF, x: Float, y: Float) {
        val cx = clamp(x, bounds.left, bounds.right)
        val cy = clamp(y, bounds.top, bounds.bottom)
        add(cx to cy)
    }

    /**
     * Returns the range of allowed top-left positions. For a parent 1000 tall, a bottom inset of
     * 100 and a view 200 tall, the highest allowed top is 700; both limits are floored so the rect
     * is never inverted.
     */
    private fun computeAllowedRect(view: View, draggedRect: RectF): RectF {
        val ins = boundsInsets[view.id] ?: BoundsInset()
        val top = ins.topPx.toFloat()
        val bottom = (parent.height - ins.bottomPx).toFloat()
        val right = (parent.width - draggedRect.width()).let { if (it < 0f) 0f else it }
        val bottomAdj = (bottom - draggedRect.height()).let { if (it < top) top else it }
        return RectF(0f, top, right, bottomAdj)
    }

    /**
     * When a handler exists it does the whole move; otherwise the view is shifted directly.
     */
    private fun applyMove(view: View, dx: Float, dy: Float) {
        moveHandlers[view.id]?.invoke(view, dx, dy)
            ?: run {
                view.x += dx
                view.y += dy
            }
    }

    @JvmName("computeViewAllowedRect")
    private fun View.computeAllowedRect(draggedRect: RectF): RectF = computeAllowedRect(this, draggedRect)

    /**
     * Sums the intersection area with each obstacle at the candidate position, so an area covered
     * by two obstacles counts twice.
     */
    private fun totalOverlap(candidate: Pair<Float, Float>, draggedRect: RectF, obstacles: List<RectF>): Float {
        val r = RectF(
            candidate.first,
            candidate.second,
            candidate.first + draggedRect.width(),
            candidate.second + draggedRect.height(),
        )
        return obstacles.fold(0f) { acc, obstacle ->
            val w = (minOf(r.right, obstacle.right) - maxOf(r.left, obstacle.left)).coerceAtLeast(0f)
            val h = (minOf(r.bottom, obstacle.bottom) - maxOf(r.top, obstacle.top)).coerceAtLeast(0f)
            acc + (w * h)
        }
    }

    private fun squaredDistance(candidate: Pair<Float, Float>, draggedRect: RectF): Float {
        val dx = candidate.first - draggedRect.left
        val dy = candidate.second - draggedRect.top
        return dx * dx + dy * dy
    }

    // Visual bounds in the parent, with scaling around the pivot applied.
    private fun View.getRect(): RectF {
        // With x 0, pivotX 50, width 100 and scaleX 0.5, the visual left is 25 and the right is
        // 75.
        val scaledLeft = x + pivotX * (1f - scaleX)
        val scaledTop = y + pivotY * (1f - scaleY)
        return RectF(scaledLeft, scaledTop, scaledLeft + width * scaleX, scaledTop + height * scaleY)
    }

    /**
     * Only direct children of parent that are shown and have a non-zero size take part.
     */
    private fun View.isOverlappable(): Boolean = parent === this@FloatingOverlapHelper.parent && isShown && width > 0 && height > 0

    private fun onLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unchanged bounds are ignored; otherwise the pass is posted so it runs after the current
        // layout.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return
        v.post { resolveNeighbours(v) }
    }

    /**
     * A view missing from parent loses its cache entry, so its reappearance counts as a change.
     */
    private fun checkSizeChanges() {
        sizeWatchViewIds.forEach { id ->
            val view = parent.findViewById<View?>(id)
            if (view == null) {
                sizeCache.remove(id)
                return@forEach
            }
            val size = view.width to view.height
            val prev = sizeCache.put(id, size)
            if (prev != size && view.isOverlappable()) {
                view.post {
                    resolvePreferVertical(view)
                }
            }
        }
    }

    private fun resolvePreferVertical(view: View) {
        resolveCollisions(view, view.id in preferVerticalViewIds)
    }

    private fun clamp(value: Float, minVal: Float, maxVal: Float): Float = when {
        // coerceIn throws when its maximum is below its minimum, so an empty or inverted range
        // yields minVal.
        maxVal <= minVal -> minVal
        else -> value.coerceIn(minVal, maxVal)
    }
}
