/*
 * Reacts to the outcome of sending one group-chat message. Each callback first calls
 * GroupChatFragment.isSenderCurrentUser with the same refresh, view, fragment and account, and
 * does nothing if that is false. On success or failure it sets the message status; when refresh is
 * true it redraws the existing item by uuid, otherwise it hands a new IMMessageWrapper of message
 * and info to the fragment as sent. The unavailable, blacklist and mute cases only show a toast.
 */
package cn.lannenia.peanut.module.union.chat.ui

import android.view.View

import cn.lannenia.im.bean.IMMessageWrapper
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class GroupChatSendCallback(
    @JvmField val message: IMMessage,
    @JvmField val refresh: Boolean,
    @JvmField val fragment: GroupChatFragment,
    @JvmField val info: NimUserInfo,
    @JvmField val view: View,
    @JvmField val account: String
) :
    MessageHelper.SendListener {
    override fun onUnavailable() {
        if (GroupChatFragment.isSenderCurrentUser(refresh, view, fragment, account)) {
            UiUtils.showToastRes(fragment, R.string.toast_group_no_have_you)
        }
    }

    override fun isInBlackList() {
        // The blacklist toast also needs refresh to be true, so a send with refresh false shows
        // nothing here.
        if (refresh && GroupChatFragment.isSenderCurrentUser(refresh, view, fragment, account)) {
            UiUtils.showToastRes(fragment, R.string.txt_send_error)
        }
    }

    override fun isMute() {
        if (GroupChatFragment.isSenderCurrentUser(refresh, view, fragment, account)) {
            fragment.showToast(fragment.getString(R.string.toast_is_mute))
        }
    }

    override fun onFail() {
        if (GroupChatFragment.isSenderCurrentUser(refresh, view, fragment, account)) {
            // The status is set before the list update so that the redrawn or newly added item
            // shows the failure.
            message.status = MsgStatusEnum.fail
            if (refresh) {
                fragment.refreshMessageItem(message.uuid)
            } else {
                fragment.onMessageSent(IMMessageWrapper(message, info))
            }
            UiUtils.showToastRes(fragment, R.string.txt_send_failed_network_error)
        }
    }

    override fun onSuccess() {
        if (!GroupChatFragment.isSenderCurrentUser(refresh, view, fragment, account)) return
        message.status = MsgStatusEnum.success
        if (refresh) {
            fragment.refreshMessageItem(message.uuid)
        } else {
            val wrapper = IMMessageWrapper(message, info)
            fragment.onMessageSent(wrapper)
        }
    }


}
