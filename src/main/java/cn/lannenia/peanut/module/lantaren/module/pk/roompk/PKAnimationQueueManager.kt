/*
 * Plays queued animations one at a time on the main thread, ordered by priority value and then by
 * the order they were enqueued. enqueueAnimation stamps a sequence id and calls playNext, which
 * takes the head only when nothing is playing, schedules a timeout and posts the actual load. Each
 * play gets a fresh playToken, and its onDone callback acts only while that token still matches,
 * so a late completion from a reset, cleared or timed-out play is ignored. completeAnimation hides
 * the view, runs the caller's callback and posts playNext, which keeps the queue draining.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.ralvitor.media.view.RendaLorImageView
import media.MediaLoader
import app.util.DensityUtils
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicLong

class PKAnimationQueueManager private constructor() {

    companion object {
        private const val TAG = "PKAnimationQueueManager"

        @Volatile
        private var INSTANCE: PKAnimationQueueManager? = null

        @JvmStatic
        fun getInstance(): PKAnimationQueueManager {
            // The unlocked read returns the existing instance directly; the lock and second check
            // run only while it is still null, so at most one instance is created.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PKAnimationQueueManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * sequenceId is overwritten by enqueueAnimation, so any value passed here is discarded;
     * timeout is in milliseconds and goes straight to postDelayed.
     */
    data class PKAnimation(
        val pagUrl: String,
        val pagImageView: RendaLorImageView,
        val description: String = "",
        val priority: Int = 0,
        val timeout: Long = 10000L,
        val loop: Boolean = false,
        val width: Int? = null,
        val height: Int? = null,
        val onAnimationEnd: (() -> Unit)? = null,
        var sequenceId: Long = 0L
    )

    // Lower priority value first, then insertion order
    private val queue = PriorityQueue<PKAnimation>(10) { first, second ->
        if (first.priority != second.priority) first.priority.compareTo(second.priority)
        else first.sequenceId.compareTo(second.sequenceId)
    }

    private val sequence = AtomicLong(0L)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from the moment playNext takes an item until completeAnimation, resetCurrent or
     * clearAll clears it, so only one animation plays at once.
     */
    private var playing = false
    private var currentView: RendaLorImageView? = null
    private var timeoutRunnable: Runnable? = null
    /**
     * Every stop path increments this, which invalidates the onDone of the play that was running.
     */
    private var playToken = 0L

    private var debug: Boolean = false

    fun setDebug(enabled: Boolean) {
        debug = enabled
    }

    fun play(
        pagUrl: String,
        pagImageView: RendaLorImageView,
        description: String = "",
        loop: Boolean = false,
        timeout: Long = 10000L,
        width: Int? = null,
        height: Int? = null,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // Always uses priority 0. For example, while one animation plays, a queued A (priority 0,
        // sequence 5) and B (priority -1, sequence 6) are ordered B first.
        enqueueAnimation(PKAnimation(pagUrl, pagImageView, description, 0, timeout, loop, width, height, onAnimationEnd))
    }

    /**
     * Does nothing when idle; otherwise queued items stay and the next one starts at once.
     */
    fun resetCurrent() {
        if (!playing) return

        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null
        handler.removeCallbacksAndMessages(null)

        releaseView()
        playing = false
        playToken++
        playNext()
    }

    fun clear() {
        clearAll()
    }

    /**
     * Drops queued and current animations without running any of their onAnimationEnd callbacks.
     */
    fun clearAll() {
        queue.clear()

        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null

        handler.removeCallbacksAndMessages(null)

        releaseView()
        playing = false
        playToken++
    }

    fun enqueueAnimation(animation: PKAnimation) {
        synchronized(queue) {
            animation.sequenceId = sequence.incrementAndGet()
            queue.offer(animation)
        }
        playNext()
    }

    fun getQueueSize(): Int = queue.size

    fun isBusy(): Boolean = playing || queue.isNotEmpty()

    private fun playNext() {
        val anim: PKAnimation = synchronized(queue) {
            // This return leaves playNext itself, so a call made while another animation plays
            // just leaves the new item queued.
            if (playing || queue.isEmpty()) return
            playing = true
            queue.poll() ?: run {
                playing = false
                return
            }
        }

        // If playToken is 4, this play owns 5; a reset makes it 6, so this onDone then finds 5 !=
        // 6 and does nothing.
        val token = ++playToken
        val onDone: () -> Unit = {
            if (token == playToken) {
                // Bumping before completing makes a second onDone call, such as a timeout after
                // the loader finished, a no-op.
                playToken++
                completeAnimation(anim)
            }
        }

        timeoutRunnable = Runnable {
            onTimeout(anim, onDone)
        }
        // The timeout counts from now, so loading time is included.
        handler.postDelayed(timeoutRunnable!!, anim.timeout)

        handler.post {
            playSafely(anim, onDone)
        }
    }

    private fun playSafely(anim: PKAnimation, onDone: () -> Unit) {
        try {
            playPag(anim, onDone)
        } catch (e: Exception) {
            android.util.Log.e(TAG, "playNext: animation error url=${anim.pagUrl}, desc=${anim.description}", e)

            // The item is finished here so that a failed load does not hold up the queue.
            releaseView()
            onDone.invoke()
        }
    }

    private fun onTimeout(anim: PKAnimation, onDone: () -> Unit) {
        if (playing) {
            releaseView()
            onDone.invoke()
        }
    }

    private fun completeAnimation(anim: PKAnimation) {
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null

        releaseView()
        playing = false

        anim.onAnimationEnd?.invoke()

        // Posting lets the current call stack, including onAnimationEnd, unwind before the next
        // item starts.
        handler.post {
            playNext()
        }
    }

    private fun playPag(anim: PKAnimation, onDone: () -> Unit) {
        val view = anim.pagImageView as? RendaLorImageView
        currentView = view

        if (view == null) {
            android.util.Log.e(TAG, "playPagAnimation: ImageView is not RendaLorImageView, url=${anim.pagUrl}")
            onDone.invoke()
            return
        }

        val ctx: Context = view.context
        // For a finishing or destroyed host activity the item ends at once without loading.
        if (ctx is FragmentActivity && (ctx.isFinishing || ctx.isDestroyed)) {
            onDone.invoke()
            return
        }

        applySize(view, anim.width, anim.height)
        view.setVisibility(0)

        // Ends the animation at most once, and only while the host activity is alive
        var completed = false
        // Once the activity is gone this does nothing, and the scheduled timeout ends the play
        // instead.
        val endOnce: () -> Unit = {
            val ctx: Context = view.context
            val isAlive = !(ctx is FragmentActivity && (ctx.isFinishing || ctx.isDestroyed))
            if (isAlive && !completed) {
                completed = true
                view.setVisibility(8)
                onDone.invoke()
            }
        }

        val loader = MediaLoader.withView(view)
        loader.setUrl(anim.pagUrl)
        loader.priority = if (anim.loop) -1 else 1
        loader.animationListener {
            onComplete = { _ ->
                endOnce.invoke()
            }
            onError = { type, error ->
                if (debug) android.util.Log.e(TAG, "playPagAnimation: onError type=$type, error=$error, url=${anim.pagUrl}")
                endOnce.invoke()
            }
            // Any message from the loader ends the animation, just as completion or an error does.
            onMessage = { _, _ ->
                endOnce.invoke()
            }
        }
        loader.loadPagImage(view)
    }

    private fun releaseView() {
        currentView?.let { v ->
            runCatching { v.pause() }
            runCatching { v.setVisibility(8) }
        }
        currentView = null
    }

    private fun applySize(view: View, width: Int?, height: Int?) {
        // A dimension left null keeps its current layout value, or WRAP_CONTENT when the view had
        // no layout params; given values are converted with DensityUtils.toPx.
        if (width == null && height == null) return
        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        width?.let { layoutParams.width = DensityUtils.toPx(view.context, it) }
        height?.let { layoutParams.height = DensityUtils.toPx(view.context, it) }
        view.layoutParams = layoutParams
    }

}
