/*
 * Defines an attachment bean that carries the uid, name and follow value of a sender and a
 * receiver, plus a content_type.
 */
package cn.lannenia.im.custom.ktv

import cn.lannenia.im.custom.IAttachmentBean

/**
 * Every parameter has a default, so a no-argument instance has zero uids and empty names; only the
 * two follow fields can change afterwards.
 */
class NewKTVPraiseAttachment(
    val sender_uid: Long = 0,
    var sender_follow: Int = 0,
    val sender_name: String = "",
    val receiver_uid: Long = 0,
    var receiver_follow: Int = 0,
    val receiver_name: String = "",
    val content_type: Int = 0
) : IAttachmentBean {

    override fun getType(): Int {
        return 135
    }

    override fun getDesc(self: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "NEW_KTV_ROOM_BOOM_LIGHT"
    }
}
