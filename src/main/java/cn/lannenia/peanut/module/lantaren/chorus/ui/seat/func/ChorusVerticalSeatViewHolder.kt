/*
 * Vertical seat holder that uses a fresh VerticalSeatFunc when none is passed and leaves binding
 * to the base class.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.seat.func

import android.view.View
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import seatfunc.VerticalSeatFunc

class ChorusVerticalSeatViewHolder(
    view: View,
    func: VerticalSeatFunc? = null,
) : SeatBaseViewHolder(view, func ?: VerticalSeatFunc()) {

    override fun onBind() {
        super.onBind()
    }
}
