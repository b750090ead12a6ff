/*
 * Seat holder that uses a fresh SeatFunc when none is passed and leaves binding to the base class.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.seat.func

import android.view.View
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import seatfunc.SeatFunc

class ChorusSeatViewHolder(
    view: View,
    func: SeatFunc? = null,
) : SeatBaseViewHolder(view, func ?: SeatFunc()) {

    override fun onBind() {
        super.onBind()
    }
}
