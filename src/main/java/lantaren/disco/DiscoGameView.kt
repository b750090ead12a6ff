/*
 * Shows the seats of a game-mode room and a countdown label for the running game. Seat data and
 * all per-seat refreshes go to LantaRenSudGameSeatDelegate, which owns the seat list and the seat
 * view holders. bindSeatViews must run first. It stores the seat action listener, creates the
 * presenter, binds the seats, attaches the inflated root to the container and may start the
 * countdown. Later calls reuse that state: updateSeatList rebinds with the stored listener, and
 * requestNewSkin goes through the presenter. clear2 cancels the timer, releases the seat views and
 * drops the presenter. When the timer finishes, the room's game type is reset and GameManager is
 * released.
 */
package lantaren.disco

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.game.NewSkinUidResponse
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.game.SudGamePresenter
import cn.lannenia.sweet.R
import app.datetime.DateUtils
import app.ui.binding.LantaRenDiscoSeatModeBinding
import app.lantaren.game.GameManager
import lantaren.interact.SeatActionListener

open class DiscoGameView(
    private val activity: LantaRenActivity,
    val lantaRenInfo: VRBaseInfo?,
    val isFinalSeatMode: Boolean = false,
) : GameSeatView {

    /**
     * Inflated on first access with no parent; layout params are supplied later, when
     * bindSeatViews adds it to the container.
     */
    private val binding : LantaRenDiscoSeatModeBinding by lazy {
        LantaRenDiscoSeatModeBinding.inflate(activity.layoutInflater)
    }

    /**
     * Holds both the current seat list and the holders keyed by mapped seat position, so every
     * seat query below reads from here.
     */
    private val seatDelegate = LantaRenSudGameSeatDelegate(activity)
    /**
     * Null until bindSeatViews and again after clear2, so calls made through it in those windows
     * are skipped.
     */
    private var gameManager: SudGamePresenter? = null
    /**
     * There is only one timer; restartCountdown cancels it before it replaces it, so two timers
     * never write to the label at once.
     */
    private var countdownTimer: CountDownTimer? = null

    override fun getSeatView(index: Int): View? {
        return seatDelegate.getItemViewAt(index)
    }

    override fun onSeatActionChanged(index: Int, payload: String) {
        // Only these two payload strings trigger a refresh; any other payload is ignored.
        when {
            payload == "REFRESH_VOLUME" -> seatDelegate.refreshVolume(activity, index)
            payload == "GIFT_TITLE" -> seatDelegate.refreshGiftTitle(activity, index)
        }
    }

    override fun getSeatUser(index: Int): LantaRenUser? {
        return seatDelegate.getUserAt(index)
    }

    /**
     * Rebinds with the listener stored by bindSeatViews and without forceRefresh; the boss-seat
     * flag is read again on each call.
     */
    override fun updateSeatList(list: List<LantaRenSeat?>?) {
        seatDelegate.bindSeats(
            LantaRenHelper.handleBossSeatSort(
                list,
                LantaRenManager.getInstance().isBossSeatEnabled
            ),
            binding.rootView,
            seatAction,
            isFinalSeatMode
        )
    }

    override fun onSeatsCleared() {
        seatDelegate.refreshSeatIndexes()
    }

    override fun onSeatDataChanged(obj: Any?) {

    }

    override fun isStageCenterVisible(): Boolean {
        // Returns false when lantaRenInfo is null or its seat type is anything other than
        // "FIVE_SEAT".
        return lantaRenInfo?.seat_type == "FIVE_SEAT"
    }

    override fun showStageCenterSeatEffectOnMic(index: Int, enabled: Boolean) {
    }

    override fun clearStageCenterSeatEffect(enabled: Boolean) {
    }

    override fun onStageCenterReset() {

    }

    override fun onSeatListRefreshed() {
        seatDelegate.refreshSeatHolders()
    }

    fun requestNewSkin(response: NewSkinUidResponse?) {
        // Null uids are dropped before the request; nothing is sent when the response or the
        // presenter is null.
        gameManager?.requestGameBilliardsNewSkin(response?.uids?.filterNotNull())
    }

    override fun getSeatList(): MutableList<LantaRenSeat?>? {
        return seatDelegate.seats
    }

    override fun onSeatEffectEnded() {
        seatDelegate.unbindSeats()
    }

    /**
     * The timer is cancelled first, so a tick cannot write to the label while the seat views are
     * being released.
     */
    override fun clear2(force: Boolean) {
        countdownTimer?.cancel()
        seatDelegate.bindAllSeats()
        gameManager?.clear()
        gameManager = null
    }

    /**
     * gameEndTime is an absolute time in ms. For example, an end time of 1,060,000 at a current
     * time of 1,000,000 starts a 60,000 ms countdown.
     */
    override fun startCountdown(gameEndTime: Long) {
        if (gameEndTime > 0L) {
            binding.discoTimeTv.visibility = View.VISIBLE
            restartCountdown(gameEndTime - System.currentTimeMillis())
        } else {
            // INVISIBLE keeps the label's space in the layout, whereas bindSeatViews uses GONE.
            binding.discoTimeTv.visibility = View.INVISIBLE
        }
    }

    override fun updateSeat(
        seat: LantaRenSeat,
        refresh: Boolean,
        previousSeat: LantaRenSeat?
    ) {
        seatDelegate.updateSeat(activity, seat)
    }

    override fun onSeatStateUpdated(seat: LantaRenSeat?, payload: String) {
        GameSeatView.GameSeatViewDefaults.onSeatStateUpdated(this, seat, payload)
    }

    /**
     * Assigned in bindSeatViews and reused by updateSeatList for click handling.
     */
    var seatAction: SeatActionListener? = null

    override fun bindSeatViews(
        container: ViewGroup,
        list: List<LantaRenSeat?>?,
        seatAction: SeatActionListener
    ) {
        this.seatAction = seatAction
        // The presenter is created only once and survives repeated binds until clear2 sets it back
        // to null.
        gameManager ?: run { gameManager = SudGamePresenter() }
        seatDelegate.bindSeats(
            LantaRenHelper.handleBossSeatSort(
                list,
                LantaRenManager.getInstance().isBossSeatEnabled
            ),
            binding.rootView,
            seatAction,
            isFinalSeatMode,
            true
        )
        // The root must not already have a parent when this runs, so each bind expects a freshly
        // detached binding.
        container.addView(
            binding.rootView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Final seat mode never shows a countdown and starts no timer.
        if (isFinalSeatMode) {
            binding.discoTimeTv.visibility = View.GONE
            return
        }
        // A stored end time of zero or less means no game is running, so the label is hidden.
        if (GameManager.getGameEndTime() <= 0L) {
            binding.discoTimeTv.visibility = View.GONE
        } else {
            binding.discoTimeTv.visibility = View.VISIBLE
            restartCountdown(GameManager.getGameEndTime() - System.currentTimeMillis())
        }
    }

    /**
     * Despite its name, the parameter is the remaining duration in ms; the timer ticks once per
     * 1000 ms.
     */
    private fun restartCountdown(gameEndTime: Long) {
        countdownTimer?.cancel()

        countdownTimer = object : CountDownTimer(gameEndTime, 1000) {
            override fun onFinish() {
                binding.discoTimeTv.text =
                    activity.getString(R.string.text_disco_time, "00:00")

                // The room state is reset only while the activity is alive; the label shows
                // "00:00" in either case.
                if (!activity.isFinishing) {
                    LantaRenManager.getInstance().combineInfo?.voice_room?.game_type =
                        "NORMAL"
                    GameManager.release()
                }
            }

            // Each tick formats the remaining milliseconds into the label's string resource.
            override fun onTick(millisUntilFinished: Long) {
                binding.discoTimeTv.text =
                    activity.getString(
                        R.string.text_disco_time,
                        DateUtils.formatDurationMillis(millisUntilFinished)
                    )
            }
        }.apply { start() }
    }

}
