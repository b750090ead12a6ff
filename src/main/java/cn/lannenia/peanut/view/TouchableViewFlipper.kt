/*
 * A ViewFlipper that changes the shown child on a horizontal swipe. onInterceptTouchEvent records
 * the down point and feeds ACTION_DOWN to a GestureDetector. It takes over the gesture once a move
 * exceeds TOUCH_SLOP horizontally and is more horizontal than vertical. From then on, onTouchEvent
 * passes each event to the detector, whose onFling steps forward or back. With one child or none,
 * interception falls back to ViewFlipper's default.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ViewFlipper
import app.util.Logger3
import kotlin.math.abs

class TouchableViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    private val gestureDetector: GestureDetector
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var intercepted = false

    private companion object {
        const val TAG = "TouchableViewFlipper"
        /**
         * These thresholds are raw pixels and are not scaled by screen density. MIN_FLING_VELOCITY
         * is compared against GestureDetector's velocity in pixels per second.
         */
        const val TOUCH_SLOP = 20
        const val MIN_FLING_DISTANCE = 50
        const val MIN_FLING_VELOCITY = 100f
    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                Logger3.d(TAG, "GestureDetector onDown")
                // Returning true here lets the detector keep tracking the gesture and report
                // onFling.
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // If the start event is missing, x = 0 is used, so dx becomes -e2.x.
                val start = e1?.x ?: 0f
                // A positive dx means the finger moved left. Down at 300 and up at 200 gives dx =
                // 100, which calls showNext. Moving from 200 to 300 gives -100, which calls
                // showPrevious. Both need abs(dx) > 50 and abs(velocityX) > 100.
                val dx = start - e2.x
                Logger3.d(TAG, "onFling dx=$dx velocityX=$velocityX threshold=$MIN_FLING_DISTANCE")
                if (abs(dx) > MIN_FLING_DISTANCE && abs(velocityX) > MIN_FLING_VELOCITY) {
                    if (dx > 0) {
                        Logger3.log(Log.DEBUG, TAG, "onFling -> showNext()")
                        showNext()
                    } else {
                        Logger3.log(Log.DEBUG, TAG, "onFling -> showPrevious()")
                        showPrevious()
                    }
                    return true
                }
                return false
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // If only one child, don't intercept
        if (childCount <= 1) return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                intercepted = false
                // The down must reach the detector here: after interception, onTouchEvent only
                // sees later events, and without the down the fling would have no start point.
                gestureDetector.onTouchEvent(ev)
                Logger3.d(TAG, "onInterceptTouchEvent DOWN x=$downX y=$downY childCount=$childCount")
            }
            MotionEvent.ACTION_MOVE -> {
                // A move of 25 px right and 10 px down gives dx 25 > 20 and 25 > 10, so the
                // gesture is intercepted and the child receives ACTION_CANCEL.
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                Logger3.d(TAG, "onInterceptTouchEvent MOVE dx=$dx dy=$dy slop=$TOUCH_SLOP")
                // If horizontal movement significant and more horizontal than vertical -> intercept
                if (dx > TOUCH_SLOP && dx > dy) {
                    intercepted = true
                    Logger3.log(Log.DEBUG, TAG, "onInterceptTouchEvent -> intercepted!")
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger3.d(TAG, "onTouchEvent action=${event.action} x=${event.x} y=${event.y}")
        // The detector's result is only logged. Returning true keeps every later event of the
        // gesture coming here, even when no fling occurs.
        val handled = gestureDetector.onTouchEvent(event)
        Logger3.log(Log.DEBUG, TAG, "onTouchEvent gestureDetector handled=$handled")
        // Always consume the event
        return true
    }
}
