/*
 * Extends the solo seat layout with a full seat view for seat 0, inflated into the frame the base
 * class creates in bindSeatViews. Each base callback runs first, and then the owner seat holder is
 * refreshed through CommonSeatProvider. Volume changes update the wave SVGA, seat updates rebind
 * either the overlays or the whole seat, and list updates rebind the whole seat. The holder and
 * its view are created together and released together in clear2. After that, a later bindSeatViews
 * can inflate them again.
 */
package app.solo

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.seat.CommonSeatProvider
import app.ui.binding.LantaRenActivityBinding
import app.ui.binding.LantaRenSeatSoloBinding
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import lantaren.interact.SeatActionListener

class OwnerSeatLayout(
    activity: FragmentActivity,
    rootBinding: LantaRenActivityBinding
) : BaseSoloEmptySeatLayout(activity, rootBinding) {

    /**
     * Set together with ownerSeatView in inflateOwnerSeat and cleared together in clearOwnerSeat.
     * While it is null, every refresh path skips the holder work.
     */
    private var ownerSeatHolder: SeatBaseViewHolder? = null

    private var ownerSeatView: View? = null


    override fun getSeatView(index: Int): View? {
        if (index == 0) {
            return ownerSeatView
        }
        return null
    }

    override fun onSeatActionChanged(index: Int, payload: String) {
        super.onSeatActionChanged(index, payload)
        if (index == 0) {
            ownerSeatHolder?.run {
                // The base call has already refreshed the mute icon and halo. Here only the volume
                // payload also redraws the wave on the holder, and other payloads are ignored.
                if (payload == "REFRESH_VOLUME") {
                    CommonSeatProvider.updateSeatWaveSvga(activity, this, seat)
                }
            }
        }
    }

    override fun getSeatUser(index: Int): LantaRenUser? {
        if (index == 0) {
            return seat.user
        }
        return null
    }

    override fun updateSeatList(seatList: List<LantaRenSeat>?) {
        super.updateSeatList(seatList)
        // Runs after the base class may have replaced seat from the list's first element. Before
        // inflation there is no holder, so nothing is rebound.
        ownerSeatHolder?.run {
            CommonSeatProvider.bindSeat(activity, this, seat, 0, seatCallback!!)
        }
    }

    override fun getSeatList(): MutableList<LantaRenSeat> {
        // Always a one-element list, which holds the stored seat 0 even while it is still the
        // placeholder.
        return mutableListOf(seat)
    }

    override fun clear2(forceClear: Boolean) {
        super.clear2(forceClear)

        clearOwnerSeat()
    }

    override fun updateSeat(seat: LantaRenSeat, didUpdateSeat: Boolean, oldSeat: LantaRenSeat?) {
        super.updateSeat(seat, didUpdateSeat, oldSeat)
        if (seat.index == 0) {
            val payload = LantaRenSeatAdapter.computePayload(
                seat,
                oldSeat,
                didUpdateSeat
            )
            ownerSeatHolder?.run {
                // A status-only change redraws just the overlays and returns early. Any other
                // payload falls through to a full rebind.
                if (payload == "REFRESH_SEAT_STATUS") {
                    CommonSeatProvider.bindSeatOverlays(activity, this, seat)
                    return
                }
                CommonSeatProvider.bindSeat(activity, this, seat, seat.index, seatCallback!!)

            }
        }
    }

    override fun bindSeatViews(
        parent: ViewGroup,
        seats: List<LantaRenSeat>?,
        seatAction: SeatActionListener
    ) {
        // The base call must come first, because it creates the frame stored in layout that
        // inflateOwnerSeat adds the owner view to.
        super.bindSeatViews(parent, seats, seatAction)
        inflateOwnerSeat()
    }

    private fun inflateOwnerSeat() {
        val parent = layout
        // The null check on ownerSeatView stops a repeated bindSeatViews from adding a second
        // owner view.
        if (parent != null && ownerSeatView == null) {
            LantaRenSeatSoloBinding.inflate(activity.layoutInflater).also { binding ->
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                parent.addView(binding.root, params)
                binding.root.setOnClickListener(::onOwnerSeatClick)
                val holder = SeatBaseViewHolder(binding.root)
                ownerSeatHolder = holder
                ownerSeatView = binding.root
                CommonSeatProvider.bindSeat(activity, holder, seat, 0, holder.seatCallback!!)
            }
        }
    }

    private fun onOwnerSeatClick(view: View) {
        // Clicks always report the stored seat at index 0, whatever view was tapped.
        seatAction?.onSeatClick(seat, 0)
    }

    private fun clearOwnerSeat() {
        ownerSeatHolder?.run {
            CommonSeatProvider.releaseSeatViews(activity, this)
        }
        ownerSeatHolder = null
        ownerSeatView = null
    }

}
