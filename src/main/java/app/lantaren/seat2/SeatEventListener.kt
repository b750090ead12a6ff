/*
 * Extends SeatViewListener with lifecycle and seat-payload callbacks, all with empty defaults, so
 * an implementer overrides only the ones it needs; isHandled defaults to false.
 */
package app.lantaren.seat2

import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.SeatViewListener

interface SeatEventListener : SeatViewListener {
    fun onAttach() {}
    fun onPayloadIndex(index: Int, payload: String) {}
    fun onPayloadChanged(act: Any?) {}
    fun setSeatsVisible(isVisible: Boolean) {}
    fun isHandled(): Boolean {
        return false
    }

    fun onSeatPayload(seatBean: LantaRenSeat?, payload: String) {}

    fun onDetach() {}

    fun onBind() {}

    fun onUnbind() {}

    fun onSeatChanged(index: Int, isSelf: Boolean) {}
}
