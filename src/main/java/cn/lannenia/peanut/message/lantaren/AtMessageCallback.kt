/*
 * Forwards each sent input-dialog text, with its optional mention bean, to
 * VoiceRoomController.sendAtMessage.
 */
package cn.lannenia.peanut.message.lantaren

import cn.lannenia.im.bean.AtBean
import core.module.main.dialog.InputDialog
import core.module.main.room.voice.VoiceRoomController

class AtMessageCallback : InputDialog.Callback {
    override fun onSend(content: String, bean: AtBean?) {
        VoiceRoomController.getInstance().sendAtMessage(content, bean)
    }
}
