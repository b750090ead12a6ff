/*
 * Builds and refreshes the seat views of a PK voice-room layout. bindSeats stores the seat list in
 * seats, creates one view holder per seat key and places the item views into the host area, the
 * top row and the bottom row. The other methods map a seat index through
 * LantaRenHelper.handleBossSeatIndex and pass the matching holder to CommonSeatProvider for
 * partial updates. bindSeats must run before those updates, because they read the seats and
 * seatHolders that it fills.
 */
package lantaren.pk.seat

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.func.PridaTecSeatViewHolder
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import app.seat.CommonSeatProvider
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener

class PridaTecSeatDelegate(val context: Context) {

    /**
     * Holders are keyed by the handled seat index. They persist across bindSeats calls and are
     * created only for keys not yet present, so a rebind reuses existing views.
     */
    private val seatHolders: SparseArray<PridaTecSeatViewHolder> = SparseArray()
    /**
     * Holds the last list passed to bindSeats, nulls included. The refresh methods pair seats[i]
     * with the i-th holder in key order.
     */
    val seats: MutableList<LantaRenSeat?> = mutableListOf()

    /**
     * Among this class's methods, only releaseHolders reads this array.
     */
    private val pkSeatHolders: SparseArray<PridaTecSeatViewHolder> = SparseArray()
    private val pkSeats: MutableList<LantaRenSeat> = mutableListOf()

    /**
     * Hands each holder's views back to CommonSeatProvider. The arrays are not cleared, so a later
     * bindSeats still finds the old keys and reuses those holders.
     */
    fun releaseHolders() {
        repeat(seatHolders.size()) { index ->
            CommonSeatProvider.releaseSeatViews(context, seatHolders.valueAt(index))
        }
        repeat(pkSeatHolders.size()) { index ->
            CommonSeatProvider.releaseSeatViews(context, pkSeatHolders.valueAt(index))
        }
    }

    fun getSeatUser(index: Int): LantaRenUser? {
        if (index < 0) return null
        // The caller's index goes through handleBossSeatIndex first, so the position read from
        // seats can differ from the raw seat number.
        val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, index)

        // An out-of-range position or an empty seat returns null instead of throwing.
        if (seats.size > handledIndex) {
            val seat = seats[handledIndex]

            return seat?.user
        }
        return null
    }

    fun getSeatView(index: Int): View? {
        if (index < 0) return null
        val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, index)

        if (seatHolders.size() > handledIndex) {
            // The holder is looked up by its position in the sparse array, not by its key.
            return seatHolders.valueAt(handledIndex).itemView
        }
        return null
    }

    fun bindSeats(seatList: List<LantaRenSeat?>?, seatParent: ViewGroup, seatActionListener: SeatActionListener?, isHelpedRoom: Boolean = false) {
        val topViewGroup = seatParent.findViewById<ViewGroup>(R.id.pk_mc_view)
        val topSeatGroup = seatParent.findViewById<ViewGroup>(R.id.pk_top_seat_ll)
        val bottomSeatGroup = seatParent.findViewById<ViewGroup>(R.id.pk_bottom_seat_ll)

        // All three containers must exist in seatParent; if any one is missing, binding stops with
        // a NullPointerException.
        if (topViewGroup == null || topSeatGroup == null || bottomSeatGroup == null) throw NullPointerException("检查布局ID是否一致")

        val isBossSeatEnable = LantaRenManager.getInstance().isBossSeatEnabled()
        // 10000 is the boss seat index
        val hasBossSeatIndex = seatList?.any { it?.index == 10000 }
        (topViewGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The host area widens from 22% to 42% of the parent only when the feature is enabled
            // and the list contains seat 10000, because seats 0 and 10000 both go into this area.
            matchConstraintPercentWidth = if (isBossSeatEnable && hasBossSeatIndex == true) 0.42f else 0.22f
            topViewGroup.layoutParams = this
        }
        // Reused holder views may still be attached to a row from the previous call, and a view
        // that has a parent cannot be added again, so every container is emptied first.
        topViewGroup.removeAllViews()
        topSeatGroup.removeAllViews()
        bottomSeatGroup.removeAllViews()
        seats.clear()
        // A null or empty seatList leaves seats empty, so both loops below do nothing and all rows
        // stay blank.
        if (!seatList.isNullOrEmpty()) {
            seats.addAll(seatList)
        }

        // The first pass only makes sure a holder exists for every seat key; placing the views
        // happens in the second pass.
        for (item in seats) {
            val seat = item ?: LantaRenSeat(0)
            val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
            if (seatHolders.indexOfKey(handledIndex) < 0) {
                // Seats 0 and 10000 use the host layout, and every other seat uses the regular
                // one.
                val holderView = if (seat.index == 0 || seat.index == 10000) {
                    // The view is inflated without a parent, and its layout params are assigned in
                    // the second pass.
                    LayoutInflater.from(context).inflate(R.layout.item_voice_room_pk_seat_mc, null)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.item_voice_room_pk_seat, null)
                }
                PridaTecSeatViewHolder(holderView).apply {
                    seatHolders.append(handledIndex, this)
                }
            }
        }

        seats.size.takeIf { it != 0 }?.also { size ->
            for (index in 0 until size) {
                // A null entry falls back to seat index 0 and therefore lands in the host area.
                val seatIndex = seats[index]?.index ?: 0
                val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
                val seat = seats[index] ?: LantaRenSeat(0)
                if (seatHolders.indexOfKey(handledIndex) >= 0) {
                    val holder = seatHolders[handledIndex]
                    val itemView = holder.itemView.apply {
                        // A weight of 1 makes the seats in a row share its width equally.
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    }
                    when {
                        seatIndex == 0 || seatIndex == 10000 -> {
                            if (seatIndex == 10000) {
                                // A 30dp spacer goes into the host area just before the seat-10000
                                // view.
                                topViewGroup.addView(Space(context).apply { minimumWidth = UiUtils.dpToPx(30) })
                            }
                            topViewGroup.addView(itemView)
                        }
                        // The remaining seats are split by index. With 9 seats, (9 - 1) / 2 = 4,
                        // so seats 1 to 4 go to the top row and seats 5 to 8 to the bottom row.
                        seatIndex <= (size - 1) / 2 -> {
                            topSeatGroup.addView(itemView)
                            // The spacer after seat 2 splits the top row into two pairs. It is
                            // 18dp in helped rooms and 4dp otherwise.
                            if (seatIndex == 2) topSeatGroup.addView(Space(context).apply { minimumWidth = if (isHelpedRoom) UiUtils.dpToPx(18) else UiUtils.dpToPx(4) })
                        }
                        else -> {
                            bottomSeatGroup.addView(itemView)
                            // The bottom row gets the same gap after seat 6.
                            if (seatIndex == 6) bottomSeatGroup.addView(Space(context).apply { minimumWidth = if (isHelpedRoom) UiUtils.dpToPx(18) else UiUtils.dpToPx(4) })
                        }
                    }
                    // Throws if the holder has no seatListener.
                    CommonSeatProvider.bindSeat(context, holder, seat, handledIndex, holder.seatListener!!, isHelpedRoom)
                    // The click listeners receive the handled index and the whole seats list.
                    itemView.bindSeatClickListeners(seatActionListener, handledIndex, seats)
                }
            }
        }
    }

    fun refreshSeatsState() {
        var seat: LantaRenSeat?
        for (index in 0 until seatHolders.size()) {
            // A holder beyond the end of seats is given a null seat.
            seat = if (seats.size > index) seats[index] else null
            val holder = seatHolders.valueAt(index)
            CommonSeatProvider.updateCountDown(seat, holder)
        }
    }

    /**
     * Calls updateCrushCallingIcon for each holder, pairing holders with seats by position in the
     * same way as refreshSeatsState.
     */
    fun resetSeats() {
        var seat: LantaRenSeat?
        for (index in 0 until seatHolders.size()) {
            seat = if (seats.size > index) seats[index] else null
            val holder = seatHolders.valueAt(index)
            CommonSeatProvider.updateCrushCallingIcon(seat, holder)
        }
    }

    fun bindSeatClick(context: Context, seatIndex: Int) {
        if (seatIndex < 0) return
        val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
        if (seats.size > handledIndex) {
            val holder = seatHolders.get(handledIndex)
            // An empty slot is replaced by a new LantaRenSeat built from the handled index, so the
            // provider always receives a non-null seat.
            with(seats[handledIndex] ?: LantaRenSeat(handledIndex)) { CommonSeatProvider.updateNickAndSeatNumber(context, holder, this, handledIndex) }
        }
    }

    /**
     * Replaces the stored seat and rebinds its holder without passing isHelpedRoom. An index
     * beyond the end of seats is ignored.
     */
    fun updateSeat(context: Context, seat: LantaRenSeat) {
        val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
        if (seats.size > handledIndex) {
            seats[handledIndex] = seat
            val holder = seatHolders.get(handledIndex)
            CommonSeatProvider.bindSeat(context, holder, seat, handledIndex, holder.seatListener!!)
        }
    }

    fun refreshSeatStates() {
        var seat: LantaRenSeat?
        for (index in 0 until seatHolders.size()) {
            seat = if (seats.size > index) seats[index] else null
            seat?.index.let {
                // A missing seat is reported as index 0.
                CommonSeatProvider.updateHeartBeatState(it ?: 0, seatHolders.valueAt(index))
            }
        }

    }

    /**
     * isShow defaults to false, so a call that omits it passes false to updateSingerIcon.
     */
    fun updateSeatHolder(seatIndex: Int, isShow: Boolean = false) {
        val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
        if (seats.size > handledIndex) {
            val holder = seatHolders.get(handledIndex)
            with(seats[handledIndex] ?: LantaRenSeat(handledIndex)) { CommonSeatProvider.updateSingerIcon(holder, this, isShow) }
        }
    }

    fun notifySeatsWithUser(context: Context, uid: String?, isAdd: Boolean) {
        var seat: LantaRenSeat?
        for (index in 0 until seatHolders.size()) {
            seat = if (seats.size > index) seats[index] else null
            val user = seat?.user
            // Only occupied seats whose user has a positive uid are updated; the uid argument and
            // isAdd are passed through unchanged.
            if (seat != null && user != null && (seat.user?.uid ?: 0L) > 0L) {
                val seatHolder = seatHolders.valueAt(index)
                CommonSeatProvider.updatePkResultSvga(context, seat, seatHolder, uid, isAdd)
            }
        }
    }

    /**
     * Passes the seat at the handled index, or a new one for an empty slot, to updateSeatWaveSvga.
     */
    fun showSeatMenu(context: Context, seatIndex: Int) {
        if (seatIndex < 0) return
        val handledIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
        if (seats.size > handledIndex) {
            val holder = seatHolders.get(handledIndex)
            with(seats[handledIndex] ?: LantaRenSeat(handledIndex)) { CommonSeatProvider.updateSeatWaveSvga(context, holder, this) }
        }
    }
}
