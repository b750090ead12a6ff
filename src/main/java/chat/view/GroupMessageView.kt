package chat.view

import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.redpacket.group.ReceiveGroupRedPacketAttachment
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.module.union.chat.bean.VeltaRiaVerifyBean
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * The group chat screen as its presenter sees it: a red packet's detail, the union apply status
 * and the queue's verdict on a message, each with its failure.
 */
interface GroupMessageView {

    /** The detail of the red packet that the message carries, with the message and attachment. */
    fun showRedPacketDetail(
        result: RedPackageResult?,
        message: GroupMessageWrapper?,
        attachment: ReceiveGroupRedPacketAttachment?
    )

    fun showUnionApplyStatus(data: Any?)

    fun showUnionApplyError(message: String?)

    /** The verdict on a message sent in the queue; the flags come back as the send gave them. */
    fun showQueueVerifyResult(
        message: IMMessage,
        result: VeltaRiaVerifyBean,
        showToast: Boolean,
        recallNow: Boolean,
        deleteNow: Boolean
    )

    fun showQueueVerifyError(message: IMMessage, error: String?)
}
