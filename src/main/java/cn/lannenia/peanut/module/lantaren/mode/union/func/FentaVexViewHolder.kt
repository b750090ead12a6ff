/*
 * Seat view holder that creates a new FentaVexFunc when none is passed and does nothing in onInit.
 */
package cn.lannenia.peanut.module.lantaren.mode.union.func

import android.view.View

import app.fentavex.FentaVexFunc
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder

class FentaVexViewHolder(
    view: View,
    seatFunc: FentaVexFunc? = null
) : SeatBaseViewHolder(view, seatFunc ?: FentaVexFunc()) {

    override fun onInit() = Unit
}
