/*
 * Chat-room command of type 164 and message type REQUIREMENT_ROOM_INVITE_MSG, holding a
 * requirement id, schema, text and nickname, with an empty summary.
 */
package cn.lannenia.im.custom.command

/**
 * 许愿房语音房间邀请
 */
class ChatRoomWishHouseInviteMsgAttachment : ChatRoomBaseAttachment() {
    var requirement_id: Long? = null
    var schema: String? = null
    var text: String? = null
    var nickName: String = ""

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "REQUIREMENT_ROOM_INVITE_MSG"
    }

    override fun getType(): Int {
        return 164
    }

    /**
     * Lists all four fields and prints null for any unset requirement_id, schema or text.
     */
    override fun toString(): String {
        return "requirement_id:$requirement_id,text:$text,nickName:$nickName,schema:$schema"
    }
}
