package cn.lannenia.peanut.module.lantaren

import app.chat.safe.AccountManager
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import im.ChatRoomMessageSender
import ga.ActionDispatcher
import unlock.ImageUnlockHelper
import utils.ToastUtils

/**
 * Callback invoked after successfully unlocking an image.
 *
 * Sets privacyImageType to 0, updates the adapter item, shows toast,
 * reports the unlock, and sends a tip message to the chat room
 * notifying of the unlock.
 */
class ImageUnlockCallback(
    private val wrapper: ChatRoomMessageWrapper,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val activity: LantaRenActivity
) : ImageUnlockHelper.OnUnlockListener {
    override fun onUnlock(amount: Int) {
        wrapper.privacyImageType = 0
        // The wrapper is updated before notifyItemChanged so the re-bound row reflects
        // privacyImageType 0.
        wrapper.updateMessage()
        adapter.notifyItemChanged(position)
        ToastUtils.showToast(activity.getString(R.string.unlock_success_text))
        val messageId = wrapper.messageId
        activity.onMessageUnlocked(messageId)
        ActionDispatcher.dispatchEvent(activity, -110L, 21)
        val highLightBeans = ArrayList<HighLightBean>()
        val nickName = AccountManager.getNickName()
        // The nickname is highlighted inside the tip content in this colour.
        highLightBeans.add(HighLightBean(nickName, "#D387FF"))
        // The nickname is read again here, and amount fills the unlock string.
        val content = "${AccountManager.getNickName()} ${activity.getString(R.string.money_unlock_image, amount)}"
        val systemTipAttachment = ChatRoomMultiTipAttachment(content, highLightBeans)
        val receiveList = ArrayList<String>()
        // The only receiver is the uid of the unlocked message's wrapper.
        receiveList.add(wrapper.uid.toString())
        val nimChatRoomId = activity.lantaRenCombineInfo?.chat_room?.nim_chat_room_id
        // A null room id from the chain is passed on unchanged.
        ChatRoomMessageSender.sendTipMessage(nimChatRoomId, "", receiveList, systemTipAttachment, false, false, null, null)
    }
}
