package app.redpackage

import android.content.Context
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.redpacket.group.ReceiveGroupRedPacketAttachment
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Binds a group's red packet message, shared by both of its row types: the title, the packet's
 * name and its state (to open, received or expired).
 */
object RedPackageBinder {

    @JvmStatic
    fun bind(context: Context, helper: DefaultViewHolder, data: IMessageWrapper) {
        val attachment = data.attachment as? CommandAttachment ?: return
        val redPacket = attachment.data as? ReceiveGroupRedPacketAttachment ?: return
        helper.setText(R.id.tv_title, redPacket.title)
        helper.setText(R.id.tv_desc, redPacket.red_pack_name)
        helper.setText(R.id.tv_status, redPacket.getStateStr())
    }
}
