/*
 * Seat view holder that passes its view to SeatBaseViewHolder, using a fresh VacantSeatDecorator
 * when the caller gives none.
 */
package cn.lannenia.peanut.module.lantaren.sing.seat

import android.view.View
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import app.lantaren.singseat.VacantSeatDecorator

class SingConcertBossSeatViewHolder(
    view: View,
    decorator: VacantSeatDecorator? = null,
) : SeatBaseViewHolder(view, decorator ?: VacantSeatDecorator())
