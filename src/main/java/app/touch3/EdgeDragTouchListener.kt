/*
 * Lets a view be dragged with the finger by changing its translation. It keeps the view inside the
 * parent less the margins, and a positive bottomLimit replaces the parent height as the lower
 * edge. ACTION_DOWN records the touch start and works out the allowed translation ranges.
 * ACTION_MOVE applies the finger offset on each axis only while that axis stays within range, and
 * ACTION_UP or ACTION_CANCEL ends the gesture. A short tap becomes performClick, and with
 * snapToEdge the view then glides to the parent's left or right edge.
 */
package app.touch3

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import cn.lannenia.peanut.util.UiUtils
import kotlin.math.abs

class EdgeDragTouchListener(
    /**
     * 移动的下限
     */
    val bottomLimit: Int,
    /**
     * 是否停靠边缘
     */
    val snapToEdge: Boolean,
    val leftMargin: Int = UiUtils.dp2px(15),
    val topMargin: Int = 0,
    val rightMargin: Int = UiUtils.dp2px(15),
    val bottomMargin: Int = UiUtils.dp2px(15)
) : View.OnTouchListener {

    //水平移动的下限
    private var minTranslationX = 0

    //水平移动的上限
    private var maxTranslationX = 0

    //垂直移动的下限
    private var minTranslationY = 0

    //垂直移动的上限
    private var maxTranslationY = 0

    //刚触摸的时候RawY
    private var downRawY = 0F

    //刚触摸的时候RawX
    private var downRawX = 0F

    //开始移动时控件距离原始位置的translationY量
    private var startTranslationY = 0F

    //开始移动时控件距离原始位置的translationX量
    private var startTranslationX = 0F

    //本次移动需要增加的translationX量
    private var deltaX = 0F

    //本次移动需要增加的translationY量
    private var deltaY = 0F

    //父容器的宽/高
    private var parentWidth = 0

    private var parentHeight = 0
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parentWidth = (v.parent as ViewGroup).measuredWidth
                parentHeight = (v.parent as ViewGroup).measuredHeight

                downRawY = event.rawY
                downRawX = event.rawX
                startTranslationY = v.translationY
                startTranslationX = v.translationX
                deltaX = 0F
                // Example: parent 1080 wide, view left 900 and right 1000, margins 40 each, gives
                // maxTranslationX = 1080 - 1000 - 40 = 40 and minTranslationX = -(900 - 40) =
                // -860.
                maxTranslationX = parentWidth - v.right - rightMargin
                minTranslationX = -(v.left - leftMargin)

                minTranslationY = -(v.top - topMargin)

                var maxHeight = parentHeight
                // A zero or negative bottomLimit falls back to the parent's measured height.
                if (bottomLimit > 0) {
                    maxHeight = bottomLimit
                }

                maxTranslationY = maxHeight - v.bottom - bottomMargin

                //请求父容器不拦截
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                deltaX = event.rawX - downRawX
                deltaY = event.rawY - downRawY

                val translationX = startTranslationX + deltaX
                // Out of range, the axis keeps its last value rather than being clamped, so a fast
                // move past the edge leaves the view short of it.
                if (translationX <= maxTranslationX && translationX >= minTranslationX) {
                    v.translationX = translationX
                }
                val translationY = startTranslationY + deltaY
                if (translationY <= maxTranslationY && translationY >= minTranslationY) {
                    v.translationY = translationY
                }
                Log.e(
                    "MoveTouchListener",
                    "translationX=" + translationX + ",translationY=" + translationY
                )
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val scaledTouchSlop: Int = ViewConfiguration.get(v.context).scaledTouchSlop

                //结束后还原父容器的拦截状态
                v.parent.requestDisallowInterceptTouchEvent(false)
                // Only ACTION_UP with both offsets within the system touch slop counts as a click,
                // and a cancel never clicks.
                if (event.action == MotionEvent.ACTION_UP &&
                    abs(deltaX) <= scaledTouchSlop && abs(deltaY) <= scaledTouchSlop) {
                    //如果水平或者垂直方向的移动量都在滑动判定量之内，就Click
                    v.performClick()
                }

                // The raw screen X of the lift point is compared with half the parent width. The
                // animation sets x, so the view ends flush with the parent's left or right edge,
                // ignoring the margins.
                if (snapToEdge) {
                    //看抬起位置在父容器一半的左侧还是右侧，停靠到相依的一侧去
                    if (event.rawX > parentWidth / 2) {
                        ViewCompat.animate(v).setInterpolator(LinearInterpolator())
                            .setDuration(300).x(parentWidth - v.measuredWidth
                                    .toFloat()).start()
                    } else {
                        ViewCompat.animate(v).setInterpolator(LinearInterpolator())
                            .setDuration(300).x(0f).start()
                    }
                }

                //重置参数
                downRawY = 0F
                downRawX = 0F
                deltaX = 0F
                deltaY = 0F
            }
        }
        // Every event is consumed, the down included, so the view keeps receiving the rest of each
        // gesture.
        return true
    }
}
