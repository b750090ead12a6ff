/*
 * Acts as the seat host for game mode. It inflates one binding, attaches its root to a parent, and
 * passes seat data and view lookups to a SeatDelegate, which holds the seat list. bindSeatViews
 * must run first: it stores the action listener that later updateSeatList calls pass on, and it
 * adds the root to the layout. After that, updates, volume refreshes, clears and voice binding all
 * go to the same delegate. A layout listener keeps the game card's top margin at half the height
 * of an animation view.
 */
package app.lantaren.seat3

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import app.ui.binding.SeatGameModeBinding
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.sweet.R
import lantaren.interact.SeatActionListener

open class GameSeatView(private val activity: LantaRenActivity, private val baseInfo: VRBaseInfo?): GameSeatHost {
    /**
     * Inflation happens on first access with the activity's inflater, and every later access
     * shares the same view tree.
     */
    val binding by lazy { SeatGameModeBinding.inflate(activity.layoutInflater) }
    private val seatManager = SeatDelegate(activity)

    var seatAction: SeatActionListener? = null

    override val seatList: List<LantaRenSeat>
        get() = seatManager.seats
    override val cardContainer: ViewGroup
        get() = binding.gameViewCard

    override fun resetSeats() {
    }

    override fun clearStageCenterSeatEffect(clear: Boolean) {
    }

    override fun isStageCenterVisible(): Boolean {
        // The stage center counts as visible only for FIVE_SEAT, and a null baseInfo gives false.
        return baseInfo?.seat_type == "FIVE_SEAT"
    }

    override fun onStageCenterReset() {
    }

    override fun onSeatEffectEnded() {
    }

    override fun showStageCenterSeatEffectOnMic(action: Int, resend: Boolean) {
    }

    override fun getSeatView(i: Int) = seatManager.getItemViewAt(i)

    /**
     * The flag is ignored, so every call removes all holders.
     */
    override fun clear2(clear: Boolean) {
        seatManager.removeAllHolders()
    }

    /**
     * Only the new seat is passed on, and the flag and old seat are ignored.
     */
    override fun updateSeat(seat: LantaRenSeat, a: Boolean, oldSeatBean: LantaRenSeat?) {
        seatManager.updateSeat(activity, seat)
    }

    override fun onSeatActionChanged(index: Int, payload: String) {
        // Only the REFRESH_VOLUME payload rebinds the seat at the index; any other payload does
        // nothing.
        if (payload == "REFRESH_VOLUME") {
            seatManager.bindSeatAt(activity, index)
        }
    }

    override fun getSeatUser(index: Int) = seatManager.getUserAt(index)

    override fun updateSeatList(beans: List<LantaRenSeat>?) {
        //更新内部 seat
        seatManager.bindSeats(beans, binding.root, seatAction)
    }

    override fun onSeatDataChanged(`object`: Any?) {
    }

    override fun onSeatsCleared() {
        seatManager.rebindAllSeats()
    }

    override fun onSeatListRefreshed() {
        seatManager.bindSeatVoices()
    }

    override fun bindSeatViews(
        parent: ViewGroup,
        beans: List<LantaRenSeat>?,
        seatAction: SeatActionListener
    ) {
        this.seatAction = seatAction
        seatManager.bindSeats(beans, binding.root, seatAction)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        parent.addView(binding.root, ViewGroup.LayoutParams(-1, -2))
        // Runs on every layout change of mcView, so the card margin follows the animation view's
        // measured size.
        binding.mcView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            adjustLottieMargin()
            val seatHeight = v.measuredHeight
        }
    }

    /**
     * Returns without change if lottie_active is missing or the card's params have no margins.
     */
    fun adjustLottieMargin() {
        val greenLayView = binding.mcView.findViewById<View>(R.id.lottie_active)
        if (null != greenLayView) {
            val param = binding.gameViewCard.layoutParams
            if (param is MarginLayoutParams) {
                val margin = (param as MarginLayoutParams?)
                // For example, an 80 px tall animation view gives a top margin of 40.
                // requestLayout runs only when the value changes, so the layout listener does not
                // set off endless re-layouts.
                if (margin!!.topMargin != greenLayView.measuredHeight / 2) {
                    margin.topMargin = greenLayView.measuredHeight / 2
                    binding.gameViewCard.requestLayout()
                }
            }
        }
    }

    open fun onSeatIndexChanged(x: Int) {
    }
}
