/*
 * Wraps a ViewPager2 in a FrameLayout to show a paged banner backed by a BannerAdapter, with
 * optional looping, timed auto-advance, an indicator and a page-change callback. bindAdapter
 * installs the adapter and, when looping, starts at the adapter's middle position; the page
 * callback then reports the real position, refreshes the indicator and snaps back to the middle
 * when either end of the range is reached. Auto-play is a self-reposting runnable on a main-thread
 * Handler, guarded by the autoPlaying flag; a touch pauses it and release restarts it a second
 * later. Lifecycle callbacks stop and restart the timer, and on destroy detach the adapter and
 * observer, while the media methods walk the pager's child views to stop, release, pause or play
 * media views.
 */
package cn.lannenia.peanut.view.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.banner.bind.BannerAdapter
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.view.SimpleMediaView
import java.util.concurrent.atomic.AtomicBoolean

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {
    /**
     * The pager fills this layout, and all paging, scrolling and forwarded touches go through it.
     */
    private val viewPager = ViewPager2(context)

    /**
     * Delay in milliseconds between automatic advances, read through currentItemInterval each time
     * the task is scheduled, so a change takes effect from the next scheduling.
     */
    private var interval = 3000L
    /**
     * Set only through bindAdapter and cleared by onDestroy and release; while it is null,
     * updateIndicator, canScroll and the auto-play task do nothing.
     */
    var adapter: BannerAdapter<T>? = null
        private set

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Main-looper handler that carries the auto-play task and the delayed restarts posted on touch
     * release and on resume.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * True while an auto-play chain is scheduled; startAutoPlay uses getAndSet, so a second call
     * while it is true posts no second chain.
     */
    private var autoPlaying = java.util.concurrent.atomic.AtomicBoolean(false)
    private var indicator: BannerIndicatorView? = null
    private var pageTransformer: ViewPager2.PageTransformer? = null
    private var pageChangeListener: ((T, Int) -> Unit)? = null
    private var touchEnabled: Boolean = true
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * True between a down and an up, cancel or outside event in dispatchTouchEvent; while it is
     * set, the auto-play task neither advances nor reposts itself.
     */
    private var touching = false
    /**
     * Set from the moment a loop-end jump is scheduled until the posted jump finishes, so the
     * onPageSelected raised by that jump is ignored rather than reported or jumped again.
     */
    private var loopJumping = false

    init {
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        viewPager.layoutParams = lp
        addView(viewPager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (loopJumping) return
                // Errors from the indicator or the listener are swallowed, so the loop-end check
                // below still runs.
                runCatching {
                    updateIndicator()
                    // toRealPosition maps the raw pager position to the data index passed to the
                    // listener; with no adapter the index is 0.
                    val realPos = adapter?.toRealPosition(position) ?: 0
                    val item = adapter?.getItem(position)
                    if (item != null) {
                        pageChangeListener?.invoke(item, realPos)
                    }
                }
                val a = adapter
                if (a != null && a.isLooping) {
                    // The last index is taken as Int.MAX_VALUE - 1, so this only matches when a
                    // looping pager actually reaches that position.
                    val last = position == 2147483647 - 1
                    val first = position == 0
                    // At either end of the looping range, jump back to the middle without animation
                    if (first || last) {
                        loopJumping = true
                        val target = adapter?.getMiddlePosition() ?: 0
                        // The jump runs in a later main-loop pass instead of inside this callback;
                        // it is skipped if the pager has been detached or has lost its adapter by
                        // then, and loopJumping is cleared in every case.
                        post {
                            try {
                                if (viewPager.isAttachedToWindow && viewPager.adapter != null) {
                                    viewPager.setCurrentItem(target, false)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                loopJumping = false
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Installs the adapter and, for a looping one, moves without animation to the middle so the
     * user can swipe both ways at once. The starting page is reported to the listener and the
     * indicator in a posted task that reads the current item when it runs, so a listener set right
     * after this call still receives it.
     */
    fun bindAdapter(adapter: BannerAdapter<T>): BannerViewPager<T> {
        this.adapter = adapter
        viewPager.adapter = adapter
        if (adapter.isLooping) {
            viewPager.setCurrentItem(adapter.getMiddlePosition(), false)
        }
        // Any item selection reported by the adapter stops and restarts auto-play, so the next
        // advance comes a full interval later; this also turns auto-play on if it was off.
        adapter.onItemSelected = { _, _, _ -> resetAutoPlay() }
        post {
            val index = viewPager.currentItem
            val realPosition = adapter.toRealPosition(index)
            val item = adapter.getItem(index)
            pageChangeListener?.invoke(item, realPosition)
            updateIndicator()
        }
        return this
    }

    fun setInterval(interval: Long): BannerViewPager<T> {
        this.interval = interval
        return this
    }

    /**
     * Only one owner is observed at a time, and the previous owner's observer is removed first;
     * the owner's lifecycle then drives onPause, onResume and onDestroy below.
     */
    fun bindLifecycle(owner: LifecycleOwner): BannerViewPager<T> {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
        return this
    }

    /**
     * The indicator is only stored here; it gets its count and selection at the next
     * updateIndicator call, from page selection, attach or the task posted by bindAdapter.
     */
    fun setIndicator(indicator: BannerIndicatorView): BannerViewPager<T> {
        this.indicator = indicator
        return this
    }

    fun setPageChangeListener(listener: (T, Int) -> Unit): BannerViewPager<T> {
        this.pageChangeListener = listener
        return this
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer): BannerViewPager<T> {
        this.pageTransformer = transformer
        viewPager.setPageTransformer(transformer)
        return this
    }

    fun setTouchEnabled(enabled: Boolean): BannerViewPager<T> {
        touchEnabled = enabled
        return this
    }

    fun isTouchEnabled(): Boolean {
        return touchEnabled
    }

    /**
     * Positive deltaX needs a page before the current one, negative needs one after, and otherwise
     * a looping adapter still allows it. For example, with count 3, current 2 and deltaX -5, the
     * test 2 < 2 fails, so the result is isLooping. Zero deltaX or fewer than two pages gives
     * false unless looping.
     */
    fun canScroll(deltaX: Float): Boolean {
        val a = adapter ?: return false
        val count = a.itemCount
        if (count <= 1) return false
        val current = viewPager.currentItem
        val movingLeftToRight = deltaX < 0f
        if (deltaX > 0f && current > 0) return true
        if (movingLeftToRight && current < count - 1) return true
        return a.isLooping
    }

    /**
     * Animated move; it is skipped while detached or without an adapter, and exceptions are
     * printed, not thrown.
     */
    fun scrollToItem(position: Int) {
        try {
            if (viewPager.isAttachedToWindow && viewPager.adapter != null) {
                viewPager.setCurrentItem(position, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first advance comes one full interval after this call, not immediately.
     */
    fun startAutoPlay(): BannerViewPager<T> {
        if (autoPlaying.getAndSet(true)) return this
        handler.postDelayed(autoPlayTask, currentItemInterval)
        return this
    }

    /**
     * Removes only pending runs of autoPlayTask; other runnables posted to the handler stay
     * queued.
     */
    fun stopAutoPlay(): BannerViewPager<T> {
        autoPlaying.set(false)
        handler.removeCallbacks(autoPlayTask)
        return this
    }

    /**
     * The dot count comes from items.size, the data list, while the selected dot is the real
     * position of the current pager page. With 0 or 1 items the indicator is hidden.
     */
    private fun updateIndicator() {
        val a = adapter ?: return
        val count = a.items.size
        indicator?.count = count
        val index = viewPager.currentItem
        indicator?.selectedIndex = a.toRealPosition(index)
        if (count < 2) {
            indicator?.visibility = View.GONE
        } else {
            indicator?.visibility = View.VISIBLE
        }
    }

    /**
     * Each run advances one page through scrollToItem and reposts itself after the interval. The
     * chain ends without rescheduling if auto-play is off, there is no adapter, the adapter is
     * empty, or a touch is in progress.
     */
    private val autoPlayTask = object : Runnable {
        override fun run() {
            if (!autoPlaying.get()) return
            if (adapter == null) return
            if (adapter!!.itemCount < 1) return
            if (touching) return
            // On a looping adapter, repeated advances reach the range end, where onPageSelected
            // snaps back to the middle.
            val index = viewPager.currentItem + 1
            scrollToItem(index)
            handler.postDelayed(this, currentItemInterval)
        }
    }

    private val currentItemInterval: Long
        get() = interval

    /**
     * Restarting counts the interval from now.
     */
    private fun resetAutoPlay() {
        stopAutoPlay()
        startAutoPlay()
    }

    /**
     * Only records the down point and asks ancestors not to intercept until up or cancel, so an
     * enclosing scroller does not take the drag; it always returns false, so events still reach
     * the pager.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With touch disabled the event is left unconsumed; otherwise the pager handles it
        // directly.
        if (!touchEnabled) return false
        return viewPager.onTouchEvent(event)
    }

    /**
     * This runs before interception and touch handling, so auto-play pauses for every touch, even
     * when touchEnabled is false.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                if (autoPlaying.get()) stopAutoPlay()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                touching = false
                // Restarts one second after release, only if there is no new touch and there is
                // more than one page. stopAutoPlay does not remove this runnable; onPause does.
                handler.postDelayed({
                    if (!touching && adapter != null && adapter!!.itemCount > 1) {
                        startAutoPlay()
                    }
                }, 1000)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopAutoPlay()
        // Clearing all callbacks and messages also drops pending restarts from touch release and
        // onResume, so none fires while paused.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The 500 ms restart is a separate runnable; onPause removes it with the handler's others.
        handler.postDelayed({ startAutoPlay() }, 500)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopAutoPlay()
        // Media is stopped before the adapter is removed, while the page views are still children
        // of the pager.
        stopAllMedia()
        viewPager.adapter = null
        adapter = null
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes the indicator in case the adapter or page changed while the view was detached.
        updateIndicator()
    }

    /**
     * Unlike onDestroy, this keeps the lifecycle observer, so a later resume still schedules
     * auto-play; the task then returns at once because the adapter is null.
     */
    fun release() {
        stopAutoPlay()
        releaseAllMedia()
        viewPager.adapter = null
        adapter = null
    }

    /**
     * Depth-first walk that pauses every RendaLorImageView found under the given view.
     */
    private fun pausePagImages(view: View) {
        when (view) {
            is cn.ralvitor.media.view.RendaLorImageView -> {
                view.pause()
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    pausePagImages(view.getChildAt(i))
                }
            }
        }
    }

    /**
     * Walks only the views the pager currently holds as children, depth first; any exception ends
     * the walk silently.
     */
    fun stopAllMedia() {
        runCatching {
            for (i in 0 until viewPager.childCount) {
                stopMedia(viewPager.getChildAt(i))

            }
        }
    }

    fun releaseAllMedia() {
        runCatching {
            for (i in 0 until viewPager.childCount) {
                releaseMedia(viewPager.getChildAt(i))
            }
        }
    }

    /**
     * Calls clearMedia on each SimpleMediaView found in the subtree and ignores errors from that
     * call, so one failing view does not stop the rest.
     */
    private fun stopMedia(view: View) {
        when (view) {
            is SimpleMediaView -> {
                runCatching {
                    view.clearMedia()
                }
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    stopMedia(view.getChildAt(i))
                }
            }

            else -> {}
        }
    }

    /**
     * Calls stopMedia on each SimpleMediaView found in the subtree, ignoring its errors.
     */
    private fun releaseMedia(view: View) {
        when (view) {
            is SimpleMediaView -> {
                runCatching {
                    view.stopMedia()
                }
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    releaseMedia(view.getChildAt(i))
                }
            }

            else -> {}
        }
    }

    /**
     * Starts only RendaLorImageViews that are not already playing, so calling it repeatedly does
     * not restart playback.
     */
    private fun playPagImages(view: View) {
        when (view) {
            is RendaLorImageView -> {
                if (!view.isPlaying) {
                    view.play()
                }
            }

            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    playPagImages(view.getChildAt(i))
                }
            }
        }
    }

    /**
     * Errors during the walk are printed and end it.
     */
    fun pauseAllPagImages() {
        try {
            for (i in 0 until viewPager.childCount) {
                val view = viewPager.getChildAt(i)
                pausePagImages(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playAllPagImages() {
        try {
            for (i in 0 until viewPager.childCount) {
                val view = viewPager.getChildAt(i)
                playPagImages(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
