/*
 * Lays out the PK seats through PKSeatDelegate, shows the red and blue heart scores as weighted
 * bars, runs the PK countdown and the punishment timer, and plays the arena contest animations,
 * all on one inflated binding. Arena playback goes through three stages: an entry clip
 * (playArenaFullAnim), a guarded finish step with one retry and a timeout, and then a looping
 * result animation. That result animation either cycles preloaded views, plays a single clip, or
 * repeats a random fallback clip. The entry and finish callbacks capture arenaRound and stop
 * advancing once stopArenaAnim or a new entry clip bumps it. Red and blue seat-join effects are
 * queued by counters so each side plays one at a time, and clear2 tears down timers, animations,
 * preloaded views and images.
 */
package app.lantaren.pkseat

import android.os.CountDownTimer
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.anim.PagAssets

import app.common.util.AnimViewHelper

import app.datetime.DateUtils

import app.ui.binding.SeatPkModeBinding

import app.util.Logger2

import app.lantaren.pk.PKCDNManager
import app.lantaren.pk.RelationChecker

import app.lantaren.pk3.PkTimerManager

import animation.listener.AnimationListenerBuilder

import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.media.view.RendaLorImageView.PauseResult

import cn.lannenia.im.bean.keep.ArenaContestResult
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser

import cn.lannenia.peanut.bean.VRBaseInfo

import cn.lannenia.peanut.module.lantaren.FaceUser
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimerBean

import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.util.UiUtils

import cn.lannenia.sweet.R

import media.glide.WeMediaLoader

import lantaren.interact.SeatActionListener

/**
 * PK 模式的座位布局实现
 * 负责 PK 互动、倒计时、结算动画等逻辑
 */
class PKSeatLayoutImpl(
    private val activity: LantaRenActivity,
    private val vrBaseInfo: VRBaseInfo?,
    private val previewMode: Boolean = false,
    private val callback: RelationChecker? = null,
) : PkSeatCallback {

    /**
     * Timing values in milliseconds: one minute for converting timer minutes, the 6 s wait before
     * the entry clip is forced to finish, the 50 ms delay before the single finish retry, and the
     * delay used by scheduleIdleTimer.
     */
    companion object {
        private const val ONE_MINUTE_MS = 60_000L
        private const val ANIM_TIMEOUT_MS = 6_000L
        private const val RETRY_DELAY_MS = 50L
        private const val IDLE_DELAY_MS = 10_000L
    }

    /**
     * Inflated on first access; bindSeatViews attaches its root to the parent, and most views used
     * below come from it.
     */
    private val binding: SeatPkModeBinding by lazy {
        SeatPkModeBinding.inflate(activity.layoutInflater)
    }

    private val seatAdapter = PKSeatDelegate(activity)
    private var seatAction: SeatActionListener? = null

    /**
     * Only one countdown exists at a time; onUserUidChanged cancels the old one before creating
     * the next, and clear2 cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    // ===== PK 状态变量 =====
    private var currentScore: String = ""
    /**
     * Winner flags set by showPkResult and handed to the delegate for seat effects and later
     * updateSeat calls; resetStates sets both back to false.
     */
    private var rightWon: Boolean = false
    private var leftWon: Boolean = false
    /**
     * Result currently on screen; together with resultShowing it lets playArenaProcessAnim skip a
     * repeat of the same result, and lets looping callbacks see that a newer result has taken
     * over.
     */
    private var lastResult: ArenaContestResult? = null
    private var resultShowing = false
    /**
     * True from the start of the entry clip until onFinishOk; while it is set,
     * playArenaProcessAnim and updateArenaResult do nothing.
     */
    private var fullAnimRunning = false
    /**
     * Timeout posted on actionPag that forces startFinishAnim if the entry clip never completes;
     * cancelFullAnimTimeout removes it.
     */
    private var fullAnimTimeout: Runnable? = null
    /**
     * Generation counter: entry and finish callbacks capture its value and do nothing once it has
     * moved on.
     */
    private var arenaRound = 0
    /**
     * Set when the finish step begins, so the timeout and the onComplete callback cannot both run
     * it.
     */
    private var processAnimating = false

    // ===== 擂台动画 =====
    private var animIndex = 0
    /**
     * Preloaded result views and animUrls are index-aligned: pagViews[i] plays animUrls[i].
     */
    private val pagViews = mutableListOf<RendaLorImageView>()
    private var animUrls: List<String> = emptyList()
    /**
     * Seat indexes counted as the red (left) and blue (right) side by onSeatUsersUpdated; for
     * example, users on seats 1, 2 and 7 queue one red and one blue effect.
     */
    private val leftSeatIndexes = arrayListOf(1, 2, 5, 6)
    private val rightSeatIndexes = arrayListOf(3, 4, 7, 8)
    private var skipEntryAnim: Boolean = false

    /**
     * Counts of queued join effects; the running flags keep each side to one effect at a time.
     */
    private var redPendingAnims = 0
    private var bluePendingAnims = 0
    private var redAnimRunning = false
    private var blueAnimRunning = false

    private var faceUser: FaceUser? = null

    /**
     * A result waiting for preloadArenaAnims; it plays from index 0 once every view has looped
     * once.
     */
    private var resultPending = false
    private var preloadDone = false
    private var idleRunnable: Runnable? = null
    private var pendingResult: ArenaContestResult? = null
    private var redStreak = 0
    private var blueStreak = 0
    private var drawStreak = 0

    fun setSeatAction(h: SeatActionListener?) {
        this.seatAction = h
    }

    fun getSeatAction(): SeatActionListener? = seatAction

    private fun scheduleIdleTimer() {
        cancelIdleTimer()
        idleRunnable = Runnable { }
        binding.root.postDelayed(idleRunnable!!, IDLE_DELAY_MS)
    }

    /**
     * Seats are sorted according to the manager's boss-seat flag and laid out, then the root is
     * attached at match-parent width and wrap-content height. Scores and the countdown are synced
     * from the room's dynamic data, and after that the result icons are hidden, so a fresh bind
     * shows no win or loss. The arena branch takes one path: skipEntryAnim clears actionPag and
     * replays the entry clip, a running punishment shows the end clip, and otherwise the looping
     * result animation starts.
     */
    override fun bindSeatViews(
        parent: ViewGroup,
        seatData: List<LantaRenSeat>?,
        seatAction: SeatActionListener
    ) {
        this.seatAction = seatAction
        val sorted = LantaRenHelper.handleBossSeatSort(
            seatData,
            LantaRenManager.getInstance().isBossSeatEnabled
        )
        seatAdapter.layoutSeats(sorted, binding.root, seatAction, previewMode)
        parent.addView(binding.root, ViewGroup.LayoutParams(-1, -2))
        // 同步 PK 数据
        val info = LantaRenManager.getInstance().combineInfo
        val pkData = info?.voice_room_dynamic_data?.group_heart_rates
        if (pkData != null) {
            onPkScoreChanged(pkData.left_all, pkData.right_all)
            onUserUidChanged(pkData.pk_end_time)
        }

        binding.redResultIcon.visibility = View.GONE
        binding.arenaContest.pkRedResultIv.visibility = View.GONE
        binding.blueResultIcon.visibility = View.GONE
        binding.arenaContest.pkBlueResultIv.visibility = View.GONE
        binding.pkTimeTv.visibility = View.GONE
        binding.arenaContest.staticCoverImg.visibility =
            if (previewMode) View.VISIBLE else View.GONE
        binding.arenaContest.redIndexImg.visibility =
            if (previewMode) View.GONE else View.VISIBLE
        binding.arenaContest.blueIndexImg.visibility =
            if (previewMode) View.GONE else View.VISIBLE

        // During punishment the countdown row is hidden and the remaining punishment time shown
        // instead; if none remains, nothing here changes.
        if (PkTimerManager.isPunished) {
            val pLeft = PkTimerManager.remainingMillis
            if (pLeft > 0L) {
                binding.pkCountDownTimerLl.visibility = View.GONE
                showPunishTime(pLeft)
            }
        } else {
            binding.pkTimeTv.visibility = View.GONE
            resetStates()
        }

        //擂台游戏ui
        val open = LantaRenManager.getInstance().isArenaContestOpen
        if (open) {
            showPkMode(true, null)
            val result = LantaRenManager.getInstance().arenaContestResult
            if (skipEntryAnim) {
                binding.arenaContest.actionPag.setComposition(null)
                playArenaFullAnim(result)
            } else if (PkTimerManager.isPunished) {
                playArenaEndAnim(result)
            } else {
                playArenaProcessAnim(result)
            }
        } else {
            showPkMode(false, null)
            stopArenaAnim()
        }
    }

    /**
     * Re-sorts and re-lays the seats with the action stored by bindSeatViews, then enables the
     * lazily created FaceUser.
     */
    override fun updateSeatList(newSeatList: List<LantaRenSeat>?) {
        val sorted = LantaRenHelper.handleBossSeatSort(
            newSeatList,
            LantaRenManager.getInstance().isBossSeatEnabled
        )
        seatAdapter.layoutSeats(sorted, binding.root, seatAction, previewMode)
        ensureFaceUser().enable()
    }

    override fun onHeartRateOrStart() {
        seatAdapter.refreshAll()
    }

    /**
     * The higher total wins: its side gets the victory icons and flag, and the other side the
     * failure icons. The combined total picks an animation type from InitInfoHolder, which is kept
     * in currentScore for later updateSeat calls. The arena is stopped even when pkData is null,
     * and the end clip plays only if that stop reports something other than CANCELLED.
     */
    fun showPkResult(pkData: GroupHeartRatesBean?) {
        pkData?.let {
            binding.redResultIcon.visibility = View.VISIBLE
            binding.arenaContest.pkRedResultIv.visibility = View.VISIBLE
            binding.blueResultIcon.visibility = View.VISIBLE
            binding.arenaContest.pkBlueResultIv.visibility = View.VISIBLE
            binding.pkTimeTv.visibility = View.VISIBLE
            binding.pkCountDownTimerLl.visibility = View.GONE
            if (it.left_all > it.right_all) {
                binding.redResultIcon.setImageResource(R.drawable.icon_home_img_pk_victory)
                binding.arenaContest.pkRedResultIv.setImageResource(R.drawable.icon_home_img_pk_victory)
                binding.blueResultIcon.setImageResource(R.drawable.icon_home_img_pk_failure)
                binding.arenaContest.pkBlueResultIv.setImageResource(R.drawable.icon_home_img_pk_failure)
                rightWon = false; leftWon = true
            } else if (it.right_all > it.left_all) {
                binding.blueResultIcon.setImageResource(R.drawable.icon_home_img_pk_victory)
                binding.arenaContest.pkBlueResultIv.setImageResource(R.drawable.icon_home_img_pk_victory)
                binding.redResultIcon.setImageResource(R.drawable.icon_home_img_pk_failure)
                binding.arenaContest.pkRedResultIv.setImageResource(R.drawable.icon_home_img_pk_failure)
                rightWon = true; leftWon = false
            }
            val pkType = InitInfoHolder.getPkAnimation(it.left_all + it.right_all)
            currentScore = pkType
            seatAdapter.playSeatEffects(activity, pkType, rightWon, leftWon)
            // Example: punishEndTime 1,000,120,000 with now at 1,000,000,000 leaves 120,000 ms to
            // show; a value of zero or less shows nothing.
            val left = it.punishEndTime - UiUtils.currentTimeMillis()
            if (left > 0L) {
                showPunishTime(left)
            }
        }
        stopArenaAnim { playArenaEndAnim(LantaRenManager.getInstance().arenaContestResult) }
    }

    override fun onSeatEffectEnded() {
        seatAdapter.detachSeats()
    }

    override fun onSeatListRefreshed() {
        seatAdapter.resetSeats()
    }

    /**
     * Payloads other than these three are ignored.
     */
    override fun onSeatActionChanged(pos: Int, payload: String) {
        when (payload) {
            "SINGER" ->
                seatAdapter.setSeatMicState(pos, previewMode)
            "REFRESH_VOLUME" ->
                seatAdapter.updateSeatUser(activity, pos)
            "GIFT_TITLE" ->
                seatAdapter.refreshSeat(activity, pos)
        }
    }

    override fun getSeatView(pos: Int): View? = seatAdapter.getSeatView(pos)

    override fun getSeatUser(pos: Int): LantaRenUser? = seatAdapter.getUserAt(pos)

    override fun onStageCenterReset() {}

    /**
     * True only for the FIVE_SEAT type; a null vrBaseInfo gives false.
     */
    override fun isStageCenterVisible(): Boolean = vrBaseInfo?.seat_type == "FIVE_SEAT"

    /**
     * Each call queues at most one red and one blue effect, however many users join a side; the
     * loop stops once both sides are found.
     */
    override fun onSeatUsersUpdated(imUserArray: List<IMUserInfo>) {
        var hasRed = false
        var hasBlue = false
        for (user in imUserArray) {
            val seatIndex = LantaRenManager.getInstance().findSeatIndex(user.uid)
            if (leftSeatIndexes.contains(seatIndex) && !hasRed) {
                redPendingAnims++; hasRed = true
            }
            if (rightSeatIndexes.contains(seatIndex) && !hasBlue) {
                bluePendingAnims++; hasBlue = true
            }
            if (hasRed && hasBlue) break
        }
        playRedAnimQueued()
        playBlueAnimQueued()
    }

    /**
     * FaceUser is created on first use and reused afterwards.
     */
    override fun onSeatDataChanged(any: Any?) { ensureFaceUser().enqueue(any) }

    override fun showStageCenterSeatEffectOnMic(index: Int, isSpeaking: Boolean) {}
    override fun clearStageCenterSeatEffect(notifyStateChange: Boolean) {}

    /**
     * The stored animation type, the punishment state and the winner flags go along so the
     * delegate draws the seat in the current PK state.
     */
    override fun updateSeat(seat: LantaRenSeat, update: Boolean, old: LantaRenSeat?) {
        seatAdapter.updateSeat(activity, seat, currentScore, PkTimerManager.isPunished, update, rightWon, leftWon)
    }

    override fun getSeatList(): List<LantaRenSeat> = seatAdapter.seats

    /**
     * Stops the countdown, seat holders, arena playback and preloaded views, and clears the
     * result, streak and join-queue state. It then resumes or pauses the four animation views
     * according to shouldResume, swallowing any error from that step, and clears the images last
     * with resource 0.
     */
    override fun clear2(shouldResume: Boolean) {
        // release() keeps the instance, so ensureFaceUser returns the same object later and
        // updateSeatList enables it again.
        ensureFaceUser().release()
        countDownTimer?.cancel()
        cancelIdleTimer()
        seatAdapter.releaseHolders()
        stopArenaAnim()
        releasePagViews()
        resultShowing = false
        lastResult = null
        resetStreakFor(null)
        redPendingAnims = 0; bluePendingAnims = 0
        try {
            if (shouldResume) {
                AnimViewHelper.playAll(binding.startPkAnimator, binding.redAnimator, binding.blueAnimatorPag, binding.arenaContest.actionPag)
            } else {
                AnimViewHelper.pauseAll(binding.startPkAnimator, binding.redAnimator, binding.blueAnimatorPag, binding.arenaContest.actionPag)
            }
        } catch (_: Throwable) {}
        binding.redGroupBg.setImageResource(0)
        binding.blueGroupBg.setImageResource(0)
        binding.centerIcon.setImageResource(0)
        binding.redGroupIcon.setImageResource(0)
        binding.blueGroupIcon.setImageResource(0)
        binding.redResultIcon.setImageResource(0)
        binding.arenaContest.pkRedResultIv.setImageResource(0)
        binding.blueResultIcon.setImageResource(0)
        binding.arenaContest.pkBlueResultIv.setImageResource(0)
    }

    /**
     * Hidden in preview mode; the text carries the remaining time formatted as minutes and
     * seconds.
     */
    fun showPunishTime(pLeft: Long) {
        binding.pkTimeTv.visibility = if (previewMode) View.GONE else View.VISIBLE
        binding.pkTimeTv.text = activity.getString(R.string.txt_voice_room_pk_punish_time, DateUtils.formatMinuteSecond(pLeft))
    }

    /**
     * Plays the start clip on startPkAnimator; onEnd hides the view when the clip completes.
     */
    override fun onPkReset() {
        val view = binding.startPkAnimator
        view.visibility = View.VISIBLE
        WeMediaLoader.withView(view).apply {
            setUrl(PagAssets.startPkAnimUrl)
            priority = 1
            animationListener { onEnd(view, this) }
        }.loadPagImage(view)
    }

    /**
     * The argument is treated as an end timestamp: the remaining time is the value minus now. For
     * example, 1,000,090,000 minus 1,000,000,000 gives 90,000 ms, refreshed every second. Zero is
     * ignored, and any earlier timer and idle task are cancelled first so only one countdown runs.
     */
    override fun onUserUidChanged(m_nPkStartTime: Long) {
        if (m_nPkStartTime == 0L) return
        countDownTimer?.cancel()
        cancelIdleTimer()
        if (binding.pkCountDownTimerLl.visibility != View.VISIBLE) {
            binding.pkCountDownTimerLl.visibility = View.VISIBLE
        }
        val left = m_nPkStartTime - UiUtils.currentTimeMillis()
        countDownTimer = object : CountDownTimer(left, 1000) {
            override fun onTick(ms: Long) {
                if (previewMode) return
                binding.countDownText.text = DateUtils.formatDurationMillis(ms, false)
            }
            // On finish the text is reset, the countdown row is hidden and the idle task is
            // scheduled; in preview mode nothing is touched.
            override fun onFinish() {
                if (previewMode) return
                binding.countDownText.text = UiUtils.getString(R.string.txt_init_time)
                binding.pkCountDownTimerLl.visibility = View.GONE
                scheduleIdleTimer()
            }
        }.start()
    }

    /**
     * Non-positive scores display as 0; each update also re-checks the arena result held by the
     * manager.
     */
    override fun onPkScoreChanged(redHeartRate: Long, blueHeartRate: Long) {
        binding.pkRedHeartScoreTxt.text = if (redHeartRate > 0) redHeartRate.toString() else "0"
        binding.redProgressView.layoutParams = buildScoreParams(binding.pkRedHeartScoreTxt, redHeartRate)
        binding.pkBlueHeartScoreTxt.text = if (blueHeartRate > 0) blueHeartRate.toString() else "0"
        binding.blueProgressView.layoutParams = buildScoreParams(binding.pkBlueHeartScoreTxt, blueHeartRate)
        updateArenaResult(LantaRenManager.getInstance().arenaContestResult)
    }

    /**
     * Width is the measured text width, at least 28 dp. The weight is the heart rate, or 0.1 when
     * it is zero or less, so that side still gets a small share. Example: red 300 and blue 100
     * split the row's leftover space 3:1.
     */
    fun buildScoreParams(textView: TextView, heartRate: Long): LinearLayout.LayoutParams {
        val width = textView.paint.measureText(textView.text.toString())
        val lp = LinearLayout.LayoutParams(
            if (width <= UiUtils.dp2px(28)) UiUtils.dp2px(28) else width.toInt(),
            UiUtils.dp2px(14),
            if (heartRate <= 0L) 0.1f else heartRate.toFloat()
        )
        return lp
    }

    /**
     * Switches between the centre seat view (show false) and the arena panel (show true) and
     * restyles the countdown to match. The countdown row is shown only when the arena is on, no
     * punishment runs and the view is not in preview; with show false its visibility is left
     * unchanged.
     */
    fun showPkMode(show: Boolean, seatData: PKTimerBean?) {
        binding.pkCenterSeatView.visibility = if (!show) View.VISIBLE else View.GONE
        binding.arenaContest.root.visibility = if (show) View.VISIBLE else View.GONE
        val isHeartOn = LantaRenManager.getInstance().isHeartRateEnabled
        binding.arenaContest.topBgView.setBackgroundResource(
            if (isHeartOn) R.drawable.bg_room_pk_arena_contest_started else R.drawable.bg_room_pk_arena_contest
        )
        if (show) {
            val showTimer = !PkTimerManager.isPunished && !previewMode
            binding.pkCountDownTimerLl.visibility = if (showTimer) View.VISIBLE else View.GONE
        }
        binding.countDownIndexIcon.setImageResource(
            if (show) R.drawable.mode_pk_count_down_ic_arena_contest else R.drawable.mode_pk_count_down_ic
        )
        binding.countDownText.setTextColor(
            activity.getColor(if (show) cn.lannenia.im.R.color.color_502900 else cn.lannenia.im.R.color.color_white)
        )
        binding.pkCountDownTimerLl.background =
            ContextCompat.getDrawable(activity, if (show) R.drawable.mode_pk_count_down_timer_arena_contest_bg else R.drawable.mode_pk_count_down_timer_bg)
        seatData?.let {
            // time is in minutes: 5 becomes 300,000 ms, and null becomes 0.
            binding.countDownText.text = DateUtils.formatDurationMillis((it.time?.toInt() ?: 0).toLong() * ONE_MINUTE_MS, false)
        }
    }

    /**
     * Hides the view on completion unless the activity is finishing or destroyed.
     */
    private fun onEnd(view: RendaLorImageView, it: AnimationListenerBuilder) {
        it.onComplete = {
            if (!activity.isFinishing && !activity.isDestroyed) view.visibility = View.GONE
        }
    }

    /**
     * Each step is wrapped on its own so that one failing view does not stop the rest from being
     * removed; clearing preloadDone makes the next multi-clip result preload again.
     */
    fun releasePagViews() {
        val container = binding.arenaContest.pagContainer
        for (pag in pagViews) {
            try { pag.pause() } catch (e: Throwable) {}
            try { pag.stopAnim(true) {} } catch (e: Throwable) {}
            try { container.removeView(pag) } catch (e: Throwable) {}
        }
        pagViews.clear()
        animUrls = emptyList()
        preloadDone = false
        animIndex = 0
    }

    /**
     * Plays one preloaded view and, when it completes, hides it and moves to the next, so the
     * views cycle for as long as the same result stays showing. The index wraps: with 3 views,
     * index 4 plays view 1. If the result has changed or was stopped, every view is made
     * transparent and the chain ends; onResult runs after each clip.
     */
    fun playArenaAnimAt(index: Int, result: ArenaContestResult, onResult: (() -> Unit)?) {
        if (!resultShowing || pagViews.isEmpty()) return
        val idx = index % pagViews.size
        val pag = pagViews[idx]
        val url = animUrls[idx]
        binding.arenaContest.actionPag.visibility = View.GONE
        pag.alpha = 1f
        WeMediaLoader.withView(pag).apply {
            priority = 1
            setUrl(url)
            skipMemoryCache = true
            animationListener {
                onComplete = {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        onResult?.invoke()
                        if (!resultShowing || lastResult != result) {
                            for (p in pagViews) p.alpha = 0f
                        } else {
                            pag.alpha = 0f
                            animIndex++
                            playArenaAnimAt(animIndex, result, onResult)
                        }
                    }
                }
            }
        }.loadPagImage(pag)
    }

    /**
     * Starts a new round with the entry clip on actionPag and a 6 s timeout that forces the finish
     * step if onComplete never arrives; cancelling any earlier timeout first keeps only one
     * pending.
     */
    fun playArenaFullAnim(result: ArenaContestResult, onResult: (() -> Unit)? = null) {
        val round = ++arenaRound
        fullAnimRunning = true
        processAnimating = false
        cancelFullAnimTimeout()
        val timeout = Runnable { startFinishAnim(round, result, onResult) }
        fullAnimTimeout = timeout
        binding.arenaContest.actionPag.postDelayed(timeout, ANIM_TIMEOUT_MS)
        val startUrl = PKCDNManager.getStartText()
        binding.arenaContest.actionPag.visibility = if (previewMode) View.GONE else View.VISIBLE
        WeMediaLoader.withView(binding.arenaContest.actionPag).apply {
            priority = 1
            setUrl(startUrl)
            skipMemoryCache = true
            animationListener { startListener(round, result, onResult, this) }
        }.loadPagImage(binding.arenaContest.actionPag)
    }

    /**
     * While the entry clip repeats, each repeat hides topBgView as long as this round is still the
     * live one and the finish step has not begun.
     */
    private fun startListener(round: Int, result: ArenaContestResult, onResult: (() -> Unit)?, builder: AnimationListenerBuilder) {
        builder.onRepeat = { _, _ ->
            if (round == arenaRound && fullAnimRunning && !processAnimating && !activity.isFinishing && !activity.isDestroyed) {
                binding.arenaContest.topBgView.visibility = View.INVISIBLE
            }
        }
        builder.onComplete = {
            if (round == arenaRound) {
                startFinishAnim(round, result, onResult)
            }
        }
    }

    /**
     * Runs at most once per round, because processAnimating blocks whichever of the timeout and
     * onComplete comes second. The clip is stopped: CANCELLED is ignored, COMPLETED counts as
     * success, and any other result or a thrown error counts as failure.
     */
    fun startFinishAnim(round: Int, result: ArenaContestResult, onResult: (() -> Unit)?, allowRetry: Boolean = true) {
        if (round != arenaRound || !fullAnimRunning || processAnimating) return
        processAnimating = true
        cancelFullAnimTimeout()
        val pag = binding.arenaContest.actionPag
        pag.visibility = View.GONE
        binding.arenaContest.topBgView.visibility = View.VISIBLE

        val cancel = { ok: Boolean -> onFinishCancelled(round, pag, onResult, result, allowRetry, ok) }
        try {
            pag.stopAnimWith { r ->
                if (r != PauseResult.CANCELLED) cancel(r == PauseResult.COMPLETED)
            }
        } catch (t: Throwable) {
            cancel(false)
        }
    }

    /**
     * A stale round or a cleared flag drops the call. Success goes straight on; a failure gets one
     * delayed retry, and when a retry is not allowed or cannot be posted, the clip is force-ended.
     */
    private fun onFinishCancelled(round: Int, pag: RendaLorImageView, onResult: (() -> Unit)?, result: ArenaContestResult, allowRetry: Boolean, ok: Boolean) {
        when {
            round != arenaRound || !processAnimating -> return
            ok -> onFinishOk(round, pag, onResult, result, false)
            !allowRetry || !onFinishRetry(round, pag, onResult, result) -> onFinishOk(round, pag, onResult, result, true)
        }
    }

    /**
     * processAnimating is cleared before startFinishAnim runs again, because that method returns
     * early while the flag is set. The retry passes allowRetry as false, so only one retry
     * happens. Returns whether the post was queued.
     */
    private fun onFinishRetry(round: Int, pag: RendaLorImageView, onResult: (() -> Unit)?, result: ArenaContestResult): Boolean {
        return pag.postDelayed({
            if (round != arenaRound || !fullAnimRunning || !processAnimating) return@postDelayed
            processAnimating = false
            startFinishAnim(round, result, onResult, false)
        }, RETRY_DELAY_MS)
    }

    /**
     * forceEnd drops actionPag's composition. onResult runs even if the round has changed, but the
     * result animation starts only for the live round.
     */
    private fun onFinishOk(round: Int, pag: RendaLorImageView, onResult: (() -> Unit)?, result: ArenaContestResult, forceEnd: Boolean) {
        fullAnimRunning = false
        processAnimating = false
        if (forceEnd) {
            try { pag.setComposition(null) } catch (t: Throwable) {}
        }
        if (activity.isFinishing || activity.isDestroyed) return
        onResult?.invoke()
        if (round != arenaRound) return
        playArenaProcessAnim(result)
    }

    /**
     * Does nothing in preview or while the entry clip runs, and skips a result that is already
     * showing. The number of URLs picks the path: none loops a random fallback clip, one plays a
     * single clip on actionPag, and several play the preloaded views, preloading them first if the
     * cached URLs differ. A list equal to animUrls with preloading done starts at index 0 right
     * away.
     */
    fun playArenaProcessAnim(result: ArenaContestResult, onResult: (() -> Unit)? = null) {
        if (previewMode || fullAnimRunning) return
        if (lastResult == result && resultShowing) return
        lastResult = result
        resultShowing = true
        val urls = getResultAnimUrls(result)
        if (urls.isEmpty()) {
            playArenaOnceFallback(result, onResult)
            return
        }
        if (urls.size == 1) {
            playResultFrame(urls[0])
            return
        }
        if (pagViews.isEmpty() || !sameUrls(animUrls, urls)) {
            resultPending = true
            pendingResult = result
            preloadArenaAnims(urls)
            return
        }
        if (preloadDone) playArenaAnimAt(0, result, onResult)
    }

    /**
     * Ignored while the entry clip runs or when the result has not changed. Preloaded views are
     * released and the arena is stopped; the new result plays from the stop callback, and that
     * works because stopArenaAnim clears lastResult so the duplicate check passes.
     */
    fun updateArenaResult(newResult: ArenaContestResult) {
        if (fullAnimRunning || lastResult == newResult) return
        resetStreakFor(newResult)
        releasePagViews()
        stopArenaAnim { playArenaProcessAnim(newResult) }
    }

    /**
     * Each pass picks a new random clip for the result and replays on completion while that result
     * stays showing; otherwise actionPag is hidden.
     */
    fun playArenaOnceFallback(result: ArenaContestResult, onResult: (() -> Unit)? = null) {
        val url = when (result) {
            ArenaContestResult.RED_WIN -> PKCDNManager.pickRandomRedWinText()
            ArenaContestResult.BLUE_WIN -> PKCDNManager.pickRandomBlueWinText()
            ArenaContestResult.DRAW -> PKCDNManager.pickRandomDrawText()
        }
        binding.arenaContest.actionPag.visibility = if (previewMode) View.GONE else View.VISIBLE
        WeMediaLoader.withView(binding.arenaContest.actionPag).apply {
            priority = 1
            setUrl(url)
            skipMemoryCache = true
            animationListener {
                onComplete = {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        onResult?.invoke()
                        if (resultShowing && lastResult == result) {
                            playArenaOnceFallback(result, onResult)
                        } else {
                            binding.arenaContest.actionPag.visibility = View.GONE
                        }
                    }
                }
            }
        }.loadPagImage(binding.arenaContest.actionPag)
    }

    /**
     * A draw has no end clip and returns without touching actionPag; this clip loads at a lower
     * priority than the looping clips and has no listener.
     */
    fun playArenaEndAnim(result: ArenaContestResult) {
        val url = when (result) {
            ArenaContestResult.RED_WIN -> PKCDNManager.getRedWinResultText()
            ArenaContestResult.BLUE_WIN -> PKCDNManager.getBlueWinResultText()
            ArenaContestResult.DRAW -> return
        }
        binding.arenaContest.actionPag.visibility = if (previewMode) View.GONE else View.VISIBLE
        WeMediaLoader.withView(binding.arenaContest.actionPag).apply {
            priority = -1
            setUrl(url)
            skipMemoryCache = true
        }.loadPagImage(binding.arenaContest.actionPag)
    }

    /**
     * Bumping arenaRound invalidates every pending entry and finish callback, and clearing
     * lastResult lets the next playArenaProcessAnim start even for the same result. Preloaded
     * views are only made transparent, not removed, and onResult runs once actionPag reports a
     * stop other than CANCELLED.
     */
    fun stopArenaAnim(onResult: (() -> Unit)? = null) {
        cancelFullAnimTimeout()
        arenaRound++
        fullAnimRunning = false
        processAnimating = false
        resultShowing = false
        lastResult = null
        resultPending = false
        pendingResult = null
        for (pag in pagViews) pag.alpha = 0f
        binding.arenaContest.actionPag.visibility = View.GONE
        binding.arenaContest.actionPag.stopAnim(true) {
            if (it == PauseResult.CANCELLED) return@stopAnim
            onResult?.invoke()
        }
    }

    /**
     * A null result resets all three streaks.
     */
    fun resetStreakFor(result: ArenaContestResult? = null) {
        when (result) {
            ArenaContestResult.RED_WIN -> redStreak = 0
            ArenaContestResult.BLUE_WIN -> blueStreak = 0
            ArenaContestResult.DRAW -> drawStreak = 0
            null -> { redStreak = 0; blueStreak = 0; drawStreak = 0 }
        }
    }

    fun cancelFullAnimTimeout() {
        val t = fullAnimTimeout
        if (t != null) {
            binding.arenaContest.actionPag.removeCallbacks(t)
            fullAnimTimeout = null
        }
    }

    /**
     * Creates one transparent full-size view per URL in pagContainer and loads it. Each view
     * pauses at its first repeat and counts itself as loaded; when the count reaches the number of
     * URLs, preloadDone is set and any pending result plays from index 0. An empty list only
     * leaves the views released.
     */
    fun preloadArenaAnims(urls: List<String>) {
        Logger2.logVerbose("room_opt_tag", " preloadArenaContestAnimations animUrls: $urls")
        releasePagViews()
        preloadDone = false
        animUrls = urls
        animIndex = 0
        if (urls.isEmpty()) return
        var loadedCount = 0
        val container = binding.arenaContest.pagContainer
        for (url in urls) {
            val pag = RendaLorImageView(activity).apply {
                layoutParams = FrameLayout.LayoutParams(-1, -1)
                visibility = View.VISIBLE
                alpha = 0f
            }
            container.addView(pag)
            pagViews += pag
            WeMediaLoader.withView(pag).apply {
                priority = 0
                setUrl(url)
                skipMemoryCache = true
                animationListener {
                    // 每个动画首轮结束即暂停，全部就绪后再播放等待中的结果
                    onRepeat = { _, _ ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            loadedCount++
                            pag.pause()
                            if (loadedCount == urls.size) {
                                preloadDone = true
                                val pending = pendingResult
                                if (resultPending && pending != null) {
                                    resultPending = false
                                    pendingResult = null
                                    playArenaAnimAt(0, pending, null)
                                }
                            }
                        }
                    }
                }
            }.loadPagImage(pag)
        }
    }

    /**
     * Order matters: the same URLs in a different order compare as unequal.
     */
    fun sameUrls(a: List<String>, b: List<String>): Boolean {
        if (a.size != b.size) return false
        for (i in a.indices) if (a[i] != b[i]) return false
        return true
    }

    fun getResultAnimUrls(result: ArenaContestResult): List<String> {
        return when (result) {
            ArenaContestResult.RED_WIN -> PKCDNManager.getRedWinTexts()
            ArenaContestResult.BLUE_WIN -> PKCDNManager.getBlueWinTexts()
            ArenaContestResult.DRAW -> PKCDNManager.getDrawTexts()
        }
    }

    /**
     * Used when a result has exactly one clip: the preloaded views are released and the clip plays
     * on actionPag without a listener.
     */
    fun playResultFrame(url: String) {
        releasePagViews()
        binding.arenaContest.actionPag.visibility = View.VISIBLE
        WeMediaLoader.withView(binding.arenaContest.actionPag).apply {
            priority = -1
            setUrl(url)
            skipMemoryCache = true
        }.loadPagImage(binding.arenaContest.actionPag)
    }

    /**
     * Creates the FaceUser on first call and keeps it for every later call.
     */
    private fun ensureFaceUser(): FaceUser {
        return faceUser ?: FaceUser(activity, binding.root, this).also {
            faceUser = it
        }
    }

    fun cancelIdleTimer() {
        idleRunnable?.let {
            binding.root.removeCallbacks(it)
            idleRunnable = null
        }
    }

    /**
     * Starts one queued red effect if none is running; the completion listener starts the next one
     * while more are queued. Example: two queued effects play back to back and leave the count at
     * 0.
     */
    fun playRedAnimQueued() {
        if (redAnimRunning || redPendingAnims == 0) return
        redPendingAnims--
        redAnimRunning = true
        val view = binding.redAnimator
        view.visibility = View.VISIBLE
        WeMediaLoader.withView(view).apply {
            setUrl(PagAssets.redAnimUrl)
            priority = 1
            animationListener { setupHideListener(view, this) }
        }.loadPagImage(view)
    }

    private fun setupHideListener(view: RendaLorImageView, builder: AnimationListenerBuilder) {
        builder.onComplete = {
            if (!activity.isFinishing && !activity.isDestroyed) {
                view.visibility = View.GONE
                redAnimRunning = false
                if (redPendingAnims > 0) playRedAnimQueued()
            }
        }
    }

    /**
     * The blue side works like the red queue, with a repeat count of 1 set before loading.
     */
    fun playBlueAnimQueued() {
        if (blueAnimRunning || bluePendingAnims == 0) return
        bluePendingAnims--
        blueAnimRunning = true
        val view = binding.blueAnimatorPag
        view.visibility = View.VISIBLE
        view.setRepeatCount(1)
        view.visibility = View.VISIBLE
        WeMediaLoader.withView(view).apply {
            setUrl(PagAssets.blueAnimUrl)
            priority = 1
            animationListener { setupEnterListener(view, this) }
        }.loadPagImage(view)
    }

    private fun setupEnterListener(view: RendaLorImageView, builder: AnimationListenerBuilder) {
        builder.onComplete = {
            if (!activity.isFinishing && !activity.isDestroyed) {
                blueAnimRunning = false
                view.visibility = View.GONE
                if (bluePendingAnims > 0) playBlueAnimQueued()
            }
        }
    }

    /**
     * Refreshes the seats and clears the winner flags and the stored animation type, so later
     * updateSeat calls draw no result.
     */
    fun resetStates() {
        seatAdapter.refreshSeats(activity)
        rightWon = false; leftWon = false; currentScore = ""
    }

    /**
     * Read by bindSeatViews to decide whether to replay the entry clip when the arena is open.
     */
    fun setSkipEntryAnim(skip: Boolean) { skipEntryAnim = skip }
}
