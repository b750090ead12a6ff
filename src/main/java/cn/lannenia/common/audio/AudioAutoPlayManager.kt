/*
 * Plays audio for one item at a time in a RecyclerView. When scrolling settles, it takes a view
 * from the optional provider, or else the first fully visible item for which urlMapper returns a
 * url. It then plays that url on an ExoPlayer from ExoPlayerPoolLifecycleManager. Only one player
 * is held: switching urls saves the old position in playPositions, releases the player, then
 * acquires a new one and seeks it to the saved position for the new url. A PlaybackListener
 * attached to each player calls back into this manager to drive the 500 ms progress ticker and the
 * callback events.
 */
package cn.lannenia.common.audio

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.PlaybackListener as VideoPlayerListener
import app.util.Logger2

/**
 * urlMapper returns the url for an item view, or null when that item has nothing to play; callback
 * receives start, pause, stop, progress, readiness and controls events.
 */
class AudioAutoPlayManager(
    private val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner,
    private val urlMapper: ((View) -> String?)? = null,
    val callback: VideoPlayerListener? = null
) {
    /**
     * Gates only the idle-scroll trigger; direct calls to startPlayback or playVisibleItem ignore
     * it.
     */
    private var autoPlayEnabled = true

    /**
     * Resume position in milliseconds per url, written on pause, switch and release and read when
     * that url is played again.
     */
    private val playPositions: MutableMap<String, Long> =
        LinkedHashMap<String, Long>()

    var currentUrl: String? = null
        private set
    private var playingView: View? = null
    private var player: ExoPlayer? = null
    /**
     * Set by pausePlayback and cleared by startPlayback or resumePlayback; while set, idle scrolls
     * do not auto-play.
     */
    private var paused = false

    /**
     * Non-null exactly while a ticker chain is scheduled, which stops postProgressTicker from
     * starting a second one.
     */
    private var progressRunnable: Runnable? = null
    /**
     * When it returns a view, that view takes priority over the visibility scan in
     * playVisibleItem.
     */
    private var currentViewProvider: (() -> View?)? = null

    private var playerListener: Player.Listener? = null

    /**
     * Main-looper handler shared with PlaybackListener for the ticker and the delayed end-of-media
     * progress reset.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG: String = "audio_auto_manager_tag"
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayEnabled = enabled
    }

    /**
     * A clipped view has a smaller visible rect, so a 300 px tall item with 200 px on screen fails
     * the check.
     */
    private fun isViewFullyVisible(view: View): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.height() >= view.height && rect.width() >= view.width
    }

    /**
     * Also false while the player is paused, buffering or ended, because isPlaying is false in
     * those states.
     */
    fun isPlayingView(view: View): Boolean {
        return playingView == view && (if (player != null) player!!.isPlaying else false)
    }

    fun getDurationOrZero(): Long {
        val dur = if (player != null) player!!.duration else 0L
        // Before the media duration is known the player reports C.TIME_UNSET, which is mapped to 0
        // here.
        return if (dur == C.TIME_UNSET) 0 else dur
    }

    /**
     * Stops the ticker before pausing so no progress is reported after the pause, and stores the
     * position so a later startPlayback on this url resumes from it.
     */
    fun pausePlayback() {
        Logger2.logVerbose(TAG, "pause...")

        paused = true
        cancelProgressTicker()
        if (player != null) {
            player!!.pause()
            if (currentUrl != null) {
                playPositions.put(currentUrl!!, player!!.currentPosition)
            }
        }
    }

    /**
     * Either resumes the current player when the url is the same, or replaces the player entirely
     * for a new url.
     */
    fun startPlayback(url: String?, view: View) {
        if (url.isNullOrEmpty()) return

        val sameUrl = url == currentUrl
        if (sameUrl && player != null) {
            Logger2.logVerbose(TAG, "play start(sameUrl:" + url + ")")
            paused = false;
            // At STATE_ENDED, play() alone leaves the player at the end, so it seeks to 0 first to
            // replay from the start.
            if (player != null && player!!.playbackState == Player.STATE_ENDED) {
                Logger2.logVerbose(TAG, "play end,continue play...")
                player!!.seekTo(0)
                player!!.play()
            } else {
                Logger2.logVerbose(TAG, "play not end,continue play...")
                player!!.play()
            }
            return
        }

        if (currentUrl != null && player != null) {
            playPositions.put(currentUrl!!, player!!.currentPosition)
        }

        releasePlayer()

        // Each acquire yields a freshly built player, so all per-url state is set up again below.
        ExoPlayerPoolLifecycleManager.acquire(view.context, lifecycleOwner).apply {
            Logger2.logVerbose(TAG, "acquire player:" + this)

            player = this
            playingView = view
            currentUrl = url

            setMediaItem(MediaItem.fromUri(url))

            // 恢复播放位置
            val savedPosition = playPositions.get(url) ?: 0L
            // Seeks before prepare so playback begins at the saved point; for example, a url left
            // at 12000 ms resumes there, and an unseen url starts at 0.
            seekTo(savedPosition)

            prepare()
            play()

            Logger2.logVerbose(TAG, "play new url:" + url)

            //register playback listener
            registerPlayerListener(this, url, view)

            // onStart fires here and again from PlaybackListener once playing begins, so a new url
            // can produce two onStart calls.
            callback?.onPlayerReady(view, this)

            callback?.onStart(url, view)

            //debug info
            addAnalyticsListener(PlayerStateLogger())
        }
    }

    /**
     * If the provider returns a view, the scan is skipped, and the player is kept even when that
     * view has a null url.
     */
    fun playVisibleItem() {
        val mayBeSelectedView = currentViewProvider?.invoke()
        if (mayBeSelectedView != null) {
            val url = urlMapper?.invoke(mayBeSelectedView)
            if (url != null && currentUrl != url) {
                startPlayback(url, mayBeSelectedView)
            }
            return
        }

        // Layout managers other than LinearLayoutManager make this a no-op.
        val lm: LinearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()

        //find first fully visible item whose url is not null
        for (i in first..last) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            val itemView: View = holder.itemView

            if (!isViewFullyVisible(itemView)) continue

            val url = urlMapper?.invoke(itemView)

            if (url != null) {
                if (currentUrl != url) {
                    startPlayback(url, itemView)
                }
                return
            }
        }
        // Reached when no fully visible item maps to a url, so nothing keeps playing off screen.
        releasePlayer()
    }

    /**
     * Reports right away and then every 500 ms on the main thread, using the player it was given;
     * the duration passed is raw and may be C.TIME_UNSET.
     */
    fun postProgressTicker(player: ExoPlayer) {
        if (progressRunnable != null) return
        val runnable: Runnable = object : Runnable {
            override fun run() {
                callback?.onProgress(player.currentPosition, player.duration)
                mainHandler.postDelayed(this, 500)
            }
        }

        mainHandler.post(runnable)
        progressRunnable = runnable
    }

    fun cancelProgressTicker() {
        if (progressRunnable != null) {
            mainHandler.removeCallbacks(progressRunnable!!)
            progressRunnable = null
        }
    }

    /**
     * Tracks at most one listener, so only one PlaybackListener reacts for the manager at a time.
     */
    private fun registerPlayerListener(player: ExoPlayer, url: String, view: View) {
        val oldListener = playerListener
        if (oldListener != null) {
            Logger2.logVerbose(TAG, "register old PlayerListener:" + oldListener)
            player.removeListener(oldListener)
        }
        val p = PlaybackListener(player, this, url, view)
        playerListener = p
        Logger2.logVerbose(TAG, "register new PlayerListener:" + p)
        player.addListener(p)
    }

    /**
     * Order matters: the ticker stops and the listener is detached before stop(), so the stop does
     * not trigger onPause or further progress callbacks.
     */
    fun releasePlayer() {
        Logger2.logVerbose(TAG, "release...1")
        cancelProgressTicker()
        if (player != null) {
            val p: Player.Listener? = playerListener
            if (p != null) {
                player?.removeListener(p)
            }
            playerListener = null
            if (currentUrl != null) {
                // Resets the progress display to 0 while it still reports the known duration.
                callback?.onProgress(0, getDurationOrZero())
                // An ended track is stored as 0 so that replaying it starts from the beginning
                // rather than at the end.
                playPositions.put(currentUrl!!, if (player!!.playbackState == Player.STATE_ENDED) 0L else player!!.currentPosition)
            }
            Logger2.logVerbose(TAG, "release...2")

            player!!.stop()
            Logger2.logVerbose(TAG, "release...3")

            ExoPlayerPoolLifecycleManager.releasePlayer(player!!)
        }
        Logger2.logVerbose(TAG, "release...4")

        if (playingView != null) {
            // The last playing view is handed to onControlsShown before the reference is cleared.
            callback?.onControlsShown(playingView!!)
        }
        player = null
        playingView = null
        currentUrl = null
    }

    /**
     * Does nothing to the player when none is held, but still clears paused so auto-play can
     * resume.
     */
    fun resumePlayback() {
        Logger2.logVerbose(TAG, "resume...")
        paused = false
        player?.play()
    }

    fun setCurrentViewProvider(p: (() -> View?)?) {
        currentViewProvider = p
    }

    /**
     * Scroll-idle events drive auto-play, and owner destruction releases the current player.
     */
    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (autoPlayEnabled && !paused) {
                        playVisibleItem()
                    }
                }
            }
        })

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                releasePlayer()
            }
        })
    }
}
