/*
 * Moves itself vertically inside its parent by setting x and y, and keeps snapping x to the
 * parent's right edge. A gesture is tracked with raw screen coordinates in both
 * onInterceptTouchEvent and onTouchEvent. The intercept step takes the gesture from children once
 * the finger has travelled more than touchSlop pixels vertically. onTouchEvent then applies each
 * move's delta, clamped to the parent's height.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

/**
 * 可拖动容器
 * 支持：
 *  - 竖向拖动（x 固定贴父布局右边界）
 *  - 上下边界限制（不能被拖出父布局）
 *  - 通过 draggable 开关控制是否启用拖动
 *  - 通过 onDragListener 将每次移动的位移回传给上层
 */
class DraggableContainerViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 控制是否允许拖动 */
    var draggable: Boolean = true
        set(value) {
            field = value
            // 关闭拖动时，结束当前拖动状态
            if (!value) {
                isDragging = false
            }
        }

    fun isDraggable(): Boolean = draggable

    /**
     * 拖动过程中回传本次移动的位移
     * 参数：(dx, dy) 像素，dx 恒为 0
     */
    var onDragListener: ((dx: Float, dy: Float) -> Unit)? = null

    private var lastRawX = 0f
    private var lastRawY = 0f
    private var isDragging = false
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * A fixed pixel distance, measured from the down point rather than from the previous event.
     */
    private val touchSlop: Float = 10f

    /** 移动到具体坐标（仍做边界限制，y 自由，x 固定为最右侧贴边） */
    fun moveTo(newX: Float, newY: Float) {
        val parentView = parent as? ViewGroup ?: return
        val maxX = (parentView.width - width).toFloat().let { if (it < 0f) 0f else it }
        val maxY = (parentView.height - height).toFloat().let { if (it < 0f) 0f else it }
        x = maxX
        y = min(max(newY, 0f), maxY)
    }

    /** 获取当前位置（像素） */
    fun getPosition() = Pair(x, y)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!draggable) return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            // Asks the parent not to intercept from the start, so this view can still decide to
            // drag.
            MotionEvent.ACTION_DOWN -> {
                lastRawX = ev.rawX
                lastRawY = ev.rawY
                downRawX = ev.rawX
                downRawY = ev.rawY
                isDragging = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = kotlin.math.abs(ev.rawY - downRawY)
                // Returning true steals the rest of the gesture from the child that got the down
                // event; only vertical distance counts, so horizontal swipes stay with the
                // children.
                if (dy > touchSlop) {
                    isDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A tap or a short movement returns false, leaving the up or cancel to the
                // children.
                val isVertical = kotlin.math.abs(ev.rawY - downRawY) > touchSlop

                if (!isVertical) {
                    // 不是竖向滑动，交给子 View 处理
                    isDragging = false
                    return false
                } else {
                    isDragging = false
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                isDragging = false
                parent?.requestDisallowInterceptTouchEvent(true)
                // Reached when no child consumed the down; returning true keeps the following
                // moves coming to this view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downRawY

                val moveDistY = kotlin.math.abs(dy)

                // 没进入拖动状态时，用 Y 方向的位移触发拖动
                if (!isDragging && moveDistY > touchSlop) {
                    isDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                if (isDragging) {
                    // Raw coordinates are used because the view itself moves, which would shift
                    // view-local positions. lastRawY is only updated while dragging, so the first
                    // step includes the slop distance: down at 500 and a move to 512 give deltaY
                    // 12.
                    val deltaY = event.rawY - lastRawY

                    val parentView = parent as? ViewGroup ?: return true

                    // X：始终固定在父布局最右侧
                    val maxX = (parentView.width - width).toFloat().let { if (it < 0f) 0f else it }
                    val newX = maxX  // 固定点

                    // Y：正常跟手拖动 + 上下边界限制
                    val maxYMove = (parentView.height - height).toFloat().let { if (it < 0f) 0f else it }
                    // Example: parent height 1000, view height 200, y 790, deltaY 30 gives y
                    // clamped to 800.
                    val newY = min(max(y + deltaY, 0f), maxYMove)

                    x = newX
                    y = newY

                    // The listener gets the finger's delta, not the clamped movement, so at an
                    // edge it still reports motion while y stays put.
                    onDragListener?.invoke(0f, deltaY)
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    return true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Consumes the end of every gesture while draggable and snaps x back to the right
                // edge.
                isDragging = false
                val parentView = parent as? ViewGroup
                if (parentView != null) {
                    val maxX = (parentView.width - width).toFloat().let { if (it < 0f) 0f else it }
                    x = maxX
                }
                return true
            }
        }

        return super.onTouchEvent(event)
    }
}
