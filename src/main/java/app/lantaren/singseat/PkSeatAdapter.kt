/*
 * A SeatDelegate that inflates the same PK seat layout at every position.
 */
package app.lantaren.singseat

import android.content.Context
import app.lantaren.seat3.SeatDelegate
import cn.lannenia.sweet.R

/**
 * Pk 座位适配器
 */
class PkSeatAdapter(
    context: Context
) : SeatDelegate(context) {

    override fun getSeatLayoutRes(position: Int): Int {
        return R.layout.item_voice_room_pk_seat
    }
}
