/*
 * Wraps a GiftBean as a gift message attachment with type 19 under the CHAT_TIP key. The preview
 * text is built from the gift's count and name. The gift icon is exposed as the only content URL.
 */
package cn.lannenia.im.custom.command

import androidx.annotation.Keep
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.lannenia.work.bean.GiftBean

/**
 * 礼物消息附件
 */
@Keep
class GiftAttachment : IAttachmentBean {
    @JvmField
    var gift: GiftBean? = null

    @JvmField
    var series_sticker_x: String? = null
    @JvmField
    var series_sticker_y: String? = null
    @JvmField
    var series_sticker_r_i: Int? = null

    override fun getDesc(isSelf: Boolean): String {
        // Gifts the user sent use gift_send_self and others use gift_send, both formatted with
        // giftNum and then name. With no gift, the generic gift string is returned.
        gift?.let { gift ->
            return if (isSelf)
                CommonUtils2.getFormattedString(R.string.gift_send_self, gift.giftNum, gift.name)
            else
                CommonUtils2.getFormattedString(R.string.gift_send, gift.giftNum, gift.name)
        }
        return CommonUtils2.getFormattedString(R.string.gift)
    }

    override fun getContentUrl(): List<String> {
        val result = mutableListOf<String>()
        // A null or empty icon adds nothing, so the list has zero or one entry.
        gift?.let { bean ->
            bean.icon?.takeIf { it.isNotEmpty() }?.let {
                result.add(it)
            }
        }
        return result
    }

    override fun getType(): Int {
        return 19
    }

    override fun getMsgType(): String {
        return "CHAT_TIP"
    }
}
