/*
 * Turns a command attachment carrying a highlight tip into colored text in the tip row. convert
 * unwraps the attachment's data and accepts either of two tip types, both of which expose tip_msg.
 * It then hands that bean to CommonUtils2.highlightText with color_999999.
 */
package app.chat.item

import android.text.SpannableString
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.command.HighLightTipAttachment
import cn.lannenia.im.custom.command.HighLightTipByEmoticonAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class RedPackageTipItem : BaseMessageProvider() {

    override fun viewType(): Int = 29

    override fun layout(): Int = R.layout.layout_item_red_package_tip


    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        // Stays null for a missing attachment, a non-command attachment or any other data type,
        // and all of these fall to the empty-text branch.
        var text: HighLightTextBean? = null
        data.attachment?.let {
            if (it is CommandAttachment) {
                when (val obj = it.data) {
                    is HighLightTipAttachment -> {
                        text = obj.tip_msg
                    }
                    is HighLightTipByEmoticonAttachment -> {
                        text = obj.tip_msg
                    }
                    else -> {}
                }
            }
        }
        if (text != null) {
            var ss: SpannableString = CommonUtils2.highlightText(mContext, text, R.color.color_999999)
            helper.setText(R.id.tv_open_red_package_tips, ss)
        } else {
            // Clearing the text keeps a stale tip from an earlier message from staying visible on
            // a reused row.
            helper.setText(R.id.tv_open_red_package_tips, "")
        }
    }
}
