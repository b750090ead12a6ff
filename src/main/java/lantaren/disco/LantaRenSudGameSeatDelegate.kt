/*
 * Keeps a room's seat list together with a SparseArray of view holders keyed by the position
 * LantaRenHelper.handleBossSeatIndex gives for each seat. bindSeats must run before anything else:
 * it replaces the list, creates any missing holders, re-attaches every holder view under
 * disco_seat_ll, then binds data and click listeners. Holders are never removed, so views are
 * reused across binds. The single-seat refreshes map the caller's index before indexing. The bulk
 * refreshes pair the holder at array position i with seats[i] and pass null when the list is
 * shorter.
 */
package lantaren.disco

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.seat.CommonSeatProvider
import cn.lannenia.common.utils.ViewHelper
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.module.game.disco.func.LantaRenSudGameSeatViewHolder
import cn.lannenia.sweet.R
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener

class LantaRenSudGameSeatDelegate(val context: Context) {
    /**
     * Keys are mapped seat positions. Because the array is never cleared, shrinking from 8 seats
     * to 5 leaves holders 5 to 7 in place for the bulk loops.
     */
    val seatHolders = SparseArray<LantaRenSudGameSeatViewHolder>()
    val seats = mutableListOf<LantaRenSeat?>()

    /**
     * Releases the views of every holder, including those no longer in the seat list.
     */
    fun bindAllSeats() {
        (0 until seatHolders.size()).forEach {
            val holder = seatHolders.valueAt(it)
            CommonSeatProvider.releaseSeatViews(context, holder)
        }
    }

   fun getUserAt(index: Int): LantaRenUser? {
       // Returns null for a negative index, a mapped index past the list, or an empty seat slot.
       if (index < 0) return null
       val transIndex = index
        val handleBossSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, transIndex)
        return if (seats.size > handleBossSeatIndex) seats[handleBossSeatIndex]?.user else null
   }

    fun getItemViewAt(index: Int): View? {
        if (index < 0) return null
        val transIndex = index
        val handleBossSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, transIndex)
        // The mapped index is read as a position in key order through valueAt, not as a key, and
        // is checked against the holder count.
        return if(seatHolders.size()> handleBossSeatIndex) seatHolders.valueAt(handleBossSeatIndex).itemView else null
    }



    fun bindSeats(
        list: List<LantaRenSeat?>?,
        seatParent: ViewGroup,
        seatAction: SeatActionListener?,
        isFinalSeatMode: Boolean = false,
        forceRefresh: Boolean = false
    ) {
        (seatParent.findViewById<ViewGroup>(R.id.disco_seat_ll)
            ?: throw NullPointerException("检查布局ID是否一致")).apply {
            // Clears the container and the list first, so every surviving holder is re-attached in
            // the order of the new list.
            removeAllViews()
            seats.clear()
            if (!list.isNullOrEmpty()) seats.addAll(list)

            // Null entries are treated as LantaRenSeat(0).
            seats.forEach {
                (it ?: LantaRenSeat(0)).let { seat ->
                    LantaRenHelper.handleBossSeatIndex(seats, seat.index).let { position ->
                        if (seatHolders.indexOfKey(position) < 0) {
                            // Holders are inflated only for positions that have none, so a
                            // repeated bind reuses the existing views.
                            val seatView = LayoutInflater.from(context)
                                .inflate(R.layout.item_voice_room_disco_seat, null)
                            val discoHolder = LantaRenSudGameSeatViewHolder(seatView)
                            seatHolders.append(position, discoHolder)
                        }
                    }
                }
            }
            // An empty or null list leaves the container empty and binds nothing.
            seats.size.takeIf {
                it != 0
            }?.let { size ->
                (0 until size).forEach { it0 ->
                    val seat0 = (seats[it0]) ?: LantaRenSeat(0)
                    val transPos = seat0.index
                    val handleBossSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, transPos)

                    // A position with no holder is skipped rather than failing.
                    seatHolders.indexOfKey(handleBossSeatIndex).let { pos ->
                        if (pos < 0) return@let
                        val holder = seatHolders.get(handleBossSeatIndex)
                        ViewHelper.attachView(
                            this@apply,
                            holder.itemView,
                            android.widget.LinearLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )

                        CommonSeatProvider.bindSeat(
                            context, holder,
                            seat0,
                            handleBossSeatIndex,
                            holder.getSeatCallback(),
                            isFinalSeatMode,
                            forceRefresh
                            )


                        // The click listeners receive the live seats list, so they see later
                        // changes made through updateSeat.
                        bindSeatClickListeners(
                            holder.itemView,
                            seatAction,
                            handleBossSeatIndex,
                            seats
                        )
                    }
                }
            }

        }

    }

    /**
     * Pairs holders and seats by array position; a holder beyond the list gets a null seat.
     */
    fun refreshSeatHolders() {
        (0 until seatHolders.size()).forEach {
            val seat = if (seats.size > it) seats[it] else null
            CommonSeatProvider.updateCountDown(seat, seatHolders.valueAt(it))
        }
    }

    fun unbindSeats() {
        (0 until seatHolders.size()).forEach {
            val seat = if (seats.size > it) seats[it] else null
            CommonSeatProvider.updateCrushCallingIcon(seat, seatHolders.valueAt(it))
        }
    }

    /**
     * A null slot is replaced by a seat built with the mapped index, not 0 as in bindSeats;
     * nothing happens when the mapped index is past the list.
     */
    fun refreshGiftTitle(context: Context, index: Int) {
        if (index < 0) return
        val handleBossSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, index)
        if (seats.size > handleBossSeatIndex) {
            CommonSeatProvider.updateNickAndSeatNumber(
                context,
                seatHolders.get(handleBossSeatIndex),
                seats[handleBossSeatIndex] ?: LantaRenSeat(handleBossSeatIndex),
                handleBossSeatIndex
            )
        }
    }

    /**
     * Overwrites the list entry at the mapped index and rebinds that holder without the final-mode
     * and force flags. A seat that maps past the list is ignored.
     */
    fun updateSeat(context: Context, seat: LantaRenSeat) {
        val handleBossSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
        if (seats.size > handleBossSeatIndex) {
            seats[handleBossSeatIndex] = seat
            val holder = seatHolders.get(handleBossSeatIndex)
            CommonSeatProvider.bindSeat(
                context,
                holder,
                seat,
                handleBossSeatIndex,
                holder.getSeatCallback()
            )
        }
    }

    fun refreshSeatIndexes() {
        (0 until seatHolders.size()).forEach {
            val seat = if (seats.size > it) seats[it] else null
            // A missing seat or holder beyond the list is passed as index 0.
            val indexPK = seat?.index ?: 0
            CommonSeatProvider.updateHeartBeatView(
                indexPK,
                seatHolders.valueAt(it)
            )
        }
    }

    /**
     * Like refreshGiftTitle, this skips negative and out-of-range indexes and substitutes a seat
     * built with the mapped index for an empty slot.
     */
    fun refreshVolume(context: Context, index: Int) {
        if (index < 0) return
        val handleBossSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, index)
        if (seats.size > handleBossSeatIndex) {
            CommonSeatProvider.updateSeatWaveSvga(
                context,
                seatHolders.get(handleBossSeatIndex),
                seats[handleBossSeatIndex] ?: LantaRenSeat(handleBossSeatIndex)
            )
        }
    }
}
