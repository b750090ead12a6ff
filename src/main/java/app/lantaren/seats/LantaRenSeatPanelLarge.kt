/*
 * Shows seats inside a lazily inflated landscape binding by forwarding each SeatViewListener call
 * to an H5GameSeatDelegate, which holds the seat list and seat views. bindSeatViews stores the
 * SeatActionListener that later updateSeatList calls reuse. It has the delegate attach the
 * boss-sorted seats to the binding root with layoutMode 2, then mounts that root in the caller's
 * container. The stage-center and data callbacks do nothing here.
 */
package app.lantaren.seats

import android.view.View
import android.view.ViewGroup
import app.ui.binding.H5FullScreenGameLandscapeSeatBinding
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.SeatViewListener
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import lantaren.interact.SeatActionListener

open class LantaRenSeatPanelLarge(
    private val activity: LantaRenActivity,
    private val info: VRBaseInfo?,
    private val isFixedLayout: Boolean = false
) : SeatViewListener {

    /**
     * Inflated on first access; updateSeatList, clear2 and bindSeatViews all work on this one view
     * tree from then on.
     */
    val viewBinding: H5FullScreenGameLandscapeSeatBinding by lazy {
        createBinding()
    }

    private val delegate = H5GameSeatDelegate(activity)
    var seatAction: SeatActionListener? = null

    override fun getSeatView(seatIndex: Int): View? = delegate.getSeatView(seatIndex)

    /**
     * Only the two listed payload strings act on the seat at index; any other payload is ignored.
     */
    override fun onSeatActionChanged(index: Int, payload: String) {
        when (payload) {
            "REFRESH_VOLUME" -> delegate.showSeat(activity, index)
            "GIFT_TITLE" -> delegate.bindSeat(activity, index)
        }
    }

    override fun getSeatUser(seatIndex: Int): LantaRenUser? = delegate.getSeatUser(seatIndex)

    override fun updateSeatList(seats: List<LantaRenSeat>?) {
        // The boss-seat switch is read from the manager on every call, so a change to it shows on
        // the next list update.
        val sortedSeats = LantaRenHelper.handleBossSeatSort(
            seats, LantaRenManager.getInstance().isBossSeatEnabled
        )
        // listener is still null here if bindSeatViews has not run, and preferListener is left at
        // its default.
        delegate.attachSeats(
            seats = sortedSeats,
            parent = viewBinding.root,
            listener = seatAction,
            fixedLayout = isFixedLayout,
            layoutMode = 2
        )
    }

    override fun onSeatsCleared() {
        delegate.updateSeatIndexes()
    }

    override fun onSeatDataChanged(data: Any?) {}

    /**
     * False when info is null or seat_type is anything but FIVE_SEAT.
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
        this.seatAction = seatAction
        val sortedSeats = LantaRenHelper.handleBossSeatSort(
            seats, LantaRenManager.getInstance().isBossSeatEnabled
        )
        delegate.attachSeats(
            seats = sortedSeats,
            parent = viewBinding.root,
            listener = seatAction,
            fixedLayout = isFixedLayout,
            preferListener = true,
            layoutMode = 2
        )
        // Emptying the container also detaches the root if it was mounted here before; if the root
        // sits in a different container, addView throws because a view may have only one parent.
        parent.removeAllViews()
        parent.addView(
            viewBinding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun createBinding(): H5FullScreenGameLandscapeSeatBinding {
        return H5FullScreenGameLandscapeSeatBinding.inflate(activity.getLayoutInflater())
    }

}
