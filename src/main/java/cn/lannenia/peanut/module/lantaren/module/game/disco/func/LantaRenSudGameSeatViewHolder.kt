package cn.lannenia.peanut.module.lantaren.module.game.disco.func

import android.view.View
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import seatfunc.SeatFunc

/**
 * A null target falls back to a new SeatFunc, so the base class always receives one.
 */
class LantaRenSudGameSeatViewHolder(view: View, target: SeatFunc? = null) :
    SeatBaseViewHolder(
        view, target ?: SeatFunc()
    ) {
    override fun onInit() {}
}
