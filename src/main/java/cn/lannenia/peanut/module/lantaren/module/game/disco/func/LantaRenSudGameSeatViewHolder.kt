package cn.lannenia.peanut.module.lantaren.module.game.disco.func

import android.view.View
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import viewtarget.DrawableViewTarget

/**
 * A null target falls back to a new DrawableViewTarget, so the base class always receives one.
 */
class LantaRenSudGameSeatViewHolder(view: View, target: DrawableViewTarget? = null) :
    SeatBaseViewHolder(
        view, target ?: DrawableViewTarget()
    ) {
    override fun onInit() {}
}
