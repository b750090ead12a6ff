/*
 * Wraps a ShareMessageBean as an attachment whose title, or an empty string when null, is both the
 * preview text and the anti-spam text.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.bean.ShareMessageBean
import cn.lannenia.im.custom.IAttachmentBean

class ImageTemplateMsgAttachment : ShareMessageBean(), IAttachmentBean {
    override fun getType(): Int {
        return 151
    }

    override fun getMsgType(): String {
        return "IMAGE_TEMPLATE_MSG"
    }

    override fun getDesc(withDetail: Boolean): CharSequence {
        return title ?: ""
    }

    override fun getAntiSpamText(): CharSequence {
        return title ?: ""
    }

    override fun getContentUrl(): List<String> {
        // Yields an empty list for a null or blank image, otherwise a list holding that one URL.
        return listOfNotNull(image?.takeIf { it.isNotBlank() })
    }
}
