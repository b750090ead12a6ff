/*
 * Drives podcast audio playback for a room on one lazily built AudioPlayer. initPodcastInfo loads
 * a playlist response, picks the bean to start and hands it to startPodcast, which sets the data
 * source and seek position. The player's prepared callback then calls startPlayback to begin sound
 * and start the main-thread progress and heartbeat loops. Completion, and seeks that reach the
 * end, go through playNext, which either walks playList or, in REAL_TIME past the last bean,
 * fetches the next round from the repository. playMode, shuffleEnabled and findIndexOf decide
 * steps through playList, and FREEDOM mode reports positions for pauses, skips, drags, exits and
 * heartbeats, while mute follows audio sync and PlayingChangedEvent.
 */
package app.player4

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.IntRange
import androidx.annotation.MainThread
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import app.factory.PlayerBuilder
import app.log.LoggerUtil
import app.net.DebugFlags
import app.net.HttpObserver
import app.player.OnCompletionListener
import app.player.OnSeekCompleteListener
import app.player.VideoErrorListener
import app.player2.AudioPlayer
import app.player3.PlayerDeviceProfile
import app.player5.AudioRendererFactory
import app.util.AppContextHolder
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.podcast.PodcastBean
import cn.lannenia.peanut.module.lantaren.podcast.PodcastListResp
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import com.devbrackets.android.exomedia.util.OkPlayerConfigProvider
import eventbus.throttle.PlayingChangedEvent
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Single instance from getInstance; the private constructor keeps other code from creating a
 * second manager with its own player and listeners.
 */
class PodcastManager private constructor() {

    // ============ 常量 ============
    companion object {
        const val TAG = "PodcastManager"
        /**
         * Heartbeat interval used by getDurationMs when a bean gives no positive
         * heartBeatTimeInterval.
         */
        const val DEFAULT_DURATION_MS: Long = 5000
        /**
         * Delay between progressTask runs, so listeners get about four onProgress calls per
         * second.
         */
        const val PROGRESS_TICK_MS: Long = 250

        // ============ 单例管理 ============
        @Volatile
        private var instance: PodcastManager? = null

        /** The companion under the name the room's sound settings give it. */
        @JvmField
        val holder = this

        @JvmStatic
        fun getInstance(): PodcastManager {
            // Double-checked locking: the unsynchronized read serves the common case, and the
            // second read inside the lock stops two threads that both saw null from building two
            // managers; @Volatile on instance makes the finished object visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: PodcastManager().also { instance = it }
            }
        }
    }

    // ============ 播放器实例 ============
    @Volatile
    private var player: AudioPlayer? = null

    // ============ 播放状态 ============
    var playlistId: Long = 0
    /**
     * Last response accepted by initPodcastInfo in its reload branch; release sets it back to
     * null.
     */
    var liveInfo: PodcastLiveResp? = null
    /**
     * Set by initPodcastInfo, playNext, fallbackToFirst, the next-round fetch and startPodcast;
     * the progress, heartbeat and sleep timer tasks stop rescheduling once it is null.
     */
    var currentPodcast: PodcastBean? = null
        private set

    // 定时关闭
    var timerTotal = 0
    /**
     * Counts down in sleepTimerTask from timerTotal; timerTotal keeps the chosen value until the
     * countdown ends, setSleepTimer changes it or release runs.
     */
    var timerRemaining = 0

    /**
     * Swaps the step direction in findIndexOf, but only while playMode is not 3.
     */
    var shuffleEnabled = false

    // ============ 播放模式 ============
    // 0: 顺序播放
    // 1: 单曲循环
    // 2: 列表循环
    // 3: 随机播放
    var playMode = 0
    /**
     * Used both to upload progress and to load the next round's playlist.
     */
    private var reporter = PodcastRepository()

    // 原始播放列表（用于随机模式切换）
    val originalPlayList = ArrayList<PodcastBean>()

    // 播放列表
    val playList = ArrayList<PodcastBean>()

    /**
     * Only "REAL_TIME" or "FREEDOM" pass initPodcastInfo's check; REAL_TIME turns off progress
     * reporting, heartbeats, playPrevious and resume's restart of the player, while FREEDOM also
     * writes positions back into beans.
     */
    var playModeName = "REAL_TIME"
    /**
     * When true the player is held at volume 0; set from the audio sync state, setMuted and
     * PlayingChangedEvent.
     */
    private var muted = false

    /**
     * Applied to each new player in initPlayer and to the current one by updateSpeed, so it
     * survives player rebuilds until release resets it to 1.0.
     */
    var playbackSpeed: Float = 1.0f

    /**
     * Last audible volume, used to restore sound on unmute; -1 means none is known, and restores
     * happen only when it is above 0.
     */
    private var savedVolume = -1f
    /**
     * Copied into savedVolume by initPodcastInfo when unmuted and no volume is saved yet.
     */
    private var defaultVolume = -1f

    /**
     * The progress, heartbeat and sleep timer tasks are all posted to this main-looper handler, so
     * they run on the main thread and are cancelled with removeCallbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by each listener's hashCode, so two listeners with the same hash code cannot both be
     * registered.
     */
    private val listeners = ConcurrentHashMap<Int, PlaybackListener>()

    /**
     * Hands the builder a device profile whose isDeviceSupported always returns false.
     */
    class PlayerOverrides : PlayerDeviceProfile() {
        override fun isDeviceSupported(): Boolean {
            return false
        }
    }

    // 初始化播放器
    @OptIn(UnstableApi::class)
    fun initPlayer() {
        // Called lazily by startPodcast when player is null, including after release; each call
        // builds a separate player and overwrites the field.
        val builder = PlayerBuilder(AppContextHolder.getContext())
        builder.deviceProfile = PlayerOverrides()
        val provider = OkPlayerConfigProvider()
        builder.dataSourceFactory = provider.b(MainApplication.getAppContext())
        // The factory ignores the video, text and metadata outputs and returns only the audio
        // renderers from AudioRendererFactory, so this player has no video, text or metadata
        // renderers.
        builder.renderersFactory = RenderersFactory { eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput ->
            val renderersList = ArrayList<Renderer>()
            val rendererFactory = AudioRendererFactory()
            renderersList.addAll(
                rendererFactory.buildRenderers(
                    AppContextHolder.getContext(), eventHandler,
                    audioRendererEventListener
                )
            )
            renderersList.toTypedArray()
        }
        val newPlayer = AudioPlayer(builder.build())
        // Capture the player's starting volume as the level to restore on unmute, unless it will
        // be muted straight away.
        if (!muted) {
            savedVolume = newPlayer.playerImpl.volume
        }
        newPlayer.setPlaybackSpeed(playbackSpeed)
        // Finishing a bean advances through playNext, which also sends the FREEDOM finish report.
        newPlayer.setOnCompletionListener(object : OnCompletionListener {
            override fun onCompletion() {
                newPlayer.currentPosition
                playNext()
            }
        })
        newPlayer.setOnSeekCompletionListener(SeekCompleteListener(newPlayer, this))
        // Playback does not start in startPodcast; it starts here once the data source is
        // prepared.
        newPlayer.setOnPreparedListener { startPlayback(newPlayer) }
        newPlayer.setOnErrorListener(object : VideoErrorListener {
            override fun onError(e: Exception?): Boolean {
                // Every listener gets the current bean id, 0 when none, and the exception message
                // or an empty string.
                for (listener in listeners.values) {
                    val beanId = currentPodcast?.beanId ?: 0L
                    listener.onError(beanId, e?.localizedMessage ?: "")
                }
                return false
            }
        })
        player = newPlayer
    }

    // 准备完成后开始播放
    private fun startPlayback(audioPlayer: AudioPlayer) {
        // Runs on each prepare: starts sound, restarts the progress loop at once and schedules the
        // first heartbeat one interval later; removing first keeps only one pending copy of each
        // task.
        audioPlayer.start()
        mainHandler.removeCallbacks(progressTask)
        mainHandler.post(progressTask)
        mainHandler.removeCallbacks(heartbeatTask)
        mainHandler.postDelayed(heartbeatTask, getDurationMs(currentPodcast))
        val listenerValues = listeners.values
        for (listener in listenerValues) {
            // With no current bean every listener is skipped. Otherwise the position goes out in
            // whole seconds, the fourth argument is whether the (true, true) lookup finds a bean
            // and the fifth whether the (true, false) lookup does, both skipping pickNext's
            // single-loop shortcut.
            val podcast = this.currentPodcast ?: continue
            listener.onPlaybackStarted(
                podcast,
                audioPlayer.currentPosition / 1000,
                podcast.totalDuration,
                this.pickNext(true, true) != null,
                this.pickNext(true, false) != null
            )
        }
        audioPlayer.currentPosition
    }

    @MainThread
    fun initPodcastInfo(podcastInfo: PodcastLiveResp, c1: Long, z: Boolean = false): Boolean {
        // Returns false for an unsupported mode or an empty list, with playModeName already
        // overwritten; true otherwise, including when the playlist is unchanged and only volume is
        // reapplied.
        playModeName = podcastInfo.playMode.toString()
        if (playModeName != "FREEDOM" && playModeName != "REAL_TIME"
        ) {
            LoggerUtil.error(
                "PodcastManager",
                "initPodcastInfo non support play mode: " + podcastInfo.playMode
            )
            return false
        }
        val podcastList = podcastInfo.subsetList
        if (podcastList.isNullOrEmpty()) {
            LoggerUtil.error("PodcastManager", "initPodcastInfo podcastInfo.subsetList.isNullOrEmpty()")
            return false
        }

        // Audio sync forces mute, overwriting any value set through setMuted.
        muted = LantaRenManager.getInstance().isAudioSynced
        // A full reload happens only when forced by z or when c1 names a different playlist;
        // otherwise only mute and volume are reapplied below.
        if (z || playlistId != c1) {
            try {
                // EventBus register throws when this object is already subscribed, which repeated
                // reloads cause, so the exception is ignored.
                EventBus.getDefault().register(this)
            } catch (e1: Exception) {
            }
            liveInfo = podcastInfo
            val subsetList = podcastInfo.subsetList ?: return false

            // 获取出原始播放列表
            originalPlayList.clear()
            originalPlayList.addAll(subsetList)
            // 初始化播放列表
            playList.clear()
            playList.addAll(subsetList)

            // 初始化时随机播放
            if (z && playMode == 3) {
                // Only a forced reload shuffles here; a new playlistId with playMode 3 keeps the
                // server order.
                Collections.shuffle(playList)
            }

            // Start at the bean matching playingSubset's id, else the first bean; the resume
            // position is taken only when that id matches. Example: playingSubset id 7 at
            // playbackTime 95 with bean 7 in the list starts bean 7 at 95 s; an unknown id starts
            // the first bean with position 0.
            var foundData: PodcastBean? = subsetList.firstOrNull()
            val foundData1 = podcastInfo.playingSubset?.let { playingSubset ->
                subsetList.find { it.beanId == playingSubset.id }
            }
            val targetPosition = if (foundData1 != null)
                podcastInfo.playingSubset?.playbackTime ?: 0L
            else
                0L

            if (foundData1 != null) {
                if (playModeName == "FREEDOM") {
                    // In FREEDOM the bean also keeps the server position.
                    foundData1.playbackTime = targetPosition
                }
                foundData = foundData1
            }
            if (foundData != null) {
                playlistId = c1
                currentPodcast = foundData
                // startPodcast only prepares the source; playback begins in startPlayback from the
                // prepared callback.
                startPodcast(foundData, targetPosition)
            } else {
                LoggerUtil.error(
                    "PodcastManager",
                    "initPodcastInfo foundData == null, playingSubset.id: " + podcastInfo.playingSubset?.id
                )
            }
        } else {
            if (!muted && this.savedVolume < 0) {
                this.savedVolume = this.defaultVolume
            }
            // Same mute rule as setMuted: remember an audible volume before zeroing, restore only
            // a positive saved one.
            if (muted) {
                if ((this.player?.volume ?: 0f) > 0f) {
                    this.savedVolume = this.player?.volume ?: -1f
                }
                this.player?.let {
                    it.volume = 0f
                }
            } else if (this.savedVolume > 0.0f) {
                this.player?.let { it.volume = this.savedVolume }
            }
        }
        return true
    }

    // 心跳任务
    private val heartbeatTask: Runnable = object : Runnable {
        // Reports the position in seconds each interval and reposts itself; the chain ends once
        // there is no current bean or the mode is not FREEDOM, and other methods cancel and repost
        // it to restart the interval.
        override fun run() {
            val podcast = currentPodcast
            if (podcast != null && playModeName == "FREEDOM") {
                val positionSeconds = (player?.currentPosition ?: 0L) / 1000
                reportProgress(podcast, positionSeconds)
                mainHandler.postDelayed(this, getDurationMs(podcast))
            }
        }
    }

    fun isPlaying(): Boolean {
        val audioPlayer = player
        return if (audioPlayer != null) audioPlayer.isPlaying else false
    }

    /**
     * True when nothing is current or the (true, false) lookup finds no bean; in mode 2 that
     * lookup wraps, so with a non-empty list and a current bean it is false.
     */
    fun isAtEnd(): Boolean {
        val current = this.currentPodcast
        return if (current != null) {
            this.pickNext(true, false) == null
        } else {
            true
        }
    }

    // 设置静音
    fun setMuted(mute: Boolean) {
        // Unchanged state is a no-op. Muting stores the volume only if it is above 0, so
        // savedVolume keeps the last audible level; unmuting restores it only when one is known.
        if (mute != muted) {
            muted = mute
            if (muted) {
                if ((player?.volume ?: 0f) > 0f) {
                    savedVolume = player?.volume ?: -1f
                }
                player?.let { it.volume = 0f }
            } else {
                if (savedVolume > 0.0f) {
                    player?.let { it.volume = savedVolume }
                }
            }
        }
    }

    // 心跳上报间隔
    private fun getDurationMs(bean: PodcastBean?): Long {
        // A null bean falls back to the current one.
        val target = bean ?: currentPodcast
        val interval = target?.heartBeatTimeInterval ?: 0
        // heartBeatTimeInterval is in seconds: 15 gives 15000 ms; 0 or missing falls back to 5000 ms.
        return if (interval > 0) (interval * 1000L) else DEFAULT_DURATION_MS
    }

    // 播放列表索引
    private fun findIndexOf(list: List<PodcastBean>, bean: PodcastBean?, z: Boolean): Int {
        // Returns the neighbour index of bean by beanId, not a checked index: it can be -1 or
        // size, and Int.MIN_VALUE when bean is null or absent, so callers must range-check. z true
        // steps back and false forward, mode 3 included, but with shuffleEnabled outside mode 3
        // the directions swap. Example: bean at index 2, playMode 0, z false gives 3; with
        // shuffleEnabled it gives 1.
        if (bean == null) return Int.MIN_VALUE
        val size = list.size
        for (index in 0 until size) {
            if (list[index].beanId == bean.beanId) {
                return if (playMode == 3) {
                    if (z) index - 1 else index + 1
                } else if (shuffleEnabled) {
                    if (!z) index - 1 else index + 1
                } else {
                    if (z) index - 1 else index + 1
                }
            }
        }
        return Int.MIN_VALUE
    }

    // 获取下一首
    fun pickNext(z: Boolean = false, z1: Boolean): PodcastBean? {
        // z true is a lookup that skips the single-loop shortcut; z1 is passed to findIndexOf as
        // the direction.
        if (playList.isEmpty()) return null
        // 单曲循环
        if (!z && playMode == 1) {
            // With z false in mode 1 the current bean is returned after its playbackTime is reset
            // to 0, so it replays from the start.
            currentPodcast?.let { it.playbackTime = 0 }
            return currentPodcast
        }
        var next_index = findIndexOf(playList, currentPodcast, z1)
        // 列表循环
        if (playMode == 2) {
            // Mode 2 wraps: past the end goes to 0, below 0 to the last index, and Int.MIN_VALUE
            // from an absent bean is also below 0, so it yields the last bean. Example: size 4,
            // index 3 stepping forward gives 4, wrapped to 0.
            if (next_index >= playList.size) {
                next_index = 0
            } else if (next_index < 0) {
                next_index = playList.size - 1
            }
        }
        // Other modes return null at either end or when the bean is absent.
        return if (next_index in playList.indices) playList[next_index] else null
    }

    // 实时模式下一首
    private fun pickNextRealTime(): PodcastBean? {
        // Uses findIndexOf with z false and no mode 1 or mode 2 handling, so a step past the list
        // edge returns null, which makes playNext fetch the next round.
        if (playList.isEmpty()) return null
        val index = findIndexOf(playList, currentPodcast, false)
        return if (index in playList.indices) playList[index] else null
    }

    // 播放下一首
    private fun playNext() {
        // Cancels the heartbeat first; startPodcast leads to startPlayback, which schedules it
        // again for the new bean.
        val previousPodcast = currentPodcast
        mainHandler.removeCallbacks(heartbeatTask)
        var success = false
        if (playList.isNotEmpty()) {
            val isRealTime = playModeName == "REAL_TIME"
            if (isRealTime) {
                val realTime = pickNextRealTime()
                if (realTime != null) {
                    currentPodcast = realTime
                    startPodcast(realTime)
                    success = true
                } else {
                    // No following bean in REAL_TIME: load the next round; success stays false,
                    // and the fetch callback later starts a bean or falls back to the first.
                    fetchNextRoundPlayList(playlistId)
                }
            } else {
                // FREEDOM reports the finished bean at its full duration and marks its
                // playbackTime as complete before choosing the next.
                previousPodcast?.let { reportProgress(it, it.totalDuration, true, "PLAY_FINISH") }
                previousPodcast?.let { it.playbackTime = it.totalDuration }
                // z false lets mode 1 return the same bean, so single loop replays it.
                val freedomResult = pickNext(false, z1 = false)
                if (freedomResult != null) {
                    currentPodcast = freedomResult
                    startPodcast(freedomResult)
                    success = true
                }
            }
            val listenerValues = listeners.values
            // Each listener receives the bean that just ended and whether another bean was
            // started; nothing is sent when there was no current bean or the list is empty.
            for (listener in listenerValues) {
                if (previousPodcast == null) continue
                listener.onBeanChanged(previousPodcast, success)
            }
        }
    }


    // 暂停播放
    fun pausePlayback(z: Boolean) {
        // Stops both loops so no heartbeat or progress arrives while paused; resume posts them
        // again. z is only passed on to onPaused.
        player?.pause()
        mainHandler.removeCallbacks(heartbeatTask)
        mainHandler.removeCallbacks(progressTask)
        if (playModeName == "FREEDOM") {
            currentPodcast?.let { podcast ->
                val timeMs = (player?.currentPosition ?: 0L) / 1000
                // FREEDOM reports the paused position in seconds with reason PAUSE_PLAY.
                reportProgress(podcast, timeMs, false, "PAUSE_PLAY")
            }
        }
        currentPodcast?.let { podcast ->
            listeners.values.forEach { listener -> listener.onPaused(podcast, z) }
        }
    }


    // 播放指定节目
    @Synchronized
    private fun startPodcast(podcastBean: PodcastBean, seekSeconds: Long = -1, z: Boolean = false) {
        // Prepares a bean without starting it, since playback begins in the prepared callback. A
        // null or empty audioUrl logs and returns before currentPodcast or the player source
        // change. seekSeconds above 0 wins over the bean's own playbackPosition; the -1 default
        // means use the bean.
        if (player == null) {
            initPlayer()
        }
        val audioUrl = podcastBean.audioUrl
        if (audioUrl.isNullOrEmpty()) {
            LoggerUtil.error("PodcastManager", "playPodcast podcastBean.audioUrl.isNullOrEmpty(), id: ${podcastBean.beanId}")
            return
        }

        // Audio sync mutes here too, capturing the current volume first so unmuting can restore
        // it.
        if (!muted && LantaRenManager.getInstance().isAudioSynced) {
            savedVolume = player?.volume ?: -1f
            muted = true
        }
        if (muted) {
            if ((player?.volume ?: 0f) > 0f) {
                savedVolume = player?.volume ?: -1f
            }
            player?.let { it.volume = 0f }
        } else if (savedVolume > 0f) {
            player?.let { it.volume = savedVolume }
        }

        currentPodcast = podcastBean
        // Stop progress updates for the old source; startPlayback posts them again.
        mainHandler.removeCallbacks(progressTask)
        player?.setDataSource(Uri.parse(podcastBean.audioUrl))

        // Seconds are converted to milliseconds. Example: seekSeconds 95 seeks to 95000.
        if (seekSeconds > 0) {
            player?.seekTo(seekSeconds * 1000)
        } else if (podcastBean.playbackPosition > 0) {
            // A FREEDOM bean whose saved position equals its duration was finished, so its
            // playbackTime goes to 0 instead of seeking to its end.
            if (playModeName == "FREEDOM" &&
                podcastBean.playbackPosition == podcastBean.totalDuration
            ) {
                podcastBean.playbackTime = 0
            } else {
                player?.seekTo(podcastBean.playbackPosition * 1000)
            }
        }
    }

    // 跳转到指定节目
    fun skipToBean(podcastBean: PodcastBean) {
        // Asking for the current bean returns at once, so this never restarts it.
        if (currentPodcast == podcastBean) return
        if (playModeName == "FREEDOM") {
            // FREEDOM reports where the old bean was left with reason SKIP_SUBSET and restarts the
            // heartbeat interval.
            currentPodcast?.let { oldPodcast ->
                val timeMs = (player?.currentPosition ?: 0) / 1000
                reportProgress(oldPodcast, timeMs, false, "SKIP_SUBSET")
                mainHandler.removeCallbacks(heartbeatTask)
                mainHandler.postDelayed(heartbeatTask, getDurationMs(oldPodcast))
            }
        }
        // startPodcast sets currentPodcast; if the bean has no audioUrl the old bean stays
        // current.
        startPodcast(podcastBean)
    }

    // 播放上一首
    fun playPrevious(z: Boolean): Boolean {
        // Returns false in REAL_TIME or with an empty list; z is passed as pickNext's direction,
        // and a true result means another bean lies beyond the new one in that same direction.
        if (playModeName == "REAL_TIME") {
            LoggerUtil.error(
                "PodcastManager", "playPrevious non support play mode: REAL_TIME"
            )
            return false
        }
        if (playList.isEmpty()) {
            LoggerUtil.error("PodcastManager", "playPrevious data error playPodcastList.isEmpty")
            return false
        }
        val previousBean = pickNext(true, z)
        if (previousBean != null) {
            // skipToBean reports the old bean itself unless it is the same bean.
            currentPodcast?.takeIf { it == previousBean }?.let { currentPod ->
                val timeMs = (player?.currentPosition ?: 0) / 1000
                reportProgress(currentPod, timeMs, false, "SKIP_SUBSET")
                mainHandler.removeCallbacks(heartbeatTask)
                mainHandler.postDelayed(heartbeatTask, getDurationMs(currentPod))
            }
            // A finished bean restarts from 0 rather than at its end.
            if (previousBean.playbackPosition == previousBean.totalDuration) {
                previousBean.playbackTime = 0
            }
            skipToBean(previousBean)
            val nextResult = pickNext(true, z)
            return nextResult != null
        }
        return false
    }

    // 获取下一轮播放列表失败时从头播放
    private fun fallbackToFirst() {
        // Used when the next-round fetch fails or returns no beans: replays the current list from
        // its first bean, at that bean's own playbackPosition when above 0.
        if (playList.isEmpty()) {
            LoggerUtil.error("PodcastManager", "processGettingNextRoundPlayListFailed playPodcastList.isEmpty()")
            return
        }
        val nextBean = playList[0]
        currentPodcast = nextBean
        startPodcast(nextBean)
    }

    // 添加播放监听
    fun addListener(listener: PlaybackListener) {
        // putIfAbsent keeps the first listener for a given hashCode, so adding the same listener
        // twice registers it once.
        listeners.putIfAbsent(listener.hashCode(), listener)
    }

    // 释放资源
    fun release() {
        // Cancels all three tasks before stopping the player so none runs against a released
        // player, sends a final EXIT_ROOM report in FREEDOM, and resets playback state, lists and
        // listeners; stop and release failures are ignored so the reset always completes.
        // Afterwards startPodcast builds a new player.
        EventBus.getDefault().unregister(this)
        mainHandler.removeCallbacks(sleepTimerTask)
        mainHandler.removeCallbacks(heartbeatTask)
        mainHandler.removeCallbacks(progressTask)
        if (playModeName == "FREEDOM") {
            currentPodcast?.let { podcast ->
                val timeMs = (player?.currentPosition ?: 0L) / 1000L
                reportProgress(podcast, timeMs, false, "EXIT_ROOM")
            }
        }
        try { player?.stop() } catch (e: Exception) {}
        try { player?.release() } catch (e: Exception) {}
        player = null
        playModeName = "REAL_TIME"
        playbackSpeed = 1.0f
        timerRemaining = 0
        timerTotal = 0
        shuffleEnabled = false
        playMode = 0
        savedVolume = -1f
        muted = false
        playlistId = 0
        currentPodcast = null
        liveInfo = null
        originalPlayList.clear()
        playList.clear()
        listeners.clear()
    }

    fun resume(): Boolean {
        // 点击播放恢复
        player?.isPlaying
        // Only non-REAL_TIME modes restart the player and heartbeat; in REAL_TIME only the
        // progress loop is reposted. The result says whether a bean is current, not whether
        // playback started.
        if (playModeName != "REAL_TIME") {
            // A bean whose position has reached its duration restarts from 0 when the (true,
            // false) lookup finds nothing. Example: totalDuration 120 with position 120500 ms
            // gives 120 >= 120.
            currentPodcast?.takeIf { it.totalDuration > 0 && it.totalDuration <= (player?.currentPosition ?: 0L) / 1000 }?.let {
                if (pickNext(true, false) == null) {
                    player?.seekTo(0)
                }
            }
            mainHandler.postDelayed(heartbeatTask, getDurationMs(currentPodcast))
            player?.start()
        }
        mainHandler.post(progressTask)
        return currentPodcast != null
    }

    /**
     * Takes seconds and seeks in milliseconds, then starts playback if paused. Returns false only
     * if the player throws; with no player it returns true having done nothing.
     */
    fun seekTo(@IntRange(from = 0L) seconds: Long): Boolean {
        try {
            val audioPlayer = player
            if (audioPlayer != null) {
                player?.currentPosition
                audioPlayer.seekTo(seconds * 1000)
                player?.currentPosition
                if (!audioPlayer.isPlaying) {
                    audioPlayer.start()
                }
                // FREEDOM reports the new position as DRAG_PROGRESS and restarts the heartbeat
                // interval from now.
                if (playModeName == "FREEDOM") {
                    currentPodcast?.let { podcast ->
                        val timeMs = (player?.currentPosition ?: 0L) / 1000
                        reportProgress(podcast, timeMs, false, "DRAG_PROGRESS")
                        mainHandler.removeCallbacks(heartbeatTask)
                        mainHandler.postDelayed(heartbeatTask, getDurationMs(podcast))
                    }
                }
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Selecting the current mode is a no-op. Modes 0 to 2 restore the server order; values other
     * than 0 to 3 set playMode but keep playList as it is.
     */
    fun changePlayMode(p: Int) {
        if (playMode == p) return
        playMode = p
        when (p) {
            0, 1, 2 -> {
                playList.clear()
                playList.addAll(originalPlayList)
            }
            3 -> {
                playList.clear()
                playList.addAll(originalPlayList)
                val sb = StringBuilder().apply { append("random before: ") }
                for (podcastBean in playList) {
                    sb.append("${podcastBean.beanId},")
                }
                // Seeded from uptime so each shuffle differs; the current bean is then moved to
                // the front so the new order continues from it, which means stepping back from it
                // in mode 3 finds nothing right after.
                playList.shuffle(Random(SystemClock.elapsedRealtime()))
                currentPodcast?.let { podcast ->
                    if (playList.remove(podcast)) {
                        playList.add(0, podcast)
                    }
                }
                sb.append("after: ")
                for (podcastBean in playList) {
                    sb.append("${podcastBean.beanId}, ")
                }
                DebugFlags.isDebug()
            }
        }
        // Listeners get the new mode with the (true, true) and (true, false) lookup results.
        val nextEnabled = pickNext(true, true) != null
        val prevEnabled = pickNext(true, false) != null
        listeners.values.forEach { it.onPlayModeChanged(p, nextEnabled, prevEnabled) }
    }

    /**
     * Reapplies the mute state to the player with the same savedVolume rule, without changing
     * muted.
     */
    fun restoreVolume() {
        if (muted) {
            if ((player?.volume ?: 0f) > 0f) {
                savedVolume = player?.volume ?: -1f
            }
            player?.let { it.volume = 0f }
        } else {
            if (savedVolume > 0.0f) {
                player?.let { it.volume = savedVolume }
            }
        }
    }

    fun updateSpeed(f1: Float) {
        // Zero or negative speeds fall back to 1.0; the value is kept for players built later.
        playbackSpeed = if (f1 <= 0) 1.0f else f1
        player?.setPlaybackSpeed(playbackSpeed)
    }

    fun reportProgress(
        bean: PodcastBean, positionSeconds: Long, z: Boolean = false, s: String = "HEART_BEAT"
    ) {
        // With z true the bean's totalDuration is sent instead of positionSeconds, as playNext
        // does for a finished bean. Each report gets its own callback, which only logs failures; s
        // names the reason and defaults to HEART_BEAT.
        val reportData = reporter
        val observer = ProgressUploadCallback()
        reportData.reportPlaybackProgress(
            playlistId, bean.beanId, bean.parentSetId, if (z) bean.totalDuration else positionSeconds, s, observer
        )
    }

    fun getProgressSeconds(): Long {
        // Position is clamped to a positive totalDuration. Example: position 125300 ms with
        // totalDuration 120 returns 120; with totalDuration 0 it returns 125.
        val position = (player?.currentPosition ?: 0L) / 1000L
        val index = currentPodcast?.totalDuration ?: 0L
        return if (index > 0L) min(position, index) else position
    }

    // 获取下一轮播放列表
    fun fetchNextRoundPlayList(l1: Long, onPlaylistUpdated: HttpObserver<Any>? = null) {
        // Requests for a playlist that is no longer current are dropped, and every callback checks
        // again, since release or initPodcastInfo can change playlistId while the request is
        // pending.
        if (l1 != playlistId) return
        reporter.getPodcastList(playlistId, object : HttpObserver<PodcastListResp>() {
            override fun onNetworkError() {
                LoggerUtil.error("PodcastManager", "getNextRoundPlayList onNetworkError")
                if (l1 != playlistId) return
                fallbackToFirst()
            }

            override fun onResponseError(desc: String?, code: String?) {
                LoggerUtil.error("PodcastManager", "getNextRoundPlayList onResponseError desc: $desc, code: $code")
                if (l1 != playlistId) return
                fallbackToFirst()
            }

            override fun onResponseSuccess(t: PodcastListResp?) {
                if (l1 != playlistId) return
                // An empty or missing response replays the current list from its first bean.
                if (t == null || t.subsetList.isNullOrEmpty()) {
                    LoggerUtil.error("PodcastManager", "onResponseSuccess t != null && !t.subsetList.isNullOrEmpty()")
                    fallbackToFirst()
                    return
                }
                // The new round replaces both lists in server order, even in mode 3, and starts at
                // the playingSubset bean and its playbackTime when that id is present, otherwise
                // at the first bean; a position of 0 leaves startPodcast to use the bean's own
                // playbackPosition.
                originalPlayList.clear()
                originalPlayList.addAll(t.subsetList ?: ArrayList())
                playList.clear()
                playList.addAll(originalPlayList)
                currentPodcast = playList[0]
                val playingSubset = t.playingSubset
                val targetPosition = if (playingSubset != null) {
                    var position = 0L
                    for (bean in playList) {
                        if (bean.beanId == playingSubset.id) {
                            currentPodcast = bean
                            position = playingSubset.playbackTime
                            break
                        }
                    }
                    position
                } else {
                    0L
                }
                currentPodcast?.let { startPodcast(it, targetPosition, false) }
            }

            // onPlaylistUpdated is told only of completion, not of the outcome.
            override fun onComplete() {
                super.onComplete()
                onPlaylistUpdated?.onComplete()
            }
        })
    }

    /**
     * Only changes direction in findIndexOf outside mode 3; listeners get the recomputed lookups
     * either way.
     */
    fun toggleShuffle() {
        shuffleEnabled = !shuffleEnabled
        val hasNext = pickNext(true, true) != null
        val hasPrev = pickNext(true, false) != null
        listeners.values.forEach { it.onNavigationChanged(hasNext, hasPrev) }
    }

    // 移除播放监听
    fun removeListener(listener: PlaybackListener) {
        listeners.remove(listener.hashCode())
    }

    // 定时关闭
    fun setSleepTimer(minutes: Int) {
        // Setting the current value again does nothing. Negative values clamp to 0, which cancels
        // the timer, though listeners receive the value as passed.
        if (timerTotal == minutes) return
        mainHandler.removeCallbacks(sleepTimerTask)
        timerTotal = maxOf(0, minutes)
        timerRemaining = timerTotal
        if (minutes > 0) {
            mainHandler.postDelayed(sleepTimerTask, 1000)
        }
        val listenerValues = listeners.values
        for (listener in listenerValues) {
            listener.onTimerChanged(minutes)
        }
    }

    // 定时关闭倒计时
    private val sleepTimerTask: Runnable = object : Runnable {
        // Counts down one unit every 1000 ms. Example: setSleepTimer(3) gives 3, ticks to 2 and 1,
        // then at 0 clears timerTotal, pauses with z false and stops; listeners see 2, 1, 0. With
        // no current bean the tick returns without decrementing or reposting, which ends the
        // countdown.
        override fun run() {
            if (currentPodcast == null) return
            timerRemaining--
            if (timerRemaining > 0) {
                mainHandler.postDelayed(this, 1000)
            } else {
                timerTotal = 0
                pausePlayback(false)
            }
            listeners.values.forEach { it.onTimerChanged(timerRemaining) }
        }
    }

    // 播放进度
    private val progressTask: Runnable = object : Runnable {
        // Every 250 ms sends the position in seconds to each listener and, in FREEDOM, stores it
        // in the bean's playbackTime. Keeps reposting while a bean is current even without a
        // player, and stops once none is.
        override fun run() {
            val podcast = currentPodcast
            if (podcast != null) {
                val audioPlayer = player
                if (audioPlayer != null) {
                    val currentPosition = audioPlayer.currentPosition
                    if (playModeName == "FREEDOM") {
                        podcast.playbackTime = currentPosition / 1000
                    }
                    for (value in listeners.values) {
                        value.onProgress(podcast.beanId, currentPosition / 1000, podcast.totalDuration)
                    }
                }
                mainHandler.postDelayed(this, PROGRESS_TICK_MS)
            }
        }
    }

    /**
     * Delivered on the main thread by EventBus after initPodcastInfo registers this object. The
     * event's mute flag is kept, but an unmuted event still leaves audio muted while audio sync is
     * active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: PlayingChangedEvent) {
        muted = event.muted
        if (!muted) {
            muted = LantaRenManager.getInstance().isAudioSynced
        }
        if (muted) {
            if ((player?.volume ?: 0f) > 0f) {
                savedVolume = player?.volume ?: -1f
            }
            player?.let { it.volume = 0f }
        } else {
            if (savedVolume > 0.0f) {
                player?.let { it.volume = savedVolume }
            }
        }
    }

    /**
     * After a seek, restarts the progress loop unless the bean's saved position is already at its
     * duration, and treats a seek at or past a positive duration as completion by calling
     * playNext. Example: totalDuration 300 and a seek landing at 300200 ms gives 300, which
     * advances.
     */
    private class SeekCompleteListener(private val player: AudioPlayer, private val manager: PodcastManager) : OnSeekCompleteListener {
        override fun onSeekComplete() {
            player.currentPosition
            val podcast = manager.currentPodcast
            if (podcast != null) {
                if (podcast.playbackPosition < podcast.totalDuration) {
                    manager.mainHandler.removeCallbacks(manager.progressTask)
                    manager.mainHandler.post(manager.progressTask)
                }
                if (podcast.totalDuration > 0 && player.currentPosition / 1000 >= podcast.totalDuration) {
                    manager.playNext()
                }
            }
        }
    }

    /**
     * Callback for progress uploads: failures are only logged and success is ignored.
     */
    private class ProgressUploadCallback : HttpObserver<Any>() {
        override fun onNetworkError() {
            LoggerUtil.error("PodcastManager", "uploadProgressToServer onNetworkError")
        }

        override fun onResponseError(desc: String?, code: String?) {
            LoggerUtil.error("PodcastManager", "uploadProgressToServer desc: $desc, code: $code")
        }

        override fun onResponseSuccess(t: Any?) {
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they use.
     */
    interface PlaybackListener {
        fun onError(beanId: Long, error: String) {}

        /**
         * playNext passes the bean that just ended and whether another bean was started, not a
         * lookup result.
         */
        fun onBeanChanged(podcast: PodcastBean, hasNext: Boolean) {}

        fun onPlaybackStarted(
            podcast: PodcastBean,
            currentTime: Long,
            totalDuration: Long,
            hasNext: Boolean,
            hasPrev: Boolean
        ) {}

        /**
         * seek carries pausePlayback's z; the sleep timer passes false.
         */
        fun onPaused(podcast: PodcastBean, seek: Boolean) {}

        /**
         * Receives the value passed to setSleepTimer and each remaining count from the countdown.
         */
        fun onTimerChanged(remaining: Int) {}

        fun onNavigationChanged(hasNext: Boolean, hasPrev: Boolean) {}

        fun onPlayModeChanged(playModeValue: Int, hasNext: Boolean, hasPrev: Boolean) {}

        /**
         * Positions and durations are in seconds.
         */
        fun onProgress(beanId: Long, playbackPosition: Long, totalDuration: Long) {}
    }
}
