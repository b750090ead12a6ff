/*
 * Defines an attachment bean that holds one time value. It also implements the IKTVAttachment
 * marker, so it can be recognized as a KTV attachment.
 */
package cn.lannenia.im.custom.ktv

import cn.lannenia.im.custom.IAttachmentBean

class KTVFreeGiftRefreshAttachment(
    val time: Long
) : IAttachmentBean, IKTVAttachment {

    override fun getType(): Int {
        return 110
    }

    override fun getDesc(self: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_KTV_GIFT_REFRESH"
    }
}
