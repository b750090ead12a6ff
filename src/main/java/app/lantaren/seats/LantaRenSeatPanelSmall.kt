/*
 * Draws seats into a lazily inflated H5GamePortraitSeatBinding through a private
 * H5GameSeatDelegate. bindSeatViews keeps the given SeatActionListener, attaches the boss-sorted
 * seats to the binding root and swaps that root into the caller's container. updateSeatList
 * attaches again with the stored listener. Neither call passes layoutMode, so the delegate's
 * default applies, whereas the other two panels pass 1 or 2.
 */
package app.lantaren.seats

import android.view.View
import android.view.ViewGroup
import app.ui.binding.H5GamePortraitSeatBinding
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import lantaren.interact.SeatActionListener

open class LantaRenSeatPanelSmall(
    private val activity: LantaRenActivity,
    private val info: VRBaseInfo?,
    private val isFixedLayout: Boolean = false
) : SeatViewListener {

    /**
     * Inflated from the activity's layout inflater on first access and reused by every later call.
     */
    val viewBinding: H5GamePortraitSeatBinding by lazy { createBinding() }
    private val delegate = H5GameSeatDelegate(activity)
    var seatAction: SeatActionListener? = null

    override fun getSeatView(seatIndex: Int): View? = delegate.getSeatView(seatIndex)

    /**
     * Payloads other than REFRESH_VOLUME and GIFT_TITLE leave the seats untouched.
     */
    override fun onSeatActionChanged(index: Int, payload: String) {
        when (payload) {
            "REFRESH_VOLUME" -> delegate.showSeat(activity, index)
            "GIFT_TITLE" -> delegate.bindSeat(activity, index)
        }
    }

    override fun getSeatUser(seatIndex: Int): LantaRenUser? = delegate.getSeatUser(seatIndex)

    override fun updateSeatList(seats: List<LantaRenSeat>?) {
        // If this runs before bindSeatViews, it attaches with a null listener because seatAction
        // is not yet set.
        delegate.attachSeats(
            seats = LantaRenHelper.handleBossSeatSort(
                seats,
                LantaRenManager.getInstance().isBossSeatEnabled
            ),
            parent = viewBinding.root,
            listener = seatAction,
            fixedLayout = isFixedLayout
        )
    }

    override fun onSeatsCleared() {
        delegate.updateSeatIndexes()
    }

    override fun onSeatDataChanged(data: Any?) {}

    /**
     * Depends only on info: a null info or any seat_type other than FIVE_SEAT yields false.
     */
    override fun isStageCenterVisible(): Boolean = info?.seat_type == "FIVE_SEAT"

    override fun showStageCenterSeatEffectOnMic(index: Int, b: Boolean) {}

    override fun clearStageCenterSeatEffect(b: Boolean) {}

    override fun onStageCenterReset() {}

    override fun onSeatListRefreshed() {
        delegate.refreshSeats()
    }

    override fun getSeatList(): MutableList<LantaRenSeat> = delegate.seats

    override fun onSeatEffectEnded() {
        delegate.resetSeats()
    }

    override fun clear2(b: Boolean) {
        delegate.bindHolders()
        viewBinding.seatLayout.removeAllViews()
    }

    override fun updateSeat(seat: LantaRenSeat, b: Boolean, seat1: LantaRenSeat?) {
        delegate.updateSeat(activity, seat)
    }

    override fun bindSeatViews(
        parent: ViewGroup,
        seats: List<LantaRenSeat>?,
        seatAction: SeatActionListener
    ) {
        // Saved before attaching so subsequent updateSeatList calls hand the delegate this
        // listener too.
        this.seatAction = seatAction
        delegate.attachSeats(
            seats = LantaRenHelper.handleBossSeatSort(
                seats,
                LantaRenManager.getInstance().isBossSeatEnabled
            ),
            parent = viewBinding.root,
            listener = seatAction,
            fixedLayout = isFixedLayout,
            preferListener = true
        )
        // The root is re-added after removeAllViews, so repeated calls with the same parent leave
        // exactly one copy of it.
        parent.removeAllViews()
        parent.addView(
            viewBinding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun createBinding(): H5GamePortraitSeatBinding {
        return H5GamePortraitSeatBinding.inflate(activity.getLayoutInflater())
    }

}
