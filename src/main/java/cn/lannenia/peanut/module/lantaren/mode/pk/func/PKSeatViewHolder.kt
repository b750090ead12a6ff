/*
 * Seat view holder for PK mode that passes a new SeatBezelFunc to the base class when no callback
 * is given, and adds no setup.
 */
package cn.lannenia.peanut.module.lantaren.mode.pk.func

import android.view.View

import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder

import app.lantaren.seat.SeatBezelFunc

class PKSeatViewHolder(view: View, seatCallback: SeatBezelFunc? = null) :
    SeatBaseViewHolder(view, seatCallback ?: SeatBezelFunc()) {
    override fun onInit() {
        // PK seats need no extra setup
    }
}
