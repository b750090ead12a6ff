/*
 * Plays queued seat animations, one task at a time, on every occupied seat of a voice-room seat
 * layout. addQueue and enable feed scheduleNext, which posts playNext on the seat view; startTask
 * then starts an SVGA load on each occupied seat and arms a finish timer through postPending. When
 * the timer fires, finishCurrent clears the seats and schedules the next task. Nothing plays until
 * the seat view has been laid out and playback is enabled. The playing flag, taskSerial and
 * animScheduled tie async SVGA callbacks to the current task, and release (also run on ON_DESTROY)
 * stops everything for good.
 */
package cn.lannenia.peanut.module.lantaren

import android.text.Layout
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.media.view.SimpleAnimationCallback
import app.anim.SvgaAssets
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.im.custom.command.LantaRenMagnateComingAttachment
import cn.lannenia.im.custom.command.LantaRenWelcomeAniAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.e_2
import callback.SvgaLoadListener
import performance.loadLantaRenSvga
import app.player5.AnimatedImage
import java.lang.ref.WeakReference

/**
 * 麦位表情/进场动效 控制类。
 *
 * 【职责】
 *   - 维护一个动效任务队列，逐个在所有已上麦的麦位上播放 SVGA 动效。
 *   - 生命周期感知：Activity 到达 ON_DESTROY 时自动 release。
 *   - 队列上限：队列已满时丢弃新任务。
 */
class FaceUser(
    activity: FragmentActivity,
    seatView: View,
    val seatLayout: SeatViewListener
) : LifecycleEventObserver {

    companion object {
        const val TAG = "FaceUser"
        /** SVGA 默认播放时长（秒），当服务端未指定时使用 */
        const val DEFAULT_DURATION_SECONDS = 3
        /** 附加延迟（毫秒），播完后延迟清理并触发下一条 */
        const val DELAY_MS = 200L
        /**
         * TEXT_SIZE is in dp and is converted to pixels in drawText; IMAGE_KEY is used both as the
         * URL parameter name in loadImage and as the text slot key in drawText.
         */
        const val TEXT_SIZE = 9
        const val TEXT_COLOR = "#FBEEA9"
        const val IMAGE_KEY = "img_1600"
        /** 队列上限，已满时丢弃新任务 */
        const val MAX_QUEUE_SIZE = 50
    }

    // ---- Android 生命周期安全引用 ----
    private val activityRef = WeakReference(activity)
    /**
     * Weak references keep this controller from holding the activity or seat view alive, so every
     * use checks for null first.
     */
    private val viewRef = WeakReference(seatView)

    // ---- 任务队列 ----
    private val taskQueue = ArrayDeque<AniTask>()
    // ---- 队列消费 Runnable ----
    private val startRunnable = Runnable { playNext() }

    /**
     * Gates every scheduling path: until the seat view has been laid out, tasks only pile up in
     * the queue.
     */
    private var seatLaidOut = false
    @Volatile private var enabled = false
    @Volatile private var destroyed = false
    /**
     * Allows at most one task at a time; playNext sets it and only finishCurrent or release clear
     * it.
     */
    @Volatile private var playing = false
    /**
     * The finish Runnable currently posted on the view; it is kept so a later postPending or
     * release can cancel it.
     */
    private var pendingRunnable: Runnable? = null

    /** 单调递增序列号，用于标识每次任务，防止旧回调错绑新任务 */
    @Volatile private var taskSerial = 0L
    /** 当前任务是否为普通任务（非进场动效），用于 SVGA 驱动节奏判断 */
    @Volatile private var plainTask = false
    /** 是否已安排后续节奏（避免 SVGA 回调重复安排） */
    @Volatile private var animScheduled = false

    /**
     * data may be a magnate-coming attachment, a welcome attachment, or anything else, and
     * anything else is treated as a plain task.
     */
    data class AniTask(val data: Any?)

    /**
     * Playback starts enabled only if LantaRenManager allows it; otherwise tasks wait in the
     * queue until enable() is called.
     */
    init {
        /**
         * Registered so that ON_DESTROY triggers release without the owner calling it.
         */
        activity.lifecycle.addObserver(this)
        /**
         * At construction the queue is still empty, so even an immediate layout pass here only
         * sets seatLaidOut.
         */
        checkLayout()
        if (LantaRenManager.instance.faceAniEnabled) {
            enabled = true
        }
    }

    // ==================== 任务入队 ====================

    /**
     * 将一条动效任务加入队列。
     * 如果队列已满（达到 MAX_QUEUE_SIZE），丢弃该任务。
     */
    fun addQueue(data: Any?) {
        if (destroyed) return
        // With 50 tasks waiting, a 51st is silently dropped rather than evicting an older one.
        if (taskQueue.size >= MAX_QUEUE_SIZE) {
            return
        }
        taskQueue.addLast(AniTask(data))
        // scheduleNext returns early while a task is playing, so the new task just waits its turn.
        scheduleNext()
    }

    /** 开启动效播放 */
    fun enable() {
        if (destroyed) return
        // Tasks queued while disabled start playing here, once layout is also done.
        enabled = true
        scheduleNext()
    }

    // ==================== 队列消费（主线程） ====================

    /**
     * 安排下一条队列消费。
     * 复用 startRunnable，先移除再 post，避免重复排队。
     * 注意：如果 viewRef 为空则降级为直接消费。
     */
    private fun scheduleNext() {
        if (destroyed || playing || !seatLaidOut || !enabled) return
        if (taskQueue.isEmpty()) return
        val view = viewRef.get()
        if (view != null) {
            // Removing before posting collapses several quick enqueues into a single pending
            // playNext.
            view.removeCallbacks(startRunnable)
            view.post(startRunnable)
        } else {
            // Without a view there is nothing to post on, so the queue is consumed synchronously.
            playNext()
        }
    }

    private fun playNext() {
        // The same checks are repeated because state can change between the post and the run.
        if (destroyed || playing || !seatLaidOut || !enabled) return
        if (taskQueue.isEmpty()) return
        val task = taskQueue.removeFirst()
        playing = true
        startTask(task)
    }

    // ==================== 单条任务播放（主线程） ====================

    /**
     * 播放一条队列任务：
     * 1. 递增 taskSerial（用于 SVGA 回调区分新旧任务）
     * 2. 遍历所有麦位，在其上播放动效
     * 3. 安排播完后延迟清理节奏
     */
    private fun startTask(task: AniTask) {
        // Any SVGA callback that captured an older serial will now fail the serial check in
        // scheduleFromSvga.
        taskSerial++
        plainTask = (task.data !is LantaRenMagnateComingAttachment
                && task.data !is LantaRenWelcomeAniAttachment)
        // Reset per task so that only the first seat whose SVGA yields timing may replace the
        // default timer.
        animScheduled = false

        val view = viewRef.get()
        if (view == null || !isActivityAlive()) {
            // A delay of 0 runs finishCurrent at once, so a dead view or activity skips the task
            // without stalling the queue.
            postPending(0L)
            return
        }

        // For example, a task without a server duration waits 3 × 1000 + 200 = 3200 ms before
        // finishCurrent, unless an SVGA callback set animScheduled first.
        val duration = getDurationSeconds(task.data)
        try {
            val seatList = seatLayout.seatList
            if (seatList.isNullOrEmpty()) {
                // 麦位列表为空也应触发下一条，避免队列卡死
                postPending(0L)
                return
            }
            for (seat in seatList) {
                // Seats that are null or not on are skipped, so an empty room still reaches the
                // finish timer.
                if (seat == null || !seat.isOn) continue
                playOnSeat(seat, task.data)
            }
        } catch (e: Exception) {
            // Any failure while iterating still arms the finish step, so the queue keeps moving.
            postPending(0L)
            return
        }
        // 安排播完后的延迟清理（SVGA 已同步安排节奏时保留其计时）
        if (!animScheduled) postPending(duration * 1000L + DELAY_MS)
    }

    /**
     * 在一个麦位上播放一条动效。
     * 普通任务在 SVGA 正在播放时，由 SVGA 的帧数/FPS 算出时长来安排下一条；
     * 否则加载默认动效。
     */
    private fun playOnSeat(seat: Any, data: Any?) {
        try {
            // Exceptions inside a single seat are swallowed here, so one bad seat does not stop
            // the rest.
            if (seat !is LantaRenSeat) return
            val seatView = seatLayout.getSeatView(seat.index) ?: return
            val svga = seatView.findViewById<SVGAImageView?>(R.id.face_user_svga) ?: return

            when (data) {
                is LantaRenMagnateComingAttachment -> {
                    // The custom animation is used only when tryLoadAni accepts the URL; otherwise
                    // this seat gets the default animation.
                    if (!tryLoadAni(svga, seat.index, data.mikeAniUrl, data.mikeMsg, data.mikeDurationSeconds)) {
                        playDefault(svga, seat.index)
                        return
                    }
                }

                is LantaRenWelcomeAniAttachment -> {
                    if (!tryLoadAni(svga, seat.index, data.mikeAniUrl, data.mikeMsg, data.mikeDurationSeconds)) {
                        playDefault(svga, seat.index)
                        return
                    }
                }

                else -> {
                    // 普通任务：单次播放，正在播放时由 SVGA 驱动节奏
                    svga.loops = 1
                    // Only when svga.c holds is the drawable already on the view reused, with
                    // timing read from its videoItem, instead of loading the default.
                    if (svga.c) {
                        svga.s()
                        val videoItem = (svga.drawable as? AnimatedImage)?.videoItem
                        // The captured taskSerial is passed, and scheduleFromSvga ignores it
                        // unless the task is plain.
                        scheduleFromSvga(taskSerial, videoItem)
                        return
                    }
                    playDefault(svga, seat.index)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 尝试加载自定义动效。如果开始加载返回 true；否则返回 false 让调用方走默认。
     */
    private fun tryLoadAni(
        svga: SVGAImageView,
        seatIndex: Int?,
        aniUrl: String?,
        msg: String?,
        duration: Int?
    ): Boolean {
        val activity = activityRef.get() ?: return false
        // Returning false here sends the caller to playDefault; returning true means the load has
        // only been started, not finished.
        if (destroyed || activity.isFinishing || aniUrl.isNullOrEmpty()) return false
        if (svga.parent == null) return false
        // Custom animations get loops = -1, against 1 for default and plain ones; releaseView
        // resets it to 1.
        svga.loops = -1
        // A null seat index becomes key "0"; seat 3 becomes "3".
        loadImage(svga, aniUrl, (seatIndex ?: 0).toString(), createLoadCallback(svga, msg))
        return true
    }

    // ==================== SVGA 节奏计算 ====================

    /**
     * 从已加载的 videoItem 计算动效时长并安排下一条。
     * 只有 plainTask（普通任务）才由 SVGA 驱动节奏。
     */
    private fun scheduleFromSvga(serial: Long, videoItem: e_2?) {
        // Only the first eligible callback for the current plain task may reschedule; callbacks
        // from old serials, attachment tasks, or repeat callbacks are ignored.
        if (destroyed || serial != taskSerial || !plainTask || animScheduled) return
        val item = videoItem ?: return
        val fps = item.e
        if (fps <= 0) return
        val duration = item.f
        // For example, with fps 20 and duration 60, millis is 3000 and finishCurrent runs 3200 ms
        // later.
        val millis = duration * 1000L / fps
        if (millis <= 0L) return
        // Set before posting so that startTask and later seats keep this timing instead of arming
        // their own.
        animScheduled = true
        postPending(millis + DELAY_MS)
    }

    /**
     * 播放默认动效（自定义动效不可用或普通任务时的兜底）。
     * 使用 serial 闭包确保 SVGA 回调区分新旧任务。
     */
    private fun playDefault(svga: SVGAImageView, seatIndex: Int? = 0) {
        svga.loops = 1
        val url = SvgaAssets.defaultFaceSvgaUrl
        val key = (seatIndex ?: 0).toString()
        // 捕获 serial 当前值，后续 SVGA 异步回调中判断是否仍为同一任务
        val serial = taskSerial
        // The callback holds the serial from this moment, so a load that completes after the task
        // has changed cannot reschedule the queue.
        loadImage(svga, url, key, createDelayedCallback(serial, svga))
    }

    // ==================== SVGA 加载 ====================

    /**
     * 为 url 补上 IMAGE_KEY 参数后加载 SVGA。
     */
    private fun loadImage(view: SVGAImageView, url: String?, key: String?, listener: SvgaLoadListener) {
        val activity = activityRef.get() ?: return
        if (destroyed || activity.isFinishing || url.isNullOrEmpty()) return
        try {
            // The seat key goes into the URL under IMAGE_KEY only if that parameter is absent or
            // empty there.
            val loadUrl = UriUtils.setKeyIfAbsentOrEmpty(url, IMAGE_KEY, key)
            loadLantaRenSvga(
                ImageLoader.getInstance(),
                activity,
                view,
                loadUrl,
                null,
                listener
            )
        } catch (e: Exception) {
        }
    }

    // ==================== SVGA 文字绘制 ====================

    /**
     * 在 AnimatedImage 上绘制文字（消息）。
     */
    private fun drawText(view: SVGAImageView, text: String) {
        try {
            // Does nothing when the drawable is not an AnimatedImage, for example before the load
            // completes.
            val animatedImage = view.drawable as? AnimatedImage ?: return
            UiUtils.setSvgaText(
                animatedImage.dynamicItem,
                text, null,
                IMAGE_KEY,
                UiUtils.dpToPx(TEXT_SIZE),
                TEXT_COLOR,
                Layout.Alignment.ALIGN_CENTER
            )
        } catch (e: Exception) {
        }
    }

    // ==================== 动画完成回调 ====================

    /**
     * 清理所有麦位上的 SVGA 资源，触发下一条队列。
     * 由 postPending 的 Runnable 调用。
     */
    private fun finishCurrent() {
        // Seats are left alone after destroy, since release has already cleared them.
        if (!destroyed) {
            releaseAllSeats()
        }
        // playing is reset even after destroy, but scheduleNext then stops on the destroyed check.
        playing = false
        pendingRunnable = null
        scheduleNext()
    }

    // ==================== 生命周期 ====================

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Only ON_DESTROY matters here; pausing or stopping leaves queued tasks and timers
            // running.
            release()
        }
    }

    fun release() {
        // destroyed makes release idempotent and blocks every later enqueue, enable and schedule.
        if (destroyed) return
        destroyed = true
        try {
            activityRef.get()?.lifecycle?.removeObserver(this)
            val view = viewRef.get()
            if (view != null) {
                pendingRunnable?.let { view.removeCallbacks(it) }
                // Both the finish timer and any pending playNext are cancelled, so no task starts
                // after release.
                view.removeCallbacks(startRunnable)
            }
            pendingRunnable = null
            playing = false
            // Queued tasks are discarded, not replayed.
            taskQueue.clear()
            releaseAllSeats()
        } catch (e: Exception) {
        }
    }

    /**
     * 遍历所有已上麦的麦位，释放其上的 SVGA 资源。
     */
    private fun releaseAllSeats() {
        try {
            // Only occupied seats are cleared, matching the seats that startTask animated.
            val seatList = seatLayout.seatList ?: return
            for (seat in seatList) {
                if (seat == null || !seat.isOn) continue
                val seatView = seatLayout.getSeatView(seat.index) ?: continue
                val svga = seatView.findViewById<SVGAImageView?>(R.id.face_user_svga) ?: continue
                releaseView(svga)
            }
        } catch (e: Exception) {
        }
    }

    /** 清理单个 SVGA 视图的资源 */
    private fun releaseView(view: SVGAImageView) {
        try {
            // The callback is removed first, so onStart can no longer draw text on a view that is
            // being cleared.
            view.setCallback(null)
            view.z()
            view.f()
            view.setImageDrawable(null)
            view.loops = 1
            ImageLoader.getInstance().clear(view.context, view)
        } catch (e: Exception) {
        }
    }

    // ==================== 工具方法 ====================

    private fun getDurationSeconds(data: Any?): Int {
        // Only the two attachment types can carry a server duration; a null duration falls back to
        // 3 seconds.
        return when (data) {
            is LantaRenMagnateComingAttachment -> data.mikeDurationSeconds ?: DEFAULT_DURATION_SECONDS
            is LantaRenWelcomeAniAttachment -> data.mikeDurationSeconds ?: DEFAULT_DURATION_SECONDS
            else -> DEFAULT_DURATION_SECONDS
        }
    }

    private fun createLoadCallback(view: SVGAImageView, text: String?) = object : SvgaLoadListener() {
        // The text is drawn on animation start, not on load, so it lands on the drawable that is
        // actually playing.
        override fun onLoadReady(videoItem: e_2?) {
            if (destroyed) return
            view.setCallback(object : SimpleAnimationCallback() {
                override fun f() {}
                override fun onStart() { drawText(view, text ?: "") }
            })
        }

        // A failed custom load only clears this seat; the duration timer from startTask still ends
        // the task.
        override fun onLoadFailed() {
            releaseView(view)
        }
    }

    private fun createDelayedCallback(serial: Long, view: SVGAImageView) = object : SvgaLoadListener() {
        // Default animations report their loaded item here so plain tasks can switch to
        // SVGA-derived timing.
        override fun onLoadReady(videoItem: e_2?) {
            scheduleFromSvga(serial, videoItem)
        }
    }

    private fun checkLayout() {
        val view = viewRef.get() ?: return
        // Already laid out with a non-zero size: the gate opens at once.
        if (view.isLaidOut && view.width > 0 && view.height > 0) {
            seatLaidOut = true
            return
        }
        // Otherwise the gate waits for the next layout pass, and the listener removes itself after
        // its first call.
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (!destroyed) {
                        seatLaidOut = true
                        scheduleNext()
                    }
                }
            })
            return
        }
        // Laid out but with zero width or height: playback is allowed right away anyway.
        if (!destroyed) {
            seatLaidOut = true
            scheduleNext()
        }
    }

    private fun postPending(delay: Long) {
        val view = viewRef.get()
        // Only one finish timer is kept; a new call replaces the earlier one, for example when
        // SVGA timing replaces the 3200 ms default.
        pendingRunnable?.let { view?.removeCallbacks(it) }
        val runnable = Runnable { finishCurrent() }
        pendingRunnable = runnable
        // A zero delay or a missing view runs finishCurrent synchronously on the caller's stack.
        if (view != null && delay > 0) view.postDelayed(runnable, delay)
        else runnable.run()
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun isActivityAlive(): Boolean {
        // False when the activity has been garbage-collected, is finishing, or is already
        // destroyed.
        val activity = activityRef.get() ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }
}
