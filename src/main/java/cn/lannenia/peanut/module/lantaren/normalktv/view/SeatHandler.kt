/*
 * Handles the seat callback that NormalKTVSongDefaultView gives to LantaRenManager.takeSeat. When
 * isClear is false, it opens SeatSelectDialog for the chosen seat, using room ids from the
 * combined room info; a missing live or voice id becomes 0, and the chat room id may stay null.
 */
package cn.lannenia.peanut.module.lantaren.normalktv.view

import androidx.fragment.app.FragmentActivity
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import ld.SeatSelectDialog

class SeatHandler(private val activity: FragmentActivity) : Function2<LantaRenSeat, Boolean, Unit> {
    override fun invoke(seat: LantaRenSeat, isClear: Boolean) {
        activity.apply {
            if (!isClear) {
                val info = LantaRenManager.getInstance().getRoomCombineInfo()
                val liveId = info?.live_record?.live_record_id ?: 0L
                val voiceId = info?.voice_room?.voice_room_id ?: 0L
                val nimId = info?.chat_room?.nim_chat_room_id
                // The fifth argument is always 0, and the dialog is shown on the activity's
                // supportFragmentManager.
                SeatSelectDialog.show(liveId, voiceId, nimId, seat, 0, supportFragmentManager)
            }
        }
    }
}
