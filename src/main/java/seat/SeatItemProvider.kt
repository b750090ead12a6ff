package seat

import app.seat.FiveModeSeatProvider
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter
import cn.lannenia.sweet.R

/**
 * The host's seat (index 0) of the five-seat mode, LantaRenSeatFiveModeAdapter's view type 2: the
 * five-mode seat's binding (its first position clears the medal background) in the host's layout.
 * The int is not read.
 */
class SeatItemProvider(unused: Int = 0) : FiveModeSeatProvider() {

    override fun layout() = R.layout.item_voice_room_seat_five_mode_mc

    override fun viewType() = LantaRenSeatAdapter.VIEW_TYPE_FIVE_MODE
}
