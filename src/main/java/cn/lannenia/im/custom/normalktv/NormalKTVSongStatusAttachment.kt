/*
 * Message attachment carrying a nullable song status under a fixed type code and message type.
 */
package cn.lannenia.im.custom.normalktv

import androidx.annotation.Keep

import cn.lannenia.im.custom.IAttachmentBean

@Keep
class NormalKTVSongStatusAttachment(val status: String? = "") : IAttachmentBean {
    override fun getType(): Int = 117

    /**
     * Returns an empty description whatever self is.
     */
    override fun getDesc(self: Boolean): CharSequence = ""

    override fun getMsgType(): String = "NORMAL_KTV_COMMAND"

}
