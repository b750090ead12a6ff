/*
 * On click, asks the controller to set the seat lock to the opposite of what isCLose() returns for
 * that seat.
 */
package cn.lannenia.peanut.message.lantaren

import android.view.View
import cn.lannenia.im.lantaren.model.LantaRenSeat
import core.module.main.room.voice.VoiceRoomController

class SeatLockClickListener(private val seat: LantaRenSeat) : View.OnClickListener {
    override fun onClick(v: View?) {
        VoiceRoomController.getInstance().setSeatLock(!seat.isCLose(), seat)
    }
}
