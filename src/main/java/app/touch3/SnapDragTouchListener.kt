/*
 * Drags a view by translation along the axes chosen by snapMode and clamps it inside the parent,
 * or inside the screen when the parent has no size yet. ACTION_DOWN captures the start position
 * and sizes, and ACTION_MOVE applies the clamped finger offset. ACTION_UP or ACTION_CANCEL
 * releases the parent's interception. When touchSlop is set, moves after the finger passes it are
 * ignored until the next down. A lift within 10 pixels of the down point becomes performClick;
 * otherwise onDragEnd runs if the finger ever moved more than 10 pixels.
 */
package app.touch3

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class SnapDragTouchListener(val onDragEnd: (() -> Unit)? = null) : View.OnTouchListener {
    private var downRawX = 0F

    /**
     * 按下时的手指坐标 Y
     */
    private var downRawY = 0F

    /**
     * 当前手指的坐标 X
     */
    private var currentRawX = 0F

    /**
     * 当前手指的坐标 Y
     */
    private var currentRawY = 0F

    /**
     * ACTION_DOWN 时的 translationX
     */
    private var startTranslationX = 0F

    /**
     * ACTION_DOWN 时的 translationY
     */
    private var startTranslationY = 0F

    /**
     * 是否已超出滑动阈值
     */
    private var moveExceeded = false

    /**
     * 是否发生过拖动
     */
    private var dragged = false

    /**
     * 父控件的 width
     */
    private var parentWidth = 0

    /**
     * 父控件的 height
     */
    private var parentHeight = 0

    /**
     * ACTION_DOWN 时的 left
     */
    private var startLeft: Int = 0

    /**
     * ACTION_DOWN 时的 top
     */
    private var startTop: Int = 0

    /**
     * 控件的 width
     */
    private var viewWidth = 0

    /**
     * 控件的 height
     */
    private var viewHeight = 0

    /**
     * 拖动的模式 默认水平、垂直
     */
    var snapMode = MODE_BOTH

    /**
     * 滑动的阈值 默认 -1 代表不做处理
     */
    var touchSlop = -1

    /**
     * 是否在区域内
     */
    private fun isWithinTouchSlop(): Boolean {
        if (-1 == touchSlop) return true
        return when (snapMode) {
            MODE_HORIZONTAL -> {
                touchSlop > abs(currentRawX - downRawX)
            }

            MODE_VERTICAL -> {
                touchSlop > abs(currentRawY - downRawY)
            }

            else -> {
                // With touchSlop 50 and an offset of 30 by 40 the distance is exactly 50, and 50 >
                // 50 is false, so the finger counts as outside. A snapMode outside the three
                // constants also lands here.
                touchSlop > sqrt((currentRawX - downRawX).pow(2) + (currentRawY - downRawY).pow(2))
            }
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning false hands the event to the view's own touch handling instead of this
        // listener.
        if (view.parent == null) return false
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startTranslationX = view.translationX
                startTranslationY = view.translationY
                moveExceeded = false
                dragged = false

                val parent = view.parent as? ViewGroup
                // 如果获取不到父控件或尺寸无效，尝试使用屏幕尺寸
                if (parent != null && parent.width > 0 && parent.height > 0) {
                    parentWidth = parent.width
                    parentHeight = parent.height
                } else {
                    // 使用屏幕尺寸作为后备方案
                    val context = view.context ?: return false
                    val displayMetrics = context.resources?.displayMetrics ?: return false
                    parentWidth = displayMetrics.widthPixels
                    parentHeight = displayMetrics.heightPixels
                }
                startLeft = view.left
                startTop = view.top
                viewWidth = view.width
                viewHeight = view.height
                // Returning false here skips disallowing interception and leaves the gesture to
                // the view's own handling.
                if (viewWidth <= 0 || viewHeight <= 0) return false
                //请求父控件不拦截此次事件
                view.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 已超出阈值或父容器尺寸无效，不处理
                if (moveExceeded || parentWidth <= 0 || parentHeight <= 0) return false

                currentRawX = event.rawX
                currentRawY = event.rawY
                // 是否拖动的标志
                if (!dragged) {
                    val deltaX = abs(currentRawX - downRawX)
                    val deltaY = abs(currentRawY - downRawY)
                    // This fixed 10 pixel threshold only decides whether onDragEnd fires and does
                    // not depend on touchSlop.
                    val threshold = 10f // 拖动判定阈值
                    if (deltaX > threshold || deltaY > threshold) {
                        dragged = true
                    }
                }

                // Offsets come from raw screen coordinates, so they are not affected by the view
                // moving under the finger.
                var translationX = startTranslationX + currentRawX - downRawX
                var translationY = startTranslationY + currentRawY - downRawY

                // 预测移动过后的新坐标
                val left = startLeft + translationX
                val top = startTop + translationY
                val right = left + viewWidth
                val bottom = top + viewHeight

                // A snapMode other than the three constants matches no branch, so the view does
                // not move.
                when (snapMode) {
                    // Example: startLeft 800, viewWidth 200, parentWidth 1080 and a proposed
                    // translation of 150 give right 1150, so translationX becomes 1080 - 800 - 200
                    // = 80 and the right edge rests at 1080. A left below 0 pins the left edge at
                    // 0.
                    MODE_HORIZONTAL -> {
                        // 水平方向不能超出父控件范围
                        if (left < 0) {
                            translationX = -startLeft.toFloat()
                        } else if (right > parentWidth) {
                            translationX = (parentWidth - startLeft - viewWidth).toFloat()
                        }
                        view.translationX = translationX
                    }

                    // Only translationY is written, so horizontal finger movement is ignored.
                    MODE_VERTICAL -> {
                        // 垂直方向不能超出父控件范围
                        if (top < 0) {
                            translationY = -startTop.toFloat()
                        } else if (bottom > parentHeight) {
                            translationY = (parentHeight - startTop - viewHeight).toFloat()
                        }
                        view.translationY = translationY
                    }

                    // The axes are clamped independently, so the view can slide along an edge
                    // while pinned against it.
                    MODE_BOTH -> {
                        // 水平方向不能超出父控件范围
                        if (left < 0) {
                            translationX = -startLeft.toFloat()
                        } else if (right > parentWidth) {
                            translationX = (parentWidth - startLeft - viewWidth).toFloat()
                        }

                        // 垂直方向不能超出父控件范围
                        if (top < 0) {
                            translationY = -startTop.toFloat()
                        } else if (bottom > parentHeight) {
                            translationY = (parentHeight - startTop - viewHeight).toFloat()
                        }
                        // 更新控件的位置
                        view.translationX = translationX
                        view.translationY = translationY
                    }
                }
                // The check runs after the move is applied, so the move that crosses touchSlop
                // still moves the view.
                if (!isWithinTouchSlop()) moveExceeded = true
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.parent?.requestDisallowInterceptTouchEvent(false)
                // The tap test uses a fixed 10 pixels, not touchSlop. Returning false after
                // performClick skips onDragEnd.
                if (event.action == MotionEvent.ACTION_UP && abs(event.rawX - downRawX) < 10 && abs(event.rawY - downRawY) < 10) {
                    view.performClick()
                    return false
                }
                // A cancelled gesture also triggers onDragEnd when dragged is set.
                if (dragged) {
                    onDragEnd?.invoke()
                }
            }

            else -> {

            }
        }
        // Returning true consumes the event, ACTION_DOWN included, so this listener receives the
        // rest of the gesture.
        return true
    }

    companion object {
        const val MODE_HORIZONTAL = 0

        const val MODE_VERTICAL = 1

        const val MODE_BOTH = 2
    }
}
