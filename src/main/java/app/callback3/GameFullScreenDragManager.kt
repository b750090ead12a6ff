/*
 * Lets the user drag a view within the area covered by a container in full screen, and switches
 * which of two child layouts it shows. The touch listener set in init sends each event to onTouch.
 * ACTION_DOWN records the start point and refreshes the bounds, ACTION_MOVE moves the view once
 * the finger passes the slop, and a short release without a drag counts as a tap. updateBounds
 * recomputes minX..maxY before they are used, and currentX and currentY hold the last applied
 * position. The first centering at the top is posted until the view and its parent have widths.
 */
package app.callback3

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

/**
 * 全屏状态下可拖动的合并容器管理器
 */
class GameFullScreenDragManager(
    private val containerView: ViewGroup, // 限定拖动范围的容器
    private val mergedContainer: View, // 实际拖动目标
    private val roomInfoLayout: View, // 房间信息布局
    private val roomToolLayout: View, // 房间工具布局
    private val listener: TaskCallback? = null,
) {
    /**
     * Raw screen coordinates of the ACTION_DOWN point; every move offset is measured from here,
     * not from the previous event.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Set once movement passes touchSlop and cleared only on the next ACTION_DOWN, so the release
     * branch uses it to tell a drag from a tap.
     */
    private var dragging = false
    /**
     * View position at ACTION_DOWN, truncated to whole pixels; the new position is this plus the
     * total finger offset.
     */
    private var startX = 0
    private var startY = 0
    // 容器边界相关
    private var minX = 0
    private var minY = 0
    /**
     * maxX and maxY are the container's far edges, so the view's left edge may reach at most maxX
     * - viewWidth.
     */
    private var maxX = 0
    private var maxY = 0
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Raw pixels the finger must travel before a drag starts; not scaled by density.
     */
    private val touchSlop = 8

    // 跟踪当前位置
    private var currentX = 0
    private var currentY = 0
    /**
     * Guards postCenter so the first centering runs at most once.
     */
    private var positioned = false

    init {
        setupTouchListener()
        // 首次居中（延后到下一帧以便获取宽度）
        postCenter()
    }

    /**
     * 只更新容器边界信息
     */
    fun updateBounds() {
        val containerLocation = IntArray(2)
        // Bounds are in the coordinates of the dragged view's parent.
        containerView.getLocationInWindow(containerLocation)
        val parentLocation = IntArray(2)
        (mergedContainer.parent as? View)?.getLocationInWindow(parentLocation)
        // Container offset from the parent in window coordinates; e.g. a container at window x 100
        // and a parent at x 40 give minX 60.
        minX = containerLocation[0] - parentLocation[0]
        minY = containerLocation[1] - parentLocation[1]
        maxX = minX + containerView.width
        maxY = minY + containerView.height
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        mergedContainer.setOnTouchListener { v, event -> onTouch(v, event) }
        mergedContainer.isClickable = true
    }

    fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX; downRawY = event.rawY; dragging = false
                startX = v.x.toInt(); startY = v.y.toInt()
                // Bounds are refreshed on every press, so a container that moved or resized since
                // the last drag is respected.
                updateBounds()
                viewWidth = v.width
                viewHeight = v.height
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                lastRawX = event.rawX; lastRawY = event.rawY
                val dx = lastRawX - downRawX; val dy = lastRawY - downRawY
                // Distance from the press point; e.g. dx 6 and dy 6 give about 8.49, which exceeds
                // the slop of 8 and starts a drag.
                val dist = Math.sqrt((dx * dx + dy * dy).toDouble())
                if (!dragging && dist > touchSlop) {
                    // Stops ancestors from intercepting the rest of the gesture once it is a drag.
                    dragging = true; v.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // 计算新位置
                    val rawNewX = startX + dx.toInt()
                    val rawNewY = startY + dy.toInt()
                    val finalX = clampCoordinate(rawNewX, true)
                    val finalY = clampCoordinate(rawNewY, false)
                    // 记录当前位置
                    currentX = finalX
                    currentY = finalY
                    moveTo(finalX, finalY)
                    return true
                }
                // Moves below the slop are not consumed.
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
                // A release without a drag, within 10 raw pixels on each axis, counts as a tap;
                // ACTION_CANCEL takes the same path.
                if (Math.abs(event.rawX - downRawX) < 10 && Math.abs(event.rawY - downRawY) < 10) {
                    notifyTap(); return true
                }
                return false
            }
        }
        return false
    }

    /**
     * Recomputes the bounds, then moves the view back to the top center if its bottom lies below
     * 50 dp above the container's bottom edge; at density 2 that limit is maxY - 100.
     */
    fun clampOrCenter() {
        updateBounds()
        val visible = 50
        val density = containerView.context.resources.displayMetrics.density
        val visiblePx = (visible * density).toInt()
        val bottomLimit = maxY - visiblePx
        if (currentY + mergedContainer.height > bottomLimit) {
            snapToCenterX()
        }
    }

    private fun clampCoordinate(value: Int, isHorizontal: Boolean): Int {
        if (isHorizontal) {
            // Keeps the left edge between minX and maxX - viewWidth; e.g. minX 0, maxX 300, width
            // 100 and value 250 give 200, and a view wider than the container ends at minX.
            return max(minX, min(maxX - viewWidth, value))
        } else {
            var v = max(minY, min(maxY - viewHeight, value))
            return v
        }
    }

    /**
     * Centers in the parent's width at y 0; unlike centerHorizontally, it does not wait for
     * measured widths.
     */
    private fun snapToCenterX() {
        val parent = mergedContainer.parent as? ViewGroup ?: return
        val w = mergedContainer.width
        val expectedX = (parent.width - w) / 2
        val expectedY = 0
        // 记录当前位置
        currentX = expectedX
        currentY = expectedY
        moveTo(expectedX, expectedY)
    }

    private fun centerHorizontally() {
        val parent = mergedContainer.parent as? ViewGroup ?: return
        val w = mergedContainer.width
        // Before layout either width is 0, so the method re-posts itself until both are measured.
        if (w == 0 || parent.width == 0) {
            mergedContainer.post { centerHorizontally() }; return
        }
        val x = (parent.width - w) / 2
        val y = 0
        currentX = x
        currentY = y
        moveTo(x, y)
    }

    fun switchLayout(showRoomTool: Boolean) {
        mergedContainer.visibility = View.VISIBLE
        roomInfoLayout.visibility = if (showRoomTool) View.GONE else View.VISIBLE
        roomToolLayout.visibility = if (showRoomTool) View.VISIBLE else View.GONE
        // Only showing the tool layout triggers the position check.
        if (showRoomTool) clampOrCenter()
    }

    private fun moveTo(x: Int, y: Int) {
        mergedContainer.x = x.toFloat(); mergedContainer.y = y.toFloat()
        // Keeps the recorded position in step, so clampOrCenter reads the latest y.
        currentX = x; currentY = y
    }

    private fun notifyTap() {
        // Taps are reported only while the tool layout is visible.
        if (listener != null && roomToolLayout.visibility == View.VISIBLE) listener.onFinished()
    }

    private fun postCenter() {
        mergedContainer.post { if (!positioned) { centerHorizontally(); positioned = true } }
    }
}
