/*
 * Builds and updates the seat views of a layout with four seat containers. bindSeats copies the
 * given seats into seats and creates one FentaVexViewHolder per seat index the first time that
 * index is seen. It then places each holder's view in a container by index and binds its data
 * through CommonSeatProvider. Holders are kept across calls, keyed by seat index, so later binds
 * reuse the same views. The other methods refresh parts of those views from the seats and holders
 * that bindSeats filled.
 */
package app.lantaren.seat2

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.seat.CommonSeatProvider
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.mode.union.func.FentaVexViewHolder
import cn.lannenia.sweet.R
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener

class FentaVexDelegate(val context: Context) {

    /**
     * Keyed by seat index, not list position; never cleared, so holders and their views outlive
     * each bindSeats call.
     */
    private val holders = SparseArray<FentaVexViewHolder>()
    val seats: MutableList<LantaRenSeat?> = mutableListOf()

    fun bindSeats(
        baseSeats: List<LantaRenSeat?>?,
        seatParent: ViewGroup,
        listener: SeatActionListener?
    ) {
        val container0 = seatParent.findViewById<ViewGroup>(R.id.union_mc_view)
        val container1 = seatParent.findViewById<ViewGroup>(R.id.union_left_seat_ll)
        val container2 = seatParent.findViewById<ViewGroup>(R.id.union_right_seat_ll)
        val container3 = seatParent.findViewById<ViewGroup>(R.id.union_bottom_seat_ll)
        // A missing container aborts binding with an exception before any view is changed.
        if (container0 == null || container1 == null || container2 == null || container3 == null) {
            throw NullPointerException("检查布局ID是否一致")
        }

        // Views are removed first because reused holder views are added again, and adding a view
        // that still has a parent throws.
        container0.removeAllViews()
        container1.removeAllViews()
        container2.removeAllViews()
        container3.removeAllViews()

        seats.clear()
        if (!baseSeats.isNullOrEmpty()) {
            seats.addAll(baseSeats)
        }
        val safeSeats = seats

        for (item in safeSeats) {
            // A null entry is replaced by LantaRenSeat(0), and its holder is keyed by that seat's
            // index.
            val seat = item ?: LantaRenSeat(0)
            if (holders.indexOfKey(seat.index) < 0) {
                // Index 0 gets its own layout; every other index shares the common seat layout.
                val layoutId = if (seat.index == 0) {
                    R.layout.item_voice_room_union_seat_mc
                } else {
                    R.layout.item_voice_room_union_seat
                }
                val holder = FentaVexViewHolder(LayoutInflater.from(context).inflate(layoutId, null))
                holders.append(seat.index, holder)
            }
        }

        for ((i, item) in safeSeats.withIndex()) {
            // Null entries map to position 0, so they share the holder at key 0.
            val position = item?.index ?: 0
            val data = item ?: LantaRenSeat(0)
            if (holders.indexOfKey(position) >= 0) {
                val itemHolder = holders[position]
                val contentView = itemHolder.itemView
                // Weight 1 splits each row evenly among the views in the same container.
                contentView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                // Indices outside 0..9 are bound but not added to any container.
                when (position) {
                    0 -> {
                        container0.addView(contentView)
                    }
                    1, 2, 3 -> {
                        container1.addView(contentView)
                    }
                    4, 5, 6 -> {
                        container2.addView(contentView)
                    }
                    7, 8, 9 -> {
                        container3.addView(contentView)
                    }
                }
                // The list position i, not the seat index, is passed as the seat number, and again
                // to the click listeners.
                CommonSeatProvider.bindSeat(
                    context, itemHolder, data, i, itemHolder.seatCallback!!
                )
                bindSeatClickListeners(
                    contentView,
                    listener,
                    i,
                    seats
                )
            }
        }
    }

    fun refreshSeat(context: Context, position: Int) {
        if (position < 0 || seats.size <= position) {
            return
        }
        // The holder is looked up by seat index while seats is read by list position, so both
        // refer to one seat only when the two agree.
        val item = holders[position]
        if (item != null) {
            val seat = seats[position] ?: LantaRenSeat(position)
            CommonSeatProvider.bindSeat(
                context,
                item,
                seat,
                position,
                item.seatCallback!!
            )
        }
    }

    fun rebindSeats() {
        // Pairs the i-th holder in ascending key order with seats[i]; positions past the end of
        // the list get null.
        for (i in 0 until holders.size()) {
            val item = holders.valueAt(i)
            val seat = if (seats.size > i) seats[i] else null
            CommonSeatProvider.updateCountDown(seat, item)
        }
    }

    fun updateAllSeats() {
        for (i in 0 until holders.size()) {
            val item = holders.valueAt(i)
            val position = holders.keyAt(i)
            // Passes the seat-index key, not the loop counter.
            CommonSeatProvider.updateHeartBeatView(position, item)
        }
    }

    fun refreshSeatAt(context: Context, index: Int) {
        if (index < 0 || seats.size <= index) {
            return
        }
        val holder = holders[index]
        val seat = seats[index]
        CommonSeatProvider.updateSeatWaveSvga(
            context,
            holder,
            seat ?: LantaRenSeat(index)
        )
    }

    fun updateSeat(context: Context, seat: LantaRenSeat) {
        // Only the list size is checked; the new seat replaces the entry at its own index.
        if (seats.size > seat.index) {
            seats[seat.index] = seat
            val item = holders[seat.index]
            CommonSeatProvider.bindSeat(
                context,
                item,
                seat,
                seat.index,
                item.seatCallback!!
            )
        }
    }

    fun bindSeatAt(context: Context, index: Int) {
        if (index < 0 || seats.size <= index) {
            return
        }
        val holder = holders[index]
        val seat = seats[index]
        CommonSeatProvider.updateNickAndSeatNumber(
            context,
            holder,
            seat ?: LantaRenSeat(index),
            index
        )
    }

    fun refreshSeatStates() {
        for (i in 0 until holders.size()) {
            val itemHolder = holders.valueAt(i)
            val itemData = if (seats.size > i) seats[i] else null
            CommonSeatProvider.updateCrushCallingIcon(itemData, itemHolder)
        }
    }

    fun refreshAll() {
        for (i in 0 until holders.size()) {
            val item = holders.valueAt(i)
            // Releases each holder's views, but the holders stay in the map.
            CommonSeatProvider.releaseSeatViews(context, item)
        }
    }

    fun getItemViewAt(index: Int): View? {
        if (index < 0) {
            return null
        }
        if (holders.size() > index) {
            // Here index counts holders in ascending key order, so this is not a lookup by seat
            // index.
            return holders.valueAt(index).itemView
        }
        return null
    }

    fun getUserAt(index: Int): LantaRenUser? {
        if (index < 0) {
            return null
        }
        // Out-of-range indices and empty seats both give null.
        if (seats.size > index) {
            return seats[index]?.user
        }
        return null
    }

}
