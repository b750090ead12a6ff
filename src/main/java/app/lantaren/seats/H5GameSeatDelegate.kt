/*
 * Manages the seat views of a multi-seat H5 game room. It keeps a list of seat models and a
 * SparseArray of view holders whose keys are indexes mapped by LantaRenHelper.handleBossSeatIndex.
 * attachSeats chooses the container from layoutType, refills the seat list, creates holders only
 * for keys that are still missing, and then adds and binds each holder's view in list order. The
 * other methods map a raw index the same way and hand one visual update to CommonSeatProvider.
 * Because their bounds checks use the seat list, they do nothing until attachSeats has filled it.
 * Holders persist across attachSeats calls and are never removed here.
 */
package app.lantaren.seats

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.seat.CommonSeatProvider
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.module.game.disco.func.LantaRenSudGameSeatViewHolder
import cn.lannenia.sweet.R
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener

internal class H5GameSeatDelegate(val context: Context) {

    /**
     * Keys are mapped seat indexes. A holder created by an earlier attachSeats call is reused, not
     * re-inflated.
     */
    val holders = SparseArray<LantaRenSudGameSeatViewHolder>()
    /**
     * Entries are treated as possibly null; null ones are replaced by a default LantaRenSeat
     * wherever a seat is bound or shown.
     */
    val seats = mutableListOf<LantaRenSeat>()

    fun bindHolders() {
        // Goes through every holder in key order and passes each one to
        // CommonSeatProvider.releaseSeatViews.
        for (index in 0 until holders.size()) {
            val holder = holders.valueAt(index)
            CommonSeatProvider.releaseSeatViews(context, holder)
        }
    }

    fun getSeatUser(rawIndex: Int): LantaRenUser? {
        if (rawIndex < 0) return null
        // Negative raw indexes return null before mapping. The mapped index is checked only
        // against the size of seats.
        val index = LantaRenHelper.handleBossSeatIndex(seats, rawIndex)
        return if (seats.size > index) {
            seats[index]?.user
        } else null
    }

    fun getSeatView(rawIndex: Int): View? {
        if (rawIndex < 0) return null
        val index = LantaRenHelper.handleBossSeatIndex(seats, rawIndex)
        // valueAt takes the index-th holder in key order, and the bounds check is against the
        // holder count, not the seat count.
        return if (holders.size() > index) {
            holders.valueAt(index).itemView
        } else null
    }

    @SuppressLint("InflateParams")
    fun attachSeats(
        list: List<LantaRenSeat>?,
        seatParent: ViewGroup,
        seatActionListener: SeatActionListener?,
        heartEnabled: Boolean = false,
        fullLayout: Boolean = false,
        layoutType: Int = -1,
    ) {
        // A layoutType of 1 gives the landscape row and 2 gives the fullscreen landscape row. Any
        // other value, including the default -1, gives portrait.
        val seatLayoutId = when (layoutType) {
            1 -> R.id.h5_game_landscape_seat_ll
            2 -> R.id.h5_game_landscape_fullscreen_seat_ll
            else -> R.id.h5_game_portrait_seat_ll
        }
        // If the chosen container is not in seatParent, the method does nothing and seats keeps
        // its previous contents.
        seatParent.findViewById<ViewGroup>(seatLayoutId)?.let { seatLayout ->
            seatLayout.removeAllViews()
            seats.clear()

            if (!list.isNullOrEmpty()) {
                seats.addAll(list)
            }
            // The first pass only inflates holders for keys not present yet. The null root leaves
            // each inflated view without layout params until the second pass.
            seats.forEach {
                val seat = it ?: LantaRenSeat(0)
                val index = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
                if (holders.indexOfKey(index) < 0) {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_voice_room_disco_seat, null)
                    val holder = LantaRenSudGameSeatViewHolder(view)
                    holders.append(index, holder)
                }
            }
            // The second pass adds views in list order. For example, seats with indexes 3, 1 and 2
            // appear in the row in that order, whatever the holder key order is.
            for (i in 0 until seats.size) {
                val seat = seats[i] ?: LantaRenSeat(0)
                val index = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
                // 绑定座位 View
                if (holders.indexOfKey(index) >= 0) {
                    val holder = holders[index]
                    holder.itemView.run {
                        // LinearLayout params are set because the seat containers are treated as
                        // LinearLayouts and the inflated view has none.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        seatLayout.addView(this)
                        // The renderer tells the heart and the full layout (isHeartEnabled, isFullLayout).
                        CommonSeatProvider.bindSeat(
                            this@H5GameSeatDelegate.context,
                            holder,
                            seat,
                            index,
                            holder.seatCallback!!
                        )
                        // Click listeners receive the mapped index and the whole seats list.
                        bindSeatClickListeners(this, seatActionListener, index, seats)
                    }
                }
            }
        }

    }

    fun refreshSeats() {
        // Pairs the i-th holder in key order with seats[i]. When holders outnumber seats, for
        // example 8 left from an earlier list against 5 now, the last 3 get a null seat.
        for (i in 0 until holders.size()) {
            val seat = seats.getOrNull(i)
            val holder = holders.valueAt(i)
            CommonSeatProvider.updateCountDown(seat, holder)
        }
    }

    /**
     * Pairs the i-th holder in key order with the i-th seat. Holders beyond the end of seats are
     * skipped.
     */
    fun resetSeats() {
        for (i in 0 until holders.size()) {
            if (i >= seats.size) break
            val seat = seats[i]
            val holder = holders.valueAt(i)
            CommonSeatProvider.updateCrushCallingIcon(seat, holder)
        }
    }

    fun bindSeat(context: Context, index: Int) {
        if (index < 0) return
        val rightIndex = LantaRenHelper.handleBossSeatIndex(seats, index)
        if (seats.size > rightIndex) {
            // holders[rightIndex] is a key lookup (SparseArray.get), unlike the positional valueAt
            // used in getSeatView.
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
        val index = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
        if (seats.size > index) {
            // The incoming seat replaces the list entry at its mapped index, and the whole seat is
            // rebound, not just the nickname.
            seats[index] = seat
            val holder = holders[index]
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
            // A missing seat gives index 0 for its holder.
            val index = seats.getOrNull(i)?.index ?: 0
            val holder = holders.valueAt(i)
            CommonSeatProvider.updateHeartBeatView(index, holder)
        }
    }


    fun showSeat(context: Context, rawIndex: Int) {
        if (rawIndex < 0) return
        val index = LantaRenHelper.handleBossSeatIndex(seats, rawIndex)
        // 座位是否存在
        if (seats.size > index) {
            val holder = holders[index]
            // A null entry is shown as a default seat that carries the mapped index.
            val seat = seats[index] ?: LantaRenSeat(index)
            CommonSeatProvider.updateSeatWaveSvga(context, holder, seat)
        }
    }

}
