/*
 * Emoticon keyboard listener that sends each selected emoticon straight to
 * VoiceRoomController.sendEmoticon, with no local handling.
 */
package cn.lannenia.peanut.message.lantaren

import cn.lannenia.im.bean.keep.EmoticonBean
import core.module.main.room.voice.EmoticonKeyboard
import core.module.main.room.voice.VoiceRoomController

class EmoticonSelectListener : EmoticonKeyboard.OnEmoticonSelectListener {
    override fun onSelect(bean: EmoticonBean) {
        VoiceRoomController.getInstance().sendEmoticon(bean)
    }
}
