/*
 * A distribute-pop attachment built from bg and guild_id, both nullable with defaults "" and 0.
 * Its description is always empty and its type identifiers are fixed.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 流量分发
 */
class TrafficDistributionAttachment(
        val bg: String? = "",
        val guild_id: Long? = 0
) : IAttachmentBean {
    override fun getDesc(shortDesc: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "DISTRIBUTE_POP"
    }

    override fun getType(): Int {
        return 119
    }
}
