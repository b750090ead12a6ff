/*
 * Attachment with a fixed message type and type code 149, using the localized hint_trend_share
 * text as its description; params holds extra data as a string.
 */
package cn.lannenia.im.custom.trend

import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

/**
 * Describe: 分享动态
 *
 */
class ShareTrendAttachment : IAttachmentBean {

    var params: String? = ""

    override fun getMsgType(): String {
        return "MESSAGE_POST_SHARE"
    }

    /**
     * brief is ignored, so the short and full descriptions are the same text.
     */
    override fun getDesc(brief: Boolean): CharSequence {
        val result = CommonUtils2.getFormattedString(R.string.hint_trend_share)
        return result
    }

    override fun getType(): Int {
        return 149
    }
}
