package helper

import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener

/**
 * The chorus room's seats: a seat's avatar, state, preview chat and heart taps go to the room's
 * seat listener as any room seat's do.
 */
object ChorusPlayerHelper {

    @JvmStatic
    fun bindSeatListener(itemView: View, listener: SeatActionListener?, position: Int, seats: List<LantaRenSeat?>) {
        bindSeatClickListeners(itemView, listener, position, seats)
    }
}
