/*
 * Wraps a view as a SeatBaseViewHolder, creating a default SeatFunc when the caller passes none;
 * reset only defers to the base.
 */
package cn.lannenia.peanut.module.lantaren.ktv.seat.func

import android.view.View

import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder

import seatfunc.SeatFunc

class KTVSeatViewHolder(view: View, func: SeatFunc? = null) :
    SeatBaseViewHolder(view, func ?: SeatFunc()) {

    override fun reset() {
        super.reset()
    }
}
