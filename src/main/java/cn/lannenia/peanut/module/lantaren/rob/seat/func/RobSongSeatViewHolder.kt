/*
 * Seat view holder that uses the base seat rendering and, when a seat is empty, sets a dedicated
 * empty-seat icon on the state image view if that view exists.
 */
package cn.lannenia.peanut.module.lantaren.rob.seat.func

import android.view.View
import android.widget.ImageView

import seatfunc.SeatFunc

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder

class RobSongSeatViewHolder(view: View, func: SeatFunc? = null) : SeatBaseViewHolder(view, func ?: SeatFunc()) {
    override fun showEmptySeat() {
        super.showEmptySeat()
        itemView.findViewById<ImageView?>(R.id.iv_seat_state)?.setImageResource(R.drawable.icon_rob_song_empty_seat)
    }
}
