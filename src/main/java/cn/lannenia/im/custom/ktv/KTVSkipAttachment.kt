/*
 * Holds a KTV skip message whose skip_type is a plain string. The companion object names two of
 * its values, "skip" and "out", but the constructor accepts any string.
 */
package cn.lannenia.im.custom.ktv

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 跳过
 */
class KTVSkipAttachment(val skip_type: String) : IAttachmentBean, IKTVAttachment {

    companion object {
        val SKIP_TYPE_USER_SKIP = "skip"
        val SKIP_TYPE_USER_OUT = "out"
    }

    override fun getType(): Int = 115

    override fun getMsgType(): String = "KTV_SKIP_SEGMENT"

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }
}
