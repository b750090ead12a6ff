/*
 * Solo-room view contract over SeatViewListener whose seat, mute and lifecycle callbacks default
 * to empty bodies, so implementers override only what they use.
 */
package app.solo

import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.SeatViewListener

/**
 * 单人房
 */
abstract interface SoloRoomView : SeatViewListener {
    /**
     * The seat list is untyped, so an implementer must cast it.
     */
    public open fun onSeatUpdated(seatList: Any?) {
    }

    public override fun onSeatPayload(position: Int, payload: String) {
    }

    public override fun onSeatPayloadUpdated(seat: LantaRenSeat?, payload: String) {
    }

    public override fun onSeatStateChanged(position: Int, isClose: Boolean) {
    }

    /**
     * Returns false unless an implementer overrides it.
     */
    public override fun canSpeak(): Boolean {
        return false
    }

    public override fun onMuteChanged(isMute: Boolean) {
    }

    public override fun onStart() {
    }

    public override fun onStop() {
    }

    public override fun onResume() {
    }

    public override fun onPause() {
    }
}
