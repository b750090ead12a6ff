/*
 * Plays a list of PAG animation urls in turn on one image view. Each url is loaded once through
 * MediaLoader and cached as a PAGFile, and in-flight and failed loads are tracked separately.
 * bindUrls attaches the end listener, resets state and starts every load. play marks playback
 * active, and playCurrent then shows the current url or waits for it. The end listener and the
 * load callbacks advance or resume playback, and all of them replace the immutable PagState via
 * copy.
 */
package pet.pag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import animation.listener.LoadCallbackAdapter
import cn.ralvitor.media.view.RendaLorImageView
import media.MediaLoader
import org.libpag.PAGFile
import org.libpag.PAGImageView

class PetPagController(
    private val lifecycleOwner: LifecycleOwner
) {

    private var pagView: RendaLorImageView? = null
    /**
     * Keyed by url and trimmed to the current list whenever the list changes.
     */
    private val pagFiles = linkedMapOf<String, PAGFile>()
    private val loadingUrls = mutableSetOf<String>()
    /**
     * Cleared on every list change, so urls that failed before are requested again.
     */
    private val failedUrls = mutableSetOf<String>()
    private var state = PagState()

    data class PagState(
        val urls: List<String> = emptyList(),
        val currentIndex: Int = 0,
        val playingUrl: String? = null,
        val isPlaybackActive: Boolean = false
    )

    private val listener = object : PAGImageView.PAGImageViewListener {
        override fun onAnimationStart(view: PAGImageView) = Unit
        override fun onAnimationEnd(view: PAGImageView) {
            // Ignores end events when stopped, when there is only one url, or when the view is not
            // showing the url at currentIndex. A single url repeats in the view itself.
            if (!state.isPlaybackActive || state.urls.size <= 1 || state.playingUrl != state.urls.getOrNull(state.currentIndex)) {
                return
            }
            // With 3 urls and currentIndex 2, (2 + 1) % 3 = 0 wraps back to the first.
            state = state.copy(currentIndex = (state.currentIndex + 1) % state.urls.size)
            playCurrent()
        }

        override fun onAnimationCancel(view: PAGImageView) = Unit
        override fun onAnimationRepeat(view: PAGImageView) = Unit
        override fun onAnimationUpdate(view: PAGImageView) = Unit
    }

    fun bindUrls(view: RendaLorImageView, urls: List<String>?): Boolean {
        if (pagView !== view) {
            pagView?.removeListener(listener)
            pagView = view
            view.addListener(listener)
        }

        // A null list becomes empty, and blank entries are dropped, so ["a", " ", "b"] becomes
        // ["a", "b"]; an unchanged list returns false without any restart.
        val normalizedUrls = (urls ?: emptyList()).filterNot { it.isBlank() }
        if (state.urls == normalizedUrls) return false

        // Playback is stopped and not restarted, so the caller must call play afterwards.
        stopPlayback()
        state = state.copy(urls = normalizedUrls, currentIndex = 0)
        // Removes cached files for urls no longer listed; loads still in flight finish and are
        // discarded by the contains checks in the callbacks.
        pagFiles.keys.retainAll(normalizedUrls.toHashSet())
        failedUrls.clear()
        normalizedUrls.forEach(::loadUrl)
        return true
    }

    fun hasUrls(): Boolean {
        return state.urls.isNotEmpty()
    }

    private fun loadUrl(url: String) {
        val target = pagView ?: return
        // Prevents duplicate requests and skips urls that already failed for this list.
        if (pagFiles.containsKey(url) || loadingUrls.contains(url) || failedUrls.contains(url)) return

        loadingUrls.add(url)
        val request = MediaLoader.withView(target)
        request.setUrl(url)
        request.progressListener = object : LoadCallbackAdapter() {
            override fun onLoadFailed(errMsg: String) {
                loadingUrls.remove(url)
                // A failure is recorded only for urls still listed; if it was the current one,
                // playCurrent skips past it.
                if (state.urls.contains(url)) {
                    failedUrls.add(url)
                    if (state.isPlaybackActive && state.urls.getOrNull(state.currentIndex) == url) {
                        playCurrent()
                    }
                }
            }

            override fun onResourceReady(resource: Any) {
                loadingUrls.remove(url)
                // Results are dropped when the url has been removed or the lifecycle is below
                // CREATED.
                if (!state.urls.contains(url) || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    return
                }
                // A resource of the wrong type goes through the failure path, which marks the url
                // failed and may advance playback.
                val pagFile = resource as? PAGFile ?: run {
                    onLoadFailed("PAG resource type mismatch")
                    return
                }
                pagFiles.put(url, pagFile)
                if (state.isPlaybackActive && state.urls.getOrNull(state.currentIndex) == url) {
                    playCurrent()
                }
            }
        }
        request.start()
    }

    fun stopPlayback() {
        // The urls, index and cache are kept, so play(false) resumes at the same position.
        state = state.copy(playingUrl = null, isPlaybackActive = false)
        pagView?.pause()
    }

    fun play(restartFromFirst: Boolean) {
        if (!hasUrls()) {
            stopPlayback()
            return
        }
        state = state.copy(
            currentIndex = if (restartFromFirst) 0 else state.currentIndex,
            isPlaybackActive = true
        )
        playCurrent()
    }

    // Plays the current url if loaded; failed urls are skipped, unloaded ones are requested first.
    private fun playCurrent() {
        val target = pagView ?: return
        if (!state.isPlaybackActive || !lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) || state.urls.isEmpty()) return

        // Bounds the skipping: each failed url advances the index once, so with every url failed
        // the loop ends with playingUrl null.
        repeat(state.urls.size) {
            val url = state.urls[state.currentIndex]
            val pagFile = pagFiles[url]
            if (pagFile != null) {
                state = state.copy(playingUrl = url)
                target.composition = pagFile
                target.setCurrentFrame(0)
                // With several urls each plays once, so onAnimationEnd can advance the index.
                target.setRepeatCount(if (state.urls.size == 1) -1 else 1)
                target.play()
                return
            }
            if (url in loadingUrls) {
                // Waits here; onResourceReady or onLoadFailed calls playCurrent again for this
                // url.
                return
            }
            if (url in failedUrls) {
                state = state.copy(currentIndex = (state.currentIndex + 1) % state.urls.size)
                return@repeat
            }
            // Covers urls that were never requested, for example when no view existed when
            // bindUrls ran.
            loadUrl(url)
            return
        }
        state = state.copy(playingUrl = null)
    }

    fun release() {
        stopPlayback()
        pagView?.removeListener(listener)
        pagView?.composition = null
        pagView = null
        // After release the controller can be reused through bindUrls.
        state = PagState()
        pagFiles.clear()
        loadingUrls.clear()
        failedUrls.clear()
    }
}
