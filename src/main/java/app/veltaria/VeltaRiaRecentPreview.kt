/*
 * Stores a message preview, and fillBean copies its content, sender and time onto a VeltaRiaBean.
 */
package app.veltaria

import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean

data class VeltaRiaRecentPreview(
    val content: String = "",
    val sender: String = "",
    val time: Long = 0L,
) {
    /**
     * Overwrites all three fields, so the defaults write an empty content, an empty sender and
     * time 0.
     */
    fun fillBean(bean: VeltaRiaBean) {
        bean.content = content
        bean.senderNickName = sender
        bean.msgTime = time
    }
}
