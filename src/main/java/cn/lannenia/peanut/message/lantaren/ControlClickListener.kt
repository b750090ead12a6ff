/*
 * Shared click listener that asks the voice room controller to call openControl.
 */
package cn.lannenia.peanut.message.lantaren

import android.view.View
import core.module.main.room.voice.VoiceRoomController

object ControlClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        VoiceRoomController.getInstance().openControl()
    }
}
