/*
 * Forwards group chat actions to a GroupRepository and sends each result back to the
 * GroupMessageView. Each public method hands the repository an HttpObserver that calls one view
 * method on success and takes another path on error. The presenter keeps no state of its own
 * except the repository, which clear() disposes. Red packet errors only show a toast, while
 * apply-status and queue-verification errors are passed to the view.
 */
package chat.presenter

import app.net.HttpObserver
import chat.view.GroupMessageView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.redpacket.group.ReceiveGroupRedPacketAttachment
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.module.union.chat.bean.VeltaRiaVerifyBean
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import groupchat.GroupRepository
import mvp.BasePresenter

class GroupChatPresenter(val mView: GroupMessageView) : BasePresenter {
    private val mModel = GroupRepository()

    override fun clear() {
        mModel.dispose()
    }


    /**
     * A null attachment sends a null red packet id. The wrapper and attachment are handed back
     * unchanged so the view can pair the detail with the message that was tapped.
     */
    fun getGroupRedPacketDetail(
        imMessage: GroupMessageWrapper?,
        custom: ReceiveGroupRedPacketAttachment?
    ) {
        mModel.requestRedPacket(
            custom?.red_pack_id,
            object : HttpObserver<RedPackageResult?>() {
                override fun onNext(t: HttpResponse<RedPackageResult?>) {
                    super.onNext(t)
                    mView.showRedPacketDetail(t.data, imMessage, custom)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    UiUtils.showToast(e.message)
                }
            }
        )
    }

    fun queryUnionApplyStatus(groupId: Long) {
        mModel.requestApplyResult(groupId, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                mView.showUnionApplyStatus(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.showUnionApplyError(e.message)
            }
        })
    }

    fun verifyQueueMessage(
        groupId: Long,
        groupNimId: String,
        message: IMMessage,
        showToast: Boolean,
        recallNow: Boolean,
        deleteNow: Boolean
    ) {
        // Only text messages send their content. Other types send empty content, and a text
        // message with null content also sends empty.
        val msgContent = if (message.msgType == MsgTypeEnum.text) message.content ?: "" else ""
        // Custom command messages report their own type; everything else falls back to the NIM message type.
        val customMessageType = (message.attachment as? CommandAttachment)?.type
            .takeUnless { it.isNullOrBlank() } ?: message.msgType.name

        // A blank attachment type also falls back: an attachment type of "" on a text message
        // sends message.msgType.name instead.
        mModel.sendVerifyMessage(
            groupId,
            groupNimId,
            msgContent,
            customMessageType,
            object : HttpObserver<VeltaRiaVerifyBean?>() {
                override fun onNext(t: HttpResponse<VeltaRiaVerifyBean?>) {
                    super.onNext(t)
                    // A response without data counts as a verify error with no message. The
                    // showToast, recallNow and deleteNow flags reach the view only on the success
                    // path.
                    t.data?.let {
                        mView.showQueueVerifyResult(message, it, showToast, recallNow, deleteNow)
                    } ?: mView.showQueueVerifyError(message, null)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.showQueueVerifyError(message, e.message)
                }
            }
        )
    }
}
