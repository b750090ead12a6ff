/*
 * A FrameLayout that the user drags up and down inside its parent, and that can bounce to an edge
 * or half-hide at one. dispatchTouchEvent follows each gesture: it moves the view once the
 * movement passes the touch slop, sends children a cancel, and on release hands off to
 * animateDock, snapToEdge or snapBack. After each gesture it stores y in SpUtils, and onLayout
 * restores it on first layout. startHideTimer runs a CountDownTimer whose finish calls snapToEdge,
 * and snapBack restarts that timer when it ends. The isSliding and isAnimating flags stop a new
 * slide from starting while one is running.
 */
package cn.lannenia.peanut.view.nice

import android.animation.Animator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import app.util.AppContextHolder
import app.util.Logger3
import app.util.SpUtils
import kotlin.math.sqrt

class BiuMadDragFrameLayoutVertical(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Parent height minus 50dp, read on each DOWN that arrives while not docked; while this or
     * parentWidth is still 0, MOVE never repositions the view and UP does no docking.
     */
    private var parentHeight = 0
    private var parentWidth = 0
    /**
     * Set once the movement passes the touch slop and cleared only on the next DOWN; while it is
     * set, dispatchTouchEvent returns true without calling super.
     */
    private var isDrag = false
    /**
     * True after a snapToEdge slide ends, and false after a snapBack ends or either animation is
     * cancelled; a DOWN while it is true is consumed without reaching the children.
     */
    private var isDock = false
    private var isSliding = false
    private var isAnimating = false
    /**
     * Enables the half-hidden slide; it comes from the styled attribute, is set by
     * showDockedDelayed and is cleared by undock.
     */
    private var dockAble = false
    /**
     * These choose which axes snapToEdge and snapBack animate; animateDock, the UP drop test and
     * showDockedDelayed set them.
     */
    private var dockX = false
    private var dockY = false
    private var isMove = false

    private var timer: CountDownTimer? = null
    /**
     * Raw screen point last applied to the position; it only advances when a drag moves the view,
     * so small movements add up toward the slop distance.
     */
    private var dx = 0
    private var dy = 0
    /**
     * The size recorded when animateDock starts; onLayout docks again if the laid-out size differs
     * from it.
     */
    private var lastWidh = 0
    private var lastHeight = 0
    var onDragFinished: ((v: View) -> Unit)? = null
    /**
     * 0 disables the bounce on release; values 1 to 4 select the edges in animateDock.
     */
    private var dockMode = 0
    private var margin_x = 0f
    private var margin_y = 0f
    /**
     * Milliseconds before the timer hides the view; rate is only the tick interval, and the ticks
     * do nothing.
     */
    private var delay = 10000
    private var rate = 1000
    private var firstLayout = true
    private val loc = IntArray(2)

    init {
        val attribute = context.obtainStyledAttributes(attrs, R.styleable.BiuMadDragFrameLayout)

        dockMode = attribute?.getInt(R.styleable.BiuMadDragFrameLayout_bmd_dock_mode, 0) ?: 0
        margin_x =
            attribute?.getDimension(R.styleable.BiuMadDragFrameLayout_bmd_dock_margin_x, margin_x)
                ?: margin_x
        margin_y =
            attribute?.getDimension(R.styleable.BiuMadDragFrameLayout_bmd_dock_margin_y, margin_y)
                ?: margin_y

        dockAble =
            attribute?.getBoolean(R.styleable.BiuMadDragFrameLayout_bmd_dock_able, dockAble)
                ?: dockAble

        delay =
            attribute?.getInt(R.styleable.BiuMadDragFrameLayout_bmd_delay_time, delay) ?: delay

        rate =
            attribute?.getInt(R.styleable.BiuMadDragFrameLayout_bmd_rate, rate) ?: rate
        attribute?.recycle()

        // Cancels any pending hide when the view is detached, so snapToEdge is not run on a view
        // that has left the window.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                timer?.cancel()
                timer = null
            }
        })


    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw screen coordinates are used so the deltas do not shift as setY moves this view under
        // the finger.
        val currentX = ev.rawX.toInt()
        val currentY = ev.rawY.toInt()
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A press on the docked view only resets the reference point; its release goes to
                // snapBack below.
                if (isDock) {
                    isPressed = false
                    isDrag = false
                    dx = currentX
                    dy = currentY
                    return true
                }
                isPressed = true
                isDrag = false
                parent.requestDisallowInterceptTouchEvent(true)
                dx = currentX
                dy = currentY
                if (parent != null) {
                    val parentViewGroup = parent as ViewGroup
                    // The 50dp keeps the same band clear at the bottom as the 50dp minimum y keeps
                    // at the top.
                    parentHeight = parentViewGroup.height - UiUtils.dp2px(50)
                    parentWidth = parentViewGroup.width
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val hasParent = parentHeight > 0 && parentWidth > 0
                val dTX = currentX - dx
                val dTY = currentY - dy
                // For example, dTX = 6 and dTY = 8 give a distance of 10 px.
                val distance = sqrt((dTX * dTX + dTY * dTY).toDouble()).toInt()
                // Movement beyond the system touch slop counts as a drag, and it stays set until
                // the next DOWN.
                val wasDrag = isDrag
                isDrag = isDrag || distance > ViewConfiguration.get(context).scaledTouchSlop
                // Children get exactly one cancel, on the event where the gesture first becomes a
                // drag.
                if (!wasDrag && isDrag) {
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                Logger3.e("------> ACTION_MOVE distance = $distance isDrag = $isDrag")
                if (hasParent && isDrag) {
                    timer?.cancel()
                    // For example, y = 200 and dTY = 30 give 230; with parentHeight 1000 and
                    // height 300 the result is then clamped to the range from 50dp to 700.
                    var y1 = this@BiuMadDragFrameLayoutVertical.y + dTY
                    // 限制在父布局的可拖动范围内
                    if (y1 < UiUtils.dp2px(50)) {
                        y1 = UiUtils.dp2px(50).toFloat()
                    } else if (y1 > parentHeight - this@BiuMadDragFrameLayoutVertical.height) {
                        y1 = (parentHeight - this@BiuMadDragFrameLayoutVertical.height).toFloat()
                    }
                    setY(y1)
                    dx = currentX
                    dy = currentY
                }
                isMove = isMove || isDrag
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // isMove keeps the drag visible here even though isDrag alone would also be set.
                val drag = isDrag || isMove
                val hasParent = parentHeight > 0 && parentWidth > 0
                if (!isDock) {
                    Logger3.e("------> ACTION_UP ACTION_CANCEL  hasParent = $hasParent isDrag = $isDrag isMove $isMove")
                    if (hasParent && drag) {
                        // With a dock mode set, the callback and the save wait for the bounce to
                        // finish.
                        if (dockMode != 0) {
                            animateDock {
                                onDragFinished?.invoke(this)
                                saveLocation()
                            }
                        } else if (dockAble) {
                            val dTX = currentX - dx
                            val dTY = currentY - dy
                            val finalX = x + dTX
                            val finalY = y + dTY
                            // A view counts as docked when its final position lies on or past a
                            // bound; because MOVE clamps y, dropping the view at the top or bottom
                            // limit satisfies dockY.
                            dockX = finalX <= 0f || finalX >= parentWidth - width
                            dockY = finalY <= UiUtils.dp2px(50) || finalY >= parentHeight - height
                            if (dockX || dockY) {
                                snapToEdge()
                            }
                        }
                    }
                    isPressed = !isDrag
                } else {
                    // Releasing a docked view pulls it back from the edge.
                    snapBack()
                }
                // Drags that animateDock did not take are reported now; a tap only saves the
                // position.
                if (drag && (!hasParent || dockMode == 0)) {
                    onDragFinished?.invoke(this)
                    saveLocation()
                } else if (!drag) {
                    saveLocation()
                }

                isMove = false
            }

            else -> {}
        }
        // Once a drag has started, children get a cancel and super is skipped, so children stop
        // receiving the gesture and this view consumes it. After a tap, the pressed state is
        // cleared once the release has been handled.
        return isDrag || super.dispatchTouchEvent(ev).also {
            if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) isPressed = false
        }
    }

    /**
     * snapBack still calls startHideTimer when it ends, but snapToEdge then returns early because
     * dockAble is false.
     */
    fun undock() {
        dockAble = false
        snapBack()
    }

    /**
     * If the view is docked it is brought back, which restarts the timer; otherwise the countdown
     * starts again.
     */
    fun refreshHideTimer() {
        timer?.cancel()
        if (isDock) {
            snapBack()
        } else {
            startHideTimer()
        }
    }

    /**
     * Bounces x and/or y to the margin on the side where the view's centre lies. For example, in
     * mode 3 with parentWidth 1080, width 200 and x 300, the centre at 400 is below 540, so x goes
     * to margin_x. Other mode values still run the animation and its end listener, but they move
     * nothing.
     */
    fun animateDock(onEnd: (() -> Unit)? = null) {
        val anim = animate().setInterpolator(BounceInterpolator()).setDuration(500)
            .setStartDelay(0).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The hide countdown starts only when docking is enabled.
                    if (dockAble) {
                        startHideTimer()
                    }
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        val centerX = parentWidth / 2
        val centerY = parentHeight / 2
        // 1: 左右和上下都靠边  2: 靠最近的边  3: 左右靠边  4: 上下靠边
        when (dockMode) {
            3 -> {
                dockX = true
                dockY = false
                anim.x(if (x + width / 2 < centerX) margin_x else (parentWidth - width - margin_x))
            }

            4 -> {
                dockX = false
                dockY = true
                anim.y(if (y + height / 2 < centerY) margin_y else (parentHeight - height - margin_y))
            }

            1 -> {
                dockX = true
                dockY = true
                anim.x(if (x + width / 2 < centerX) margin_x else (parentWidth - width - margin_x))
                anim.y(if (y + height / 2 < centerY) margin_y else (parentHeight - height - margin_y))
            }

            2 -> {
                // These locals shadow the touch fields and hold the centre's distance to the
                // nearer edge on each axis. For example, 100 horizontally and 400 vertically dock
                // the view to the left or right side.
                val dx = if (x + width / 2 < centerX) x + width / 2 else parentWidth - (x + width / 2)
                val dy = if (y + height / 2 < centerY) y + height / 2 else parentHeight - (y + height / 2)
                if (dx < dy) {
                    dockX = true
                    dockY = false
                    anim.x(if (x + width / 2 < centerX) margin_x else (parentWidth - width - margin_x))
                } else {
                    dockX = false
                    dockY = true
                    anim.y(if (y + height / 2 < centerY) margin_y else (parentHeight - height - margin_y))
                }
            }
        }
        anim.start()
        lastWidh = width
        lastHeight = height
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The first child is pinned to the top-left at its measured size, whatever the gravity or
        // margins.
        getChildAt(0)?.let { child ->
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }

        if (firstLayout) {
            // A saved 0 counts as no saved value, and a saved y is applied only if the view still
            // fits above the bottom of the screen.
            val savedY = SpUtils.getFloat("ROOM_CHAT_LOCATION_Y")
            if (savedY != 0f && savedY < ScreenUtil.getScreenHeight(AppContextHolder.getContext()) - measuredHeight) {
                y = savedY
            }
            firstLayout = false
        }
        // Refreshed on every layout; relayoutIfMoved reads its x.
        getLocationInWindow(loc)
        if (width <= 0 || height <= 0) {
            return
        }
        // A size change after a dock re-runs animateDock, so the view stays against its edge.
        if (lastWidh != 0 && lastHeight != 0) {
            if (lastWidh != width || lastHeight != height) {
                animateDock()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured before super so that their measured sizes are ready for onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Posted so that the parent has a width. Only dockX is forced on, and the given delay replaces
     * the attribute value for all later timers.
     */
    fun showDockedDelayed(delay: Int) {
        post {
            dockAble = true
            dockX = true
            this.delay = delay
            val parent = parent as ViewGroup
            parentWidth = parent.width
            snapToEdge()
        }
    }

    fun relayoutIfMoved() {
        // Skips the layout request while the last recorded window x is 0.
        if (loc[0] == 0) {
            return
        }
        requestLayout()
    }

    fun saveLocation() {
        // Same key that onLayout reads on first layout.
        SpUtils.putFloat("ROOM_CHAT_LOCATION_Y", y)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun snapToEdge() {
        // Does nothing while another slide is running or when docking is disabled.
        if (isAnimating || isSliding || !dockAble) {
            return
        }
        val anim = this@BiuMadDragFrameLayoutVertical.animate().setInterpolator(LinearInterpolator())
            .setDuration(200).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isSliding = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isDock = true
                    isSliding = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    isDock = false
                    isSliding = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        if (dockX) {
            val centerX = parentWidth / 2
            // Half of the view goes past the edge. For example, width 200 and parentWidth 1080
            // give x = -100 or 980.
            anim.x(
                (if (x + width / 2 < centerX) (-width / 2).toFloat() else ((parentWidth - width / 2).toFloat()))
            )
        }
        if (dockY) {
            val centerY = parentHeight / 2
            anim.y(
                if (y + height / 2 < centerY) (-height / 2).toFloat() else ((parentHeight - height / 2).toFloat())
            )
        }
        anim.start()
    }

    fun startHideTimer() {
        // A delay of zero or less hides the view at once.
        if (delay <= 0) {
            snapToEdge()
            return
        }
        // The timer is rebuilt on each call, so the current delay and rate are used.
        timer?.cancel()
        timer = object : CountDownTimer(delay.toLong(), rate.toLong()) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                snapToEdge()
            }
        }
        timer?.start()
    }

    fun snapBack() {
        // Both guards are checked so that this never starts on top of a running slide.
        if (isAnimating || isSliding) {
            return
        }
        val anim = this@BiuMadDragFrameLayoutVertical.animate().setInterpolator(LinearInterpolator())
            .setDuration(200).setStartDelay(0).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isDock = false
                    isAnimating = false
                    // Coming back from the edge starts a new countdown to hide again.
                    startHideTimer()
                }

                override fun onAnimationCancel(animation: Animator) {
                    isDock = false
                    isSliding = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        val centerX = parentWidth / 2
        val centerY = parentHeight / 2
        if (dockX) {
            anim.x(if (x + width / 2 < centerX) margin_x else (parentWidth - width - margin_x))
        }
        if (dockY) {
            anim.y(if (y + height / 2 < centerY) margin_y else (parentHeight - height - margin_y))
        }
        anim.start()
    }
}
