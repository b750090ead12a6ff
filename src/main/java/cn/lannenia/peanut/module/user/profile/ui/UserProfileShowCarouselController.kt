/*
 * Runs a small ViewFlipper carousel whose first page shows a game-show icon and whose optional
 * second page is a caller-supplied bottom view. bind fills the flipper and a matching indicator
 * row, then resume starts a timer that advances the page every 3000 ms. The host forwards touches
 * to handleTouch. A horizontal drag moves the current and next child by hand, then animates them
 * into place. A tap on the first page calls the click callback, and any other event is passed on
 * to the flipper. The first page can loop a preview video over its icon, and a guide popup is
 * shown once per uid when that page is still. All timers are posted on the flipper, and every
 * scheduled step checks the paused flag, so pause must be called when the carousel stops being
 * visible.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewFlipper

import androidx.media3.common.util.UnstableApi

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GameShowConfig
import cn.lannenia.peanut.util.UiUtils

import app.util.SpUtils

import popup.GameShowGuidePopup

import app.chat.safe.AccountManager

import kotlin.math.abs

/**
 * Keeps all carousel state; the flipper and indicator belong to the caller and are emptied and
 * refilled by clearAll and bind.
 */
@UnstableApi
class UserProfileShowCarouselController(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val flipper: ViewFlipper,
    private val indicator: LinearLayout
) {
    /**
     * Created on the first guide attempt and reused; dismissed when a page change starts, a drag
     * begins or the carousel pauses.
     */
    private var guidePopup: GameShowGuidePopup? = null
    private val autoSwitchDelay = 3000L
    /**
     * Set by bind and read by handleTouch for taps on the first page; cleared by clearAll.
     */
    private var currentConfig: GameShowConfig? = null
    private var clickListener: ((GameShowConfig) -> Unit)? = null

    /**
     * True only after a move passes the touch slop mostly horizontally.
     */
    private var dragging = false
    /**
     * Horizontal offset of the current page, clamped to plus or minus the flipper width.
     */
    private var dragOffset = 0f
    /**
     * Set once the preview video reports it started; the guide waits for it when a preview exists.
     */
    private var videoStarted = false
    /**
     * Null when the config's preview is null or blank, which means the page has no video and the
     * icon stays visible.
     */
    private var previewUrl: String? = null
    /**
     * Overlay that hosts the video view; null when the page root is not a FrameLayout.
     */
    private var previewContainer: FrameLayout? = null
    private var iconView: NetImageView? = null
    /**
     * Non-null while a video view is attached; used to block a second video from being created.
     */
    private var videoView: GameShowAlphaVideoView? = null
    /**
     * Non-null while a drag is settling; auto switch and the guide hold off until it clears.
     */
    private var animator: ValueAnimator? = null

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared against the platform touch slop.
     */
    private var downX = 0f; private var downY = 0f; private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Starts true so no timer or video runs before bind calls resume.
     */
    private var paused = true

    private val guideRunnable = Runnable { tryShowFirstGuide() }

    /**
     * Reschedules itself after each advance, so pages cycle every 3000 ms until paused or only one
     * page remains.
     */
    private val autoSwitchTask = Runnable {
        if (paused || flipper.childCount < 2) return@Runnable
        // Retry later while detached, dragging or settling a drag
        if (!flipper.isAttachedToWindow || dragging || animator != null) {
            scheduleAutoSwitch()
            return@Runnable
        }
        guidePopup?.dismiss()
        // showNext wraps from the last child back to the first and plays the flipper's in and out
        // animations.
        flipper.showNext()
        updateIndicator(flipper.displayedChild)
        refreshPreview()
        scheduleGuide()
        scheduleAutoSwitch()
    }

    /**
     * Compares the given point with the flipper's visible rect in global coordinates; returns
     * false when the flipper is hidden, detached or fully clipped.
     */
    fun isTouchInside(x: Float, y: Float): Boolean {
        if (!flipper.isShown || !flipper.isAttachedToWindow) return false
        val rect = Rect()
        if (!flipper.getGlobalVisibleRect(rect)) return false
        return rect.contains(x.toInt(), y.toInt())
    }

    /**
     * Returns true when the event is consumed. The action parameter lets the caller dispatch under
     * a different action than the event carries.
     */
    fun handleTouch(event: MotionEvent, action: Int = event.action): Boolean {
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Abandons any settle in progress and snaps children back; that settle's pending
                // page switch is dropped.
                resetDrag()
                // Pending timers are removed for the whole gesture and rescheduled on UP or
                // CANCEL.
                flipper.removeCallbacks(autoSwitchTask)
                flipper.removeCallbacks(guideRunnable)
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - downX
                val deltaY = event.rawY - downY

                // Example with a slop of 16: a deltaX of 30 and a deltaY of 10 starts a drag,
                // while a deltaX of 30 and a deltaY of 40 does not.
                if (!dragging && flipper.childCount > 1 && abs(deltaX) > touchSlop && abs(deltaX) > abs(deltaY)) {
                    dragging = true
                    guidePopup?.dismiss()
                    // Cancels the gesture inside the flipper so its children and click listener do
                    // not act on it.
                    dispatchToFlipper(event, MotionEvent.ACTION_CANCEL)
                }
                if (dragging) {
                    moveDrag(deltaX)
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                scheduleAutoSwitch()
                if (dragging) {
                    finishDrag(cancelled = true)
                    dragging = false
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                scheduleAutoSwitch()
                if (dragging) {
                    finishDrag(cancelled = false)
                    dragging = false
                    return true
                }
                // The flipper also has a click listener for this page, so it gets a cancel first
                // to avoid firing both.
                if (flipper.displayedChild == 0) {
                    val config = currentConfig
                    val listener = clickListener
                    if (config != null && listener != null) {
                        dispatchToFlipper(event, MotionEvent.ACTION_CANCEL)
                        listener(config)
                        return true
                    }
                }
            }
        }
        // Any event not consumed above reaches the flipper under the requested action.
        return dispatchToFlipper(event, action)
    }

    /**
     * Places the current page at the offset and the next index beside it, wrapping around. Example
     * with a width of 300: an offset of -120 puts the next page at 180, and +120 puts it at -180,
     * so both directions reveal the next page.
     */
    private fun moveDrag(deltaX: Float) {
        val width = flipper.width.toFloat()
        // Skipped before layout, when the width is still zero.
        if (width <= 0f || flipper.childCount < 2) return
        dragOffset = deltaX.coerceIn(-width, width)
        val currentIndex = flipper.displayedChild
        val nextIndex = (currentIndex + 1) % flipper.childCount
        val current = flipper.getChildAt(currentIndex)
        // Clears any running flipper animation so it cannot override the manual translation.
        current.clearAnimation()
        current.translationX = dragOffset
        val next = flipper.getChildAt(nextIndex)
        next.clearAnimation()
        // resetDrag hides non-displayed children, so the next page must be made visible here.
        next.visibility = View.VISIBLE
        next.translationX = if (dragOffset < 0f) width + dragOffset else -width + dragOffset
    }

    // Settles the drag: switches page when dragged at least a quarter of the width, unless cancelled
    private fun finishDrag(cancelled: Boolean) {
        val width = flipper.width.toFloat()
        // Example with a width of 300: the threshold is 75, so an offset of -80 slides to -300 and
        // switches, while -60 slides back to 0.
        val shouldSwitch = !cancelled && width > 0f && abs(dragOffset) >= width / 4f
        val target = if (!shouldSwitch) 0f else if (dragOffset < 0f) -width else width
        val valueAnimator = ValueAnimator.ofFloat(dragOffset, target).apply {
            duration = ANIMATION_DURATION
            // Each frame re-runs moveDrag with the animated offset.
            addUpdateListener { (it.animatedValue as Float).also { value -> moveDrag(value) } }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    // The drag already slid the page, so the flipper's animations are detached
                    // around showNext to make the switch instant, then restored.
                    val inAnimation = flipper.inAnimation
                    val outAnimation = flipper.outAnimation
                    flipper.inAnimation = null
                    flipper.outAnimation = null
                    if (shouldSwitch) flipper.showNext()
                    // Clears the translations and leaves only the newly displayed child visible.
                    resetDrag()
                    flipper.inAnimation = inAnimation
                    flipper.outAnimation = outAnimation
                    updateIndicator(flipper.displayedChild)
                    if (!paused) {
                        refreshPreview()
                        scheduleAutoSwitch()
                        scheduleGuide()
                    }
                }
            })
        }
        // Stored so resetDrag can cancel it and other steps can see that a settle is running.
        animator = valueAnimator
        valueAnimator.start()
    }

    private fun resetDrag() {
        // Listeners are removed before cancel, because cancelling triggers onAnimationEnd, which
        // would switch pages.
        animator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
        dragOffset = 0f
        dragging = false
        for (index in 0 until flipper.childCount) {
            flipper.getChildAt(index).apply {
                clearAnimation()
                translationX = 0f
                visibility = if (index == flipper.displayedChild) View.VISIBLE else View.GONE
            }
        }
    }

    // Re-dispatches the event in flipper-local coordinates with the given action
    private fun dispatchToFlipper(event: MotionEvent, action: Int): Boolean {
        val location = IntArray(2)
        flipper.getLocationOnScreen(location)
        // A copy is changed and recycled after dispatch, so the caller's event keeps its action
        // and coordinates.
        return MotionEvent.obtain(event).let {
            it.action = action
            // Example: raw 250,900 with the flipper at 200,850 on screen gives a local 50,50.
            it.setLocation(event.rawX - location[0], event.rawY - location[1])
            flipper.dispatchTouchEvent(it).also { _ -> it.recycle() }
        }
    }

    /**
     * The key is per uid, so each account gets its own shown flag.
     */
    private fun getGuideKey(uid: Long) = "${GUIDE_SHOWN_KEY}_$uid"

    /**
     * Called at the end of bind and whenever the host becomes visible again.
     */
    fun resume() {
        paused = false
        refreshPreview()
        scheduleAutoSwitch()
        scheduleGuide()
    }

    /**
     * Stops timers, drags, the popup and the video; bind and clearAll both go through it.
     */
    fun pause() {
        paused = true
        resetDrag()
        flipper.removeCallbacks(autoSwitchTask)
        flipper.removeCallbacks(guideRunnable)
        guidePopup?.dismiss()
        releaseVideoView()
    }

    /**
     * Also records previewUrl, iconView and previewContainer as shared state, so only the most
     * recently created page is tracked.
     */
    private fun createPageView(gameShow: GameShowConfig): View {
        val page = inflater.inflate(R.layout.item_user_game_show, flipper, false)
        page.layoutParams = FrameLayout.LayoutParams(UiUtils.dpToPx(100), UiUtils.dpToPx(100), Gravity.CENTER)
        previewUrl = gameShow.preview.takeUnless { it.isNullOrBlank() }
        val icon = page.findViewById<NetImageView>(R.id.game_show_iv)
        iconView = icon
        if (previewUrl == null) {
            icon.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(page.context, icon, gameShow.icon)
        } else {
            // INVISIBLE keeps the icon's layout space and still loads it, so it can reappear when
            // the video is released.
            icon.visibility = View.INVISIBLE
            ImageLoader.getInstance().loadImage(page.context, icon, gameShow.icon)
        }
        // The overlay fills the page and sits above the icon.
        previewContainer = (page as? FrameLayout)?.let {
            FrameLayout(it.context).also { container ->
                it.addView(container, FrameLayout.LayoutParams(-1, -1))
            }
        }
        return page
    }

    /**
     * Each check returns silently. The guide is shown only on a still first page, after the video
     * starts when a preview exists, for a positive uid without the shown flag, and while the
     * flipper is visibly on screen.
     */
    private fun tryShowFirstGuide() {
        if (paused || flipper.displayedChild != 0 || dragging || animator != null) return
        if (!previewUrl.isNullOrBlank() && !videoStarted) return
        val current = flipper.currentView ?: return
        val animation = current.animation
        if (animation != null && !animation.hasEnded()) return
        if (current.translationX != 0f) return
        val uid = AccountManager.getUid()
        if (uid <= 0L || SpUtils.getBoolean(getGuideKey(uid))) return
        val visible = Rect()
        if (!flipper.isAttachedToWindow || !flipper.isShown || !flipper.getGlobalVisibleRect(visible) || visible.isEmpty) {
            return
        }
        val popup = guidePopup ?: GameShowGuidePopup(context).also { guidePopup = it }
        // The flag is saved only when showBelow reports success, so a failed attempt can be
        // retried later.
        if (popup.showBelow(flipper)) SpUtils.putBoolean(getGuideKey(uid), true)
    }

    /**
     * Removing first keeps at most one pending guide; posting defers the checks to a later pass of
     * the main loop.
     */
    private fun scheduleGuide() {
        flipper.removeCallbacks(guideRunnable)
        if (paused || flipper.displayedChild != 0) return
        flipper.post(guideRunnable)
    }

    private fun refreshPreview() {
        if (paused) {
            releaseVideoView()
            return
        }
        if (flipper.displayedChild == 0) postPlayPreviewVideo()
    }


    /**
     * Removing first restarts the 3000 ms countdown and keeps a single pending task.
     */
    private fun scheduleAutoSwitch() {
        flipper.removeCallbacks(autoSwitchTask)
        if (paused || flipper.childCount <= 1) return
        flipper.postDelayed(autoSwitchTask, autoSwitchDelay)
    }

    private fun postPlayPreviewVideo() {
        if (videoView != null) return
        val url = previewUrl ?: return
        val container = previewContainer ?: return
        // Posted so the container can become attached first; playPreviewVideo checks the state
        // again when it runs.
        container.post { playPreviewVideo(container, url) }
    }

    private fun playPreviewVideo(container: FrameLayout, url: String) {
        if (paused || flipper.displayedChild != 0 || !container.isAttachedToWindow || videoView != null) return
        val view = GameShowAlphaVideoView(context)
        videoView = view
        container.addView(view, FrameLayout.LayoutParams(-1, -1))
        view.play(
            url = url,
            loopEnabled = true,
            playbackListener = object : GameShowAlphaVideoView.PlaybackListener {
                override fun onStarted() {
                    container.post {
                        // Drops callbacks from a view that has since been released or replaced, or
                        // that arrive after a pause or page change.
                        if (videoView != view || paused || flipper.displayedChild != 0) return@post
                        videoStarted = true
                        iconView?.visibility = View.INVISIBLE
                        scheduleGuide()
                    }
                }

                override fun onError() {
                    // On error the video is removed and the icon is shown again.
                    if (videoView == view) releaseVideoView()
                }

                override fun onPlayEnd() = Unit
            }
        )
    }

    /**
     * Highlights the bar at selectedIndex; an index outside the range leaves every bar in the
     * default style.
     */
    private fun updateIndicator(selectedIndex: Int) {
        for (index in 0 until indicator.childCount) {
            indicator.getChildAt(index).setBackgroundResource(
                if (index == selectedIndex) R.drawable.banner_indicator_line_selected
                else R.drawable.banner_indicator_line_default
            )
        }
    }

    fun bind(
        gameShow: GameShowConfig,
        bottomViewSupplier: (() -> View?)?,
        changeBottomViewPosition: Boolean,
        onGameShowClick: (GameShowConfig) -> Unit
    ) {
        // reset=false keeps the old size because it is set to 100dp just below.
        clearAll(reset = false)
        // The guide is dismissed when a page slides in and rescheduled once it settles, so it
        // never appears mid-transition.
        flipper.inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_flipper_right_in).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    flipper.removeCallbacks(guideRunnable)
                    guidePopup?.dismiss()
                }

                override fun onAnimationEnd(animation: Animation) = scheduleGuide()

                override fun onAnimationRepeat(animation: Animation) = Unit
            })
        }
        flipper.outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_flipper_left_out)
        flipper.layoutParams = flipper.layoutParams.apply {
            width = UiUtils.dpToPx(100)
            height = UiUtils.dpToPx(100)
        }

        currentConfig = gameShow
        clickListener = onGameShowClick
        flipper.setOnClickListener { if (flipper.displayedChild == 0) onGameShowClick(gameShow) }

        flipper.addView(createPageView(gameShow))
        bottomViewSupplier?.invoke()?.also { bottom ->
            val size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            bottom.measure(size, size)
            val width = bottom.measuredWidth
            val height = bottom.measuredHeight
            bottom.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            flipper.addView(bottom)
        }
        flipper.displayedChild = DEFAULT_INDEX
        // The indicator is shown only when changeBottomViewPosition is true and a bottom view
        // supplier was given.
        buildIndicator(changeBottomViewPosition && bottomViewSupplier != null)
        resume()
        scheduleGuide()
    }

    /**
     * reset restores wrap_content sizing; only bind passes false.
     */
    fun clearAll(reset: Boolean = true) {
        pause()
        for (index in 0 until flipper.childCount) {
            // Only pages containing the icon view have an image to clear.
            flipper.getChildAt(index).findViewById<NetImageView>(R.id.game_show_iv)?.let {
                ImageLoader.getInstance().clearImage(context, it)
            }
        }
        flipper.removeAllViews()
        flipper.setOnClickListener(null)
        currentConfig = null
        clickListener = null
        previewUrl = null
        previewContainer = null
        iconView = null
        indicator.removeAllViews()
        indicator.visibility = View.GONE
        if (reset) {
            flipper.layoutParams = flipper.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }


    private fun releaseVideoView() {
        // Cleared even when no view exists, so the guide waits for the next video start.
        videoStarted = false
        val view = videoView ?: return
        videoView = null
        iconView?.visibility = View.VISIBLE
        view.release()
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * One 10x2dp bar per child, with a 3dp start margin on every bar but the first.
     */
    private fun buildIndicator(changeLayoutParams: Boolean) {
        indicator.removeAllViews()
        indicator.visibility = if (changeLayoutParams && flipper.childCount > 1) View.VISIBLE else View.GONE
        repeat(flipper.childCount) { index ->
            View(context).also { point ->
                point.layoutParams = LinearLayout.LayoutParams(UiUtils.dpToPx(10), UiUtils.dpToPx(2)).apply {
                    marginStart = UiUtils.dpToPx(3)
                }.takeIf { index > 0 } ?: LinearLayout.LayoutParams(UiUtils.dpToPx(10), UiUtils.dpToPx(2))
                indicator.addView(point)
            }
        }
        updateIndicator(DEFAULT_INDEX)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Settle animation length in milliseconds.
         */
        const val ANIMATION_DURATION = 180L
        /**
         * Prefix for the per-uid shown flag.
         */
        const val GUIDE_SHOWN_KEY = "mine_game_show_first_guide_shown"
    }
}
