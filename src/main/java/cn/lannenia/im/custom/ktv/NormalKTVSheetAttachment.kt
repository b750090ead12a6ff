/*
 * Defines an attachment bean that holds only a count, with type code 118 and an empty description.
 */
package cn.lannenia.im.custom.ktv

import cn.lannenia.im.custom.IAttachmentBean

class NormalKTVSheetAttachment(
    val count: Int
) : IAttachmentBean {

    override fun getType(): Int {
        return 118
    }

    /**
     * Returns an empty description whether or not self is true.
     */
    override fun getDesc(self: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "NORMAL_KTV_SONG_SHEET"
    }
}
