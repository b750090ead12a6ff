/*
 * Manages a single seat: the host seat in a solo PK layout. Only one holder is used, at key 0, and
 * after attachSeats the seat list holds only the host. Raw indexes are used directly, with no
 * boss-seat mapping, so any index other than 0 fails the bounds checks. attachSeats must run
 * first: it inflates a new holder, adds its view, records the host seat and binds it. The other
 * methods then update parts of that one seat view through CommonSeatProvider.
 */
package zenvaren

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.seat.CommonSeatProvider
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import cn.lannenia.sweet.R
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener

internal class ZenvaRenDelegate(val context: Context) {

    val holders = SparseArray<SeatBaseViewHolder>()
    val seats = mutableListOf<LantaRenSeat>()
    /**
     * Starts as a default seat at index 0. It keeps its previous value when a new list is empty or
     * has a null first element.
     */
    var hostSeat = LantaRenSeat(0)

    fun bindHolders() {
        for (index in 0 until holders.size()) {
            val holder = holders.valueAt(index)
            CommonSeatProvider.releaseSeatViews(context, holder)
        }
    }

    fun getSeatUser(rawIndex: Int): LantaRenUser? {
        if (rawIndex < 0) return null
        // The raw index is used as is; there is no boss-seat mapping in this class.
        val index = rawIndex
        return if (seats.size > index) {
            seats[index]?.user
        } else null
    }

    fun getSeatView(rawIndex: Int): View? {
        if (rawIndex < 0) return null
        val index = rawIndex
        return if (holders.size() > index) {
            holders.valueAt(index).itemView
        } else null
    }

    fun attachSeats(list: List<LantaRenSeat>?, seatParent: ViewGroup, seatActionListener: SeatActionListener?) {
        // A missing container throws NullPointerException with a message, where the multi-seat
        // delegate silently skips.
        val seatLayout = seatParent.findViewById<ViewGroup>(R.id.soloPkLeftSeatFl)
            ?: throw NullPointerException("检查布局ID是否一致")
        seats.clear()
        seatLayout.removeAllViews()
        // 获取主持人座位
        if (!list.isNullOrEmpty()) {
            // Only the first element is used as the host; the rest of the list is ignored.
            list[0]?.let { hostSeat = it }
        }
        // Each call inflates a new holder. SparseArray.append falls back to put when the key is
        // not above the largest key, so the new holder replaces the old one at key 0.
        addSeatView(seatLayout)
        seats.add(hostSeat)
        // The view is already attached and seats already holds the host when binding starts, so
        // click listeners see the current list.
        bindHostSeat(
            hostSeat,
            seatActionListener = seatActionListener,
        )
    }

    fun addSeatView(seatLayout: ViewGroup) {
        val parentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_voice_room_pk_solo_seat, null)
        val holder = SeatBaseViewHolder(parentView)
        holders.append(0, holder)
        seatLayout.addView(parentView)
    }

    fun bindHostSeat(
        hostSeat: LantaRenSeat,
        seatActionListener: SeatActionListener?,
    ) {
        // After addSeatView this check always passes.
        if (holders.indexOfKey(0) >= 0) {
            val holder = holders[0]
            holder.itemView.run {
                // MATCH_PARENT FrameLayout params make the single seat fill the container.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
                CommonSeatProvider.bindSeat(
                    context = this@ZenvaRenDelegate.context,
                    viewHolder = holder,
                    seat = hostSeat,
                    position = 0,
                    seatFunc = holder.seatCallback!!,
                )
                // Click listeners get position 0 and a seats list that holds only the host.
                bindSeatClickListeners(this, seatActionListener, 0, seats)
            }

        }
    }

    fun refreshSeats() {
        for (i in 0 until holders.size()) {
            val seat = seats.getOrNull(i)
            val holder = holders.valueAt(i)
            CommonSeatProvider.updateCountDown(seat, holder)
        }
    }

    fun bindSeat(context: Context, index: Int) {
        if (index < 0) return
        val rightIndex = index
        if (seats.size > rightIndex) {
            val holder = holders[rightIndex]
            val seat = seats[rightIndex] ?: LantaRenSeat(rightIndex)
            CommonSeatProvider.updateNickAndSeatNumber(
                context,
                holder,
                seat,
                rightIndex,
            )
        }
    }

    fun updateSeat(context: Context, seat: LantaRenSeat) {
        val index = seat.index
        // seats holds at most the host, so only a seat whose index is 0 passes this check.
        if (seats.size > index) {
            seats[index] = seat
            val holder = holders[seat.index]
            val index = seat.index
            CommonSeatProvider.bindSeat(
                context,
                holder,
                seat,
                index,
                holder.seatCallback!!
            )
        }
    }

    fun updateSeatIndexes() {
        for (i in 0 until holders.size()) {
            // The holder key, always 0 here, is used as the index rather than the seat's own
            // index.
            val index = holders.keyAt(i)
            val holder = holders.valueAt(i)
            CommonSeatProvider.updateHeartBeatView(index, holder)
        }
    }

    fun refreshSeat(index: Int) {
        if (index < 0) return
        if (seats.size > index) {
            val holder = holders[index]
            val seat = seats[index] ?: LantaRenSeat(index)
            // A null entry is shown as a default seat that carries the requested index.
            CommonSeatProvider.updateSudPlayingIcon(holder, seat)
        }
    }

    fun updateSeatUsers(context: Context, animStr: String?, winTeam: Boolean) {
        for (i in 0 until holders.size()) {
            val seat = seats.getOrNull(i)
            val user = seat?.user
            // Seats without a user, or whose user uid is 0 or less, get no PK result animation.
            if (seat == null || user == null || user.uid <= 0) continue
            val holder = holders.valueAt(i)
            // animStr and winTeam are passed through unchanged for each seat that qualifies.
            CommonSeatProvider.updatePkResultSvga(context, seat, holder, animStr, winTeam)
        }
    }

    fun showSeat(context: Context, rawIndex: Int) {
        if (rawIndex < 0) return
        val index = rawIndex
        // 座位是否存在
        if (seats.size > index) {
            val holder = holders[index]
            val seat = seats[index] ?: LantaRenSeat(index)
            // Plays the seat wave animation only when the requested index is within the seat list.
            CommonSeatProvider.updateSeatWaveSvga(context, holder, seat)
        }
    }

}
