/*
 * Holds a fans-group guide message whose own text becomes its description, with joinStatus marking
 * whether the user has joined.
 */
package cn.lannenia.im.custom.room

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 语音房粉丝团引导消息
 */
class LantaRenWelviLioGuideAttachment(
    var content: String = "",//语音房粉丝团引导消息文本
    var joinStatus: Int = 0//是否加入粉丝团，0-未加入，1-加入
) : IAttachmentBean {

    /**
     * These are named values for joinStatus, but the field still accepts any Int.
     */
    companion object {
        const val JOIN_STATUS_NOT_JOINED = 0
        const val JOIN_STATUS_JOINED = 1
    }

    override fun getDesc(detailed: Boolean): CharSequence {
        return content
    }

    override fun getType(): Int {
        return 226
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_FANS_GROUP_GUIDE_LOCAL"
    }
}
