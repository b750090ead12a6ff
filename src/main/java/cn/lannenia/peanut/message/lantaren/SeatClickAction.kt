/*
 * Ignores its String argument and loads the seat's live record. The callback keeps this action so
 * it can reach the activity and the seat.
 */
package cn.lannenia.peanut.message.lantaren

import cn.lannenia.im.lantaren.model.LantaRenSeat
import core.module.main.room.voice.VoiceRoomController

class SeatClickAction(val activity: LantaRenActivity, val seat: LantaRenSeat) : (String) -> Unit {
    override fun invoke(p1: String) {
        VoiceRoomController.getInstance().loadLiveRecord(seat, SeatLiveRecordAction(this))
    }
}
