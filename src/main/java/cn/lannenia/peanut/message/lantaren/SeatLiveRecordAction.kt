/*
 * Callback run after a live record loads. It opens LiveRecordDialog with ids read from the
 * activity's combined info.
 */
package cn.lannenia.peanut.message.lantaren

import cn.lannenia.im.lantaren.model.LantaRenSeat
import core.module.main.dialog.LiveRecordDialog

class SeatLiveRecordAction(private val action: SeatClickAction) : (LantaRenSeat) -> Unit {
    override fun invoke(p1: LantaRenSeat) {
        // The dialog is opened for the seat that was originally clicked.
        this.showLiveRecordDialog(this.action.seat)
    }

    private fun showLiveRecordDialog(seat: LantaRenSeat) {
        val info = getCombineInfoOf(this.action.activity)
        // Both ids fall back to 0 when the info, the record or the room is missing. The chat room
        // id can be passed on as null.
        val record_id = info?.live_record?.live_record_id ?: 0L
        val room_id = getCombineInfoOf(this.action.activity)?.let {
            it.voice_room?.voice_room_id
        } ?: 0L

        LiveRecordDialog.show(
            record_id,
            room_id,
            getCombineInfoOf(this.action.activity)?.chat_room?.nim_chat_room_id,
            seat,
            0,
            this.action.activity.supportFragmentManager
        )
    }
}
