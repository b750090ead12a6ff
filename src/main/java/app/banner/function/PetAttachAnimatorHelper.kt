/*
 * Shows an attach animation, either as one static image or as PAG clips played one after another
 * in an endless loop. Top-level state is shared by every call: currentIndex, isAnimating and
 * mainHandler. playIfNotAnimating starts playPag only when no chain is running. playPag loads the
 * clip at currentIndex. When that clip completes or fails, the index advances and the next playPag
 * is posted to the main thread. reset clears the state and drops any posted step.
 */
package app.banner.function

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallbackAdapter
import animation.pag.AnimationType
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import media.MediaLoader

/**
 * Index in animUrls of the clip to play next. It is shared by all callers, so a new list starts
 * from wherever the previous one stopped.
 */
private var currentIndex = 0

private var pendingRunnable: Runnable? =
    null
/**
 * Set when playPag starts a load and cleared in the completion or failure callback. A callback
 * that arrives after reset sees false and does not continue the loop.
 */
private var isAnimating = false
private val mainHandler = Handler(Looper.getMainLooper())
fun showAttachAnimation(
    iv: ImageView?, pagView: RendaLorImageView?, animUrls: ArrayList<String>?
) {
    if (animUrls.isNullOrEmpty()) {
        return
    }

    // Only the first URL's extension chooses the mode, so a mixed list follows its first entry.
    val isPag = animUrls[0].endsWith(".pag")
    if (isPag) {
        if (pagView?.visibility != View.VISIBLE) {
            pagView?.visibility = View.VISIBLE
        }
        startAnimationLoop(pagView, animUrls)
        return
    }

    if (iv?.visibility != View.VISIBLE) {
        iv?.visibility = View.VISIBLE
    }
    // In image mode only the first URL is shown.
    ImageLoader.getInstance().displayImage(iv?.context, iv, animUrls[0])
}

fun startAnimationLoop(pagView: RendaLorImageView?, animUrls: ArrayList<String>?) {
    pendingRunnable = Runnable {
        playIfNotAnimating(pagView, animUrls)
    }
    playIfNotAnimating(pagView, animUrls)
}

private fun playPag(pagView: RendaLorImageView, animUrls: ArrayList<String>) {
    // Wraps the index past the end. With 3 URLs, the index becomes 3 after the last clip and is
    // reset here to 0, so playback loops until reset.
    if (currentIndex > animUrls.size - 1) {
        currentIndex = 0
    }
    isAnimating = true
    MediaLoader.withView(pagView).apply {
        setUrl(animUrls[currentIndex])
        setPriority(1)
        setProgressListener(object : LoadCallbackAdapter() {
            override fun onLoadFailed(errMsg: String) {
                if (!isAnimating) return
                currentIndex++
                isAnimating = false
                // A failed clip is skipped, not retried. Posting the next step, instead of calling
                // it inside the loader callback, lets the current callback return first.
                mainHandler.post { playPag(pagView, animUrls) }
            }

        })
        // Inside configure, this is the AnimationListenerBuilder whose completion hook continues
        // the loop.
        configure { createAnimationListener(pagView, animUrls, this) }
        loadPagImage(pagView)
    }
}

private fun createAnimationListener(
    pagView: RendaLorImageView,
    animUrls: ArrayList<String>,
    animationListenerBuilder: AnimationListenerBuilder
) {
    animationListenerBuilder.setOnComplete {
        onPlayEnded(pagView, animUrls, it)
    }
}

private fun onPlayEnded(pagView: RendaLorImageView, animUrls: ArrayList<String>, type: AnimationType) {
    if (!isAnimating) return
    currentIndex++
    isAnimating = false
    mainHandler.post { playPag(pagView, animUrls) }
}

/**
 * While a chain is running, repeated calls do nothing, so only one playback chain exists at a
 * time.
 */
fun playIfNotAnimating(pagView: RendaLorImageView?, animUrls: ArrayList<String>?) {
    if (animUrls.isNullOrEmpty() || pagView == null || isAnimating) {
        return
    }
    playPag(pagView, animUrls)
}

fun reset() {
    currentIndex = 0
    pendingRunnable = null
    isAnimating = false
    // A null token removes every callback and message on mainHandler, including a queued next-clip
    // step.
    mainHandler.removeCallbacksAndMessages(null)
}
