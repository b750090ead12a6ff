/*
 * A voice-room confession-seat message carrying text, two bubble values and a list of
 * HighLightBean items. Its description is always empty, so previews show nothing.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.common.bean.HighLightBean

class LantaRenConfessionSeatAttachment : ChatRoomBaseAttachment() {

    var message: String = ""
    var bubble_i: String? = null
    var bubble_a: String? = null
    var hl_texts: List<HighLightBean>? = null
    override fun getDesc(shortDesc: Boolean): CharSequence {
        return ""
    }

    override fun getType(): Int {
        return 155
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_CONFESSION_SEAT"
    }
}
