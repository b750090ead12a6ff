/*
 * Shows a WebView inside an inset frame, with a small toggle icon in the top-end corner that
 * switches the banner between a taller expanded height and a shorter folded height. The listener
 * given to setOnTouchListener is also kept in a field. This lets touch dispatch and interception
 * call it directly. Gestures that start in the inset band skip the children entirely and go only
 * to that listener. reset strips the callback, both listeners and the WebView so the view can be
 * reused.
 */
package cn.lannenia.peanut.module.lantaren.banner.h5

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import cn.lannenia.peanut.R

class LantaRenH5BannerView(context: Context) : FrameLayout(context) {
    /**
     * The same inset sets the content margin, the icon's top and end margins, and the band that
     * isOutsideContent tests, so changing it moves all three together.
     */
    private val contentInset = resources.getDimensionPixelSize(R.dimen.dimen_10_dp)
    private val contentContainer = FrameLayout(context)
    private val toggleIcon = AppCompatImageView(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Receives 0 for expanded and 1 for folded, only when the user taps the toggle; calling
     * setContainerState directly does not fire it.
     */
    var onContainerStateChanged: ((Int) -> Unit)? = null
    /**
     * View has no getter for its touch listener, so the override of setOnTouchListener mirrors it
     * here for dispatchTouchEvent and onInterceptTouchEvent.
     */
    private var externalTouchListener: OnTouchListener? = null

    val visibleContentInsetPx: Int
        get() = contentInset

    private var startRawX = 0
    private var startRawY = 0
    /**
     * Decided once per gesture on ACTION_DOWN and cleared on up or cancel, so a gesture that
     * starts in the margin stays with the external listener even if the finger moves into the
     * content.
     */
    private var touchOutside = false
    private var horizontalSwipe = false
    private var verticalSwipe = false

    init {
        setBackgroundColor(Color.TRANSPARENT)
        clipChildren = true
        addView(
            contentContainer,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(contentInset, contentInset, contentInset, contentInset)
            }
        )
        toggleIcon.apply {
            setImageResource(R.drawable.icon_expand_h5_banner)
            setOnClickListener {
                // isSelected is true while folded, as set by setContainerState, so tapping a
                // folded icon yields 0 (expand) and tapping an expanded one yields 1.
                val foldToSmall = isSelected.not()
                val state = if (foldToSmall) 1 else 0
                // The view updates itself before notifying, so the callback already sees the new
                // icon and height.
                setContainerState(state)
                onContainerStateChanged?.invoke(state)
            }
        }
        addView(
            toggleIcon,
            LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dimen_14_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_14_dp),
                Gravity.TOP or Gravity.END
            ).apply {
                topMargin = contentInset
                marginEnd = contentInset
            }
        )
    }

    fun attachWebView(webView: WebView) {
        (webView.parent as? ViewGroup)?.removeView(webView)
        contentContainer.removeAllViews()
        contentContainer.addView(
            webView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    fun isOutsideContent(event: MotionEvent): Boolean {
        val insetPx = contentInset
        // Uses view-local coordinates: with width 300 and inset 30, x = 29 or x = 270 is outside,
        // while x from 30 to 269 is inside.
        return event.x < insetPx || event.x >= width - insetPx ||
                event.y < insetPx || event.y >= height - insetPx
    }

    fun reset() {
        // This also removes the toggle click listener installed in init, so the icon stops
        // responding to taps after this call.
        onContainerStateChanged = null
        touchOutside = false
        // Goes through the override below, so externalTouchListener is cleared as well.
        setOnTouchListener(null)
        toggleIcon.setOnClickListener(null)
        contentContainer.removeAllViews()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchOutside = isOutsideContent(event)
        }
        if (!touchOutside) return super.dispatchTouchEvent(event)
        // With no external listener, an outside gesture is still reported as handled, so it is
        // consumed here and never reaches the children.
        val handled = externalTouchListener?.onTouch(this, event) ?: true
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchOutside = false
        }
        return handled
    }

    // Drags past the touch slop that are mainly vertical are intercepted; the down event and
    // non-intercepted up/cancel events are also passed to the external touch listener.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val rawX = ev.rawX.toInt()
        val rawY = ev.rawY.toInt()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startRawX = rawX
                startRawY = rawY
                horizontalSwipe = false
                verticalSwipe = false
                // The listener sees the start of every inside gesture, while returning false lets
                // the down still reach the WebView.
                externalTouchListener?.onTouch(this, ev)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = rawX - startRawX
                val dy = rawY - startRawY
                if (!horizontalSwipe && !verticalSwipe) {
                    val absDx = Math.abs(dx)
                    val absDy = Math.abs(dy)
                    // The direction locks once either axis passes the slop. With a slop of 16, dx
                    // 20 and dy 10 is horizontal and stays with the WebView. dx 5 and dy 17 is
                    // vertical and is intercepted. A tie counts as vertical.
                    if (absDx > touchSlop || absDy > touchSlop) {
                        horizontalSwipe = absDx > absDy
                        verticalSwipe = !horizontalSwipe
                    }
                }
                // Once this returns true, the child gets a cancel, and the rest of the gesture
                // goes through normal View dispatch, which calls the registered touch listener
                // itself.
                return verticalSwipe
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val intercepted = verticalSwipe
                // Forwarded manually only when the gesture was not intercepted, so the listener
                // does not receive the same event twice.
                if (!intercepted) {
                    externalTouchListener?.onTouch(this, ev)
                }
                startRawX = 0
                startRawY = 0
                horizontalSwipe = false
                verticalSwipe = false
                return intercepted
            }
            else -> return false
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * 0 means expanded and any other value means folded; the icon, description and height follow
     * from that single flag.
     */
    fun setContainerState(state: Int) {
        val expanded = state == 0
        toggleIcon.isSelected = !expanded
        toggleIcon.setImageResource(
            if (expanded) {
                R.drawable.icon_collapse_h5_banner
            } else {
                R.drawable.icon_expand_h5_banner
            }
        )
        toggleIcon.contentDescription = resources.getString(
            if (expanded) {
                R.string.fold
            } else {
                R.string.un_fold
            }
        )
        val targetHeight = resources.getDimensionPixelSize(
            if (expanded) {
                R.dimen.dimen_130_dp
            } else {
                R.dimen.dimen_60_dp
            }
        )
        // Without layout params (before the view is added to a parent), only the icon changes and
        // the height is left alone.
        val params = layoutParams ?: return
        // Skips a relayout when the height already matches, e.g. repeated calls with the same
        // state.
        if (params.height == targetHeight) return
        params.height = targetHeight
        layoutParams = params
        requestLayout()
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
        externalTouchListener = l
    }
}
