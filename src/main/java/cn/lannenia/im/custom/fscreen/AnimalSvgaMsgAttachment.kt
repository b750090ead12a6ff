package cn.lannenia.im.custom.fscreen

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment

/**
 * "FLOAT_SCREEN_MSG_V2": a float-screen message whose look comes from its compact payload m
 * (an SVGA animation, or a picture shown as the default float).
 */
class AnimalSvgaMsgAttachment : FloatScreenMsgAttachment() {

    override fun getType(): Int {
        return 120
    }

    override fun getMsgType(): String {
        return "FLOAT_SCREEN_MSG_V2"
    }
}
