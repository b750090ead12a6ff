/*
 * On click, calls VoiceRoomController.inviteSeat for the seat captured at construction.
 */
package cn.lannenia.peanut.message.lantaren

import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import core.module.main.room.voice.VoiceRoomController

class SeatInviteClickListener(private val seat: LantaRenSeat) : View.OnClickListener {
    override fun onClick(v: View?) {
        VoiceRoomController.getInstance().inviteSeat(seat)
    }
}
