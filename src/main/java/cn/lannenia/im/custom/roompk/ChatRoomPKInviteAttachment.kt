/*
 * Chat-room attachment for a match invite; it holds plain mutable fields, returns no description
 * and reports message type VOICE_ROOM_MATCH_INVITE with type code 83.
 */
package cn.lannenia.im.custom.roompk

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment

class ChatRoomPKInviteAttachment : ChatRoomBaseAttachment() {

    var c = ""
    var i: Long = 0
    var mt: String? = null
    var p: String? = null
    var n = ""
    var cdn: String? = null
    var t: Int = 0

    override fun getDesc(abbreviated: Boolean): String? {
        return null
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_MATCH_INVITE"
    }

    override fun getType(): Int {
        return 83
    }

}
