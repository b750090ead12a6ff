/*
 * On click, registers MuteToggleAction as the controller's mute listener rather than changing any
 * mute state itself.
 */
package cn.lannenia.peanut.message.lantaren

import android.view.View
import core.module.main.room.voice.VoiceRoomController

object MuteClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        VoiceRoomController.getInstance().setMuteListener(MuteToggleAction)
    }
}
