/*
 * A frame layout that the user can drag around its parent, then optionally snap to an edge or
 * corner and dock half outside the parent. dispatchTouchEvent tracks raw touch coordinates. A
 * press that stays within the touch slop reaches the children as a normal tap, while a longer move
 * cancels it for them and moves the view, clamped inside the parent. On release, snapToEdge
 * animates to a margin-inset edge when snapMode is non-zero. With docking on, hideToEdge slides
 * half the view out, startHideTimer schedules that after a delay, and restorePosition brings it
 * back along the axes recorded in snapHorizontal and snapVertical.
 */
package cn.lannenia.peanut.view.nice

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.Animator.AnimatorListener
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

import app.util.Logger

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

import kotlin.math.sqrt

class BiuMadDragFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Captured from the parent on each ACTION_DOWN, with the height reduced by 50dp; while either
     * stays zero, moves do not reposition the view and releases do not snap or dock it.
     */
    private var parentHeight = 0
    private var parentWidth = 0

    private var isDragging = false
    /**
     * Set once a hide animation has finished; while set, a press is consumed without reaching the
     * children and a release restores the view.
     */
    private var isHidden = false

    /**
     * Set for the length of the hide and restore animations respectively; either one being set
     * stops both hideToEdge and restorePosition from starting.
     */
    private var isSnapAnimating = false
    private var isRecovering = false

    /**
     * The axes the last snap, release or dock landed on; hideToEdge and restorePosition move the
     * view only along these.
     */
    private var snapHorizontal = false
    private var snapVertical = false

    /**
     * Stays true for the rest of a gesture once a drag began and is cleared on release.
     */
    private var hasMoved = false

    /**
     * Called with this view after a drag is released: when snapMode is set and the parent size is
     * known it runs once the snap animation ends, otherwise straight away.
     */
    var onDragFinished: ((T: View) -> Unit)? = null

    /**
     * Receives true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL, before any other
     * handling, including while hidden.
     */
    var onTouchActivity: ((Boolean) -> Unit)? = null

    private var hideTimer: CountDownTimer? = null

    private var lastTouchX = 0
    private var lastTouchY = 0

    /**
     * Milliseconds before a docked view hides; zero or less hides it at once.
     */
    private var autoHideDelay = 10000

    /**
     * Tick interval of the hide countdown; the ticks themselves do nothing.
     */
    private var autoHideInterval = 1000

    /**
     * Filled with the view's window coordinates on each layout and read by restoreSavedPosition.
     */
    private var windowLocation = IntArray(2)

    /**
     * 0 leaves snapping off; 1 is nearest corner, 2 nearer edge, 3 left or right, 4 top or bottom,
     * as handled in snapToEdge.
     */
    private var snapMode = 0
    /**
     * Inset from the edge that the snap and restore animations leave.
     */
    private var horizontalMargin = 0f
    private var verticalMargin = 0f

    private var dockEnabled = false

    init {
        // Attribute indexes 0 to 5 map to snap mode, horizontal margin, vertical margin, hide
        // delay, hide interval and docking, each falling back to the field's initial value.
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.BiuMadDragFrameLayout)
        snapMode = attrsArray?.getInt(0, 0) ?: 0
        horizontalMargin = attrsArray?.getDimension(1, horizontalMargin) ?: horizontalMargin
        verticalMargin = attrsArray?.getDimension(2, verticalMargin) ?: verticalMargin
        dockEnabled = attrsArray?.getBoolean(5, dockEnabled) ?: dockEnabled

        autoHideDelay = attrsArray?.getInt(3, autoHideDelay) ?: autoHideDelay
        autoHideInterval = attrsArray?.getInt(4, autoHideInterval) ?: autoHideInterval

        attrsArray?.recycle()

        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(p0: View) {

            }

            // Stops a countdown that is still running from calling hideToEdge after the view has
            // left the window.
            override fun onViewDetachedFromWindow(p0: View) {
                // cancel the pending hide timer
                hideTimer?.cancel()
                hideTimer = null
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            onTouchActivity?.invoke(true)
        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            onTouchActivity?.invoke(false)
        }

        val rX =
            event.rawX.toInt() // We use the 'raw' [floating] coordinates of the touch event.
        val rY = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_DOWN -> {
                // The press is consumed so children never see it; the matching release then
                // restores the view.
                if (isHidden) {
                    isPressed = false
                    isDragging = false
                    lastTouchX = rX
                    lastTouchY = rY
                    return true
                }

                isPressed = true
                isDragging = false

                // Keeps the parent from taking the gesture over once it starts to move.
                parent.requestDisallowInterceptTouchEvent(true)

                lastTouchX = rX
                lastTouchY = rY

                if (parent != null) {
                    val parentGroup = parent as ViewGroup
                    // The bottom 50dp of the parent is excluded from the drag area, and the clamp
                    // in ACTION_MOVE excludes the top 50dp.
                    parentHeight = parentGroup.height - UiUtils.dp(50)
                    parentWidth = parentGroup.width
                }
            }

            /**
             * 此处使用的是两点之间的距离 作为用户是否拖动的判断
             */
            MotionEvent.ACTION_MOVE -> {
                val hasParent = parentHeight > 0 && parentWidth > 0 // have already layouted?

                // Calculate the distance moved
                val dx = rX - lastTouchX
                val dy = rY - lastTouchY
                // For example dx = 3, dy = 4 gives 5. A drag starts only once the distance exceeds
                // the system touch slop.
                val distance = sqrt((dy * dy + dx * dx).toDouble()).toInt()

                val wasDragging = isDragging
                isDragging = isDragging || (distance > ViewConfiguration.get(context).scaledTouchSlop)
                // On the first move past the slop, children get a copy of the event as
                // ACTION_CANCEL, which ends any press or click they were tracking; later events
                // stop at this view.
                if (!wasDragging && isDragging) {
                    val cancel = MotionEvent.obtain(event)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }

                Logger.e("------> ACTION_MOVE distance = $distance isDrag = $isDragging")
                if (hasParent && isDragging) {
                    hideTimer?.cancel()
                    // lastTouchX and lastTouchY advance only while dragging, so the first dragged
                    // move jumps by the whole distance since the press. For example, in a parent
                    // 1000 wide with a view 100 wide, x 880 plus dx 50 gives 930, which is clamped
                    // to 900.
                    var newX = x + dx
                    var newY = y + dy

                    if (newX < 0) {
                        newX = 0f
                    } else if (newX > parentWidth - width) {
                        newX = (parentWidth - width).toFloat()
                    }

                    if (newY < UiUtils.dp(50)) {
                        newY = UiUtils.dp(50).toFloat()
                    } else if (newY > parentHeight - height) {
                        newY = (parentHeight - height).toFloat()
                    }

                    // Set new position
                    x = newX
                    y = newY

                    lastTouchX = rX
                    lastTouchY = rY
                }

                hasMoved = hasMoved || isDragging
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // After a drag, a release either snaps the view or, with docking on and snapping
                // off, hides it when its position reaches a clamp limit.
                val isDrag = isDragging || hasMoved

                val hasParent = parentHeight > 0 && parentWidth > 0
                if (!isHidden) {
                    Logger.e("------> ACTION_UP ACTION_CANCEL  hasParent = $hasParent isDrag = $isDragging isMove ${hasMoved}")
                    if (hasParent && isDrag) {
                        if (snapMode != 0) {
                            snapToEdge {
                                onDragFinished?.invoke(this)
                            }
                        } else if (dockEnabled) {
                            val dx = rX - lastTouchX
                            val dy = rY - lastTouchY

                            val newX = x + dx
                            val newY = y + dy

                            // Reaching any clamp limit counts as being at the edge; for example, x
                            // clamped to 0 sets snapHorizontal, and the view slides half off the
                            // left side.
                            snapHorizontal = newX <= 0 || newX >= parentWidth - width
                            snapVertical = newY <= UiUtils.dp(50) || newY >= parentHeight - height
                            if (snapHorizontal || snapVertical) {
                                hideToEdge()
                            }
                        }
                    }

                    isPressed = !isDragging
                } else {
                    // Any release while hidden, whether after a tap or a drag, brings the view
                    // back.
                    restorePosition()
                }

                // With no snap animation to wait for, the callback runs here; in snap mode it is
                // called from the animation's end instead.
                if (isDrag && (!hasParent || snapMode == 0)) {
                    onDragFinished?.invoke(this)
                }

                hasMoved = false
            }
        }

        // isDragging is reset only on the next DOWN, so the UP of a drag is also withheld from
        // children. After a tap, the pressed state is cleared once the release has been handled.
        return if (isDragging) {
            true /* Don't propagate to the children, if we're dragging. */
        } else super.dispatchTouchEvent(event).also {
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) isPressed = false
        }
    }

    /**
     * The restore still runs, and its closing startHideTimer call reaches hideToEdge, which now
     * returns because docking is off.
     */
    fun disableDock() {
        dockEnabled = false
        restorePosition()
    }

    /**
     * Restarts the hide countdown, or restores the view if it is hidden; the restore animation
     * restarts the countdown when it ends.
     */
    fun wakeFromHide() {
        hideTimer?.cancel()
        if (isHidden) {
            restorePosition()
        } else {
            startHideTimer()
        }
    }

    fun snapToEdge(action: (() -> Unit)? = null) {
        // let view move to edge aka auto snap to the edge
        val animator =
            animate().setInterpolator(BounceInterpolator()).setDuration(500).setStartDelay(0)
        // animate() returns the view's single ViewPropertyAnimator, so this listener replaces any
        // listener that hideToEdge or restorePosition set before.
        animator.setListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (dockEnabled) {
                    startHideTimer()
                }
                action?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        val parentWidthMiddle = parentWidth / 2
        val parentHeightMiddle = parentHeight / 2

        when (snapMode) {
            // snap to the nearest corner
            1 -> {
                snapHorizontal = true
                snapVertical = true

                // The target is chosen by which half of the parent the view's centre lies in. For
                // example, in a 1000 by 2000 parent, a 100 by 100 view at (300, 1500) has its
                // centre at (350, 1550), so it goes to horizontalMargin and 1900 minus
                // verticalMargin.
                animator.x(if (x + width / 2 < parentWidthMiddle) horizontalMargin else parentWidth - width - horizontalMargin)
                animator.y(if (y + height / 2 < parentHeightMiddle) verticalMargin else parentHeight - height - verticalMargin)
            }

            // snap to the left or right edge only
            3 -> {
                snapHorizontal = true
                snapVertical = false

                animator.x(if (x + width / 2 < parentWidthMiddle) horizontalMargin else parentWidth - width - horizontalMargin)
            }

            // snap to the top or bottom edge only
            4 -> {
                snapHorizontal = false
                snapVertical = true

                animator.y(if (y + height / 2 < parentHeightMiddle) verticalMargin else parentHeight - height - verticalMargin)
            }

            // snap to whichever edge is nearer, left/right or top/bottom
            2 -> {
                // Compares the centre's distance to the nearer side with its distance to the
                // nearer top or bottom. For example, in a 1000 by 2000 parent a centre at (350,
                // 1800) gives 350 and 200, so the view snaps to the bottom edge.
                val centerX = x + width / 2
                val distFromCenterX =
                    if (centerX < parentWidthMiddle) centerX else parentWidth - centerX

                val centerY = y + height / 2
                val distFromCenterY =
                    if (centerY < parentHeightMiddle) centerY else parentHeight - centerY

                if (distFromCenterX < distFromCenterY) { // nearer to the left/right edge
                    snapHorizontal = true
                    snapVertical = false
                    animator.x(if (x + width / 2 < parentWidthMiddle) horizontalMargin else parentWidth - width - horizontalMargin)
                } else {   // nearer to the top/bottom edge
                    snapVertical = true
                    snapHorizontal = false
                    animator.y(if (y + height / 2 < parentHeightMiddle) verticalMargin else parentHeight - height - verticalMargin)
                }
            }
        }

        animator.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only the first child is laid out, at the top left and at its measured size.
        getChildAt(0)?.let {
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
        }
        getLocationInWindow(windowLocation)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun dockWhenLaidOut(delay: Int) {
        // Posted so that the parent has a width by the time this runs. The view hides at once, and
        // delay applies only to later countdowns.
        post {
            dockEnabled = true
            snapHorizontal = true
            autoHideDelay = delay
            parentWidth = (parent as ViewGroup).run {
                width
            }
            hideToEdge()
        }
    }

    fun restoreSavedPosition() {
        // A recorded left coordinate of 0 is treated as having no saved position.
        if (windowLocation[0] == 0) return
        x = windowLocation[0].toFloat()
        y = windowLocation[1].toFloat()
        requestLayout()
    }

    fun hideToEdge() {
        // For example, with a parent 1000 wide and a view 100 wide, a view whose centre is left of
        // 500 goes to x = -50, otherwise to 950, so 50 pixels stay visible.
        if (isRecovering || isSnapAnimating || !dockEnabled) return

        val animator =
            animate().setInterpolator(LinearInterpolator()).setDuration(200)
        animator.setListener(
            object : AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    isSnapAnimating = true
                }

                override fun onAnimationEnd(p0: Animator) {
                    // isHidden is set only when the slide completes; a cancelled slide leaves the
                    // view treated as shown.
                    isHidden = true
                    isSnapAnimating = false
                }

                override fun onAnimationCancel(p0: Animator) {
                    isHidden = false
                    isSnapAnimating = false
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            }
        )

        if (snapHorizontal) {
            val parentWidthMiddle = parentWidth / 2
            animator.x(if ((x + width / 2) < parentWidthMiddle) -(width / 2).toFloat() else (parentWidth - width / 2).toFloat()) // hide the left/right half
        }

        if (snapVertical) {
            val parentHeightMiddle = parentHeight / 2
            animator.y(if ((y + height / 2) < parentHeightMiddle) -(height / 2).toFloat() else (parentHeight - height / 2).toFloat())    // hide the top/bottom half
        }

        animator.start()
    }

    fun startHideTimer() {
        // A delay of zero or less skips the countdown and hides the view at once.
        if (autoHideDelay <= 0) {
            hideToEdge()
            return
        }

        // Rebuilt on each call, so the current autoHideDelay is used.
        hideTimer?.cancel()
        hideTimer = object :
            CountDownTimer(autoHideDelay.toLong(), autoHideInterval.toLong()) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                hideToEdge()
            }
        }

        hideTimer?.start()
    }

    /**
     * Slides back along the recorded axes to the margin on the side the centre is on. For example,
     * a view hidden at x = -50 with width 100 in a 1000-wide parent has its centre at 0, left of
     * 500, so x becomes horizontalMargin.
     */
    fun restorePosition() {  // restore position while hidden
        if (isRecovering || isSnapAnimating) return

        val animator =
            animate().setInterpolator(LinearInterpolator()).setDuration(200).setStartDelay(0)

        animator.setListener(object : AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                isRecovering = true
            }

            override fun onAnimationEnd(p0: Animator) {
                isHidden = false
                isRecovering = false
                // Restarting the countdown here makes the view hide again after autoHideDelay
                // unless another touch wakes it.
                startHideTimer()
            }

            override fun onAnimationCancel(p0: Animator) {
                isHidden = false
                isRecovering = false
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })

        if (snapHorizontal) {
            val parentWidthMiddle = parentWidth / 2
            animator.x(if ((x + width / 2) < parentWidthMiddle) horizontalMargin else parentWidth - width - horizontalMargin)
        }

        if (snapVertical) {
            val parentHeightMiddle = parentHeight / 2
            animator.y(if ((y + height / 2) < parentHeightMiddle) verticalMargin else parentHeight - height - verticalMargin)    // restore the top/bottom half position
        }

        animator.start()
    }
}
