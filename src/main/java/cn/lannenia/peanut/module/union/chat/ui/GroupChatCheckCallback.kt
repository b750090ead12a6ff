/*
 * Handles a chat permission check for the group chat screen, running onEnabled only when the check
 * exists and allows chat, and otherwise showing a toast.
 */
package cn.lannenia.peanut.module.union.chat.ui

import app.util.ResultCallback

import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

class GroupChatCheckCallback(
    @JvmField val onEnabled: () -> Unit,
    @JvmField val fragment: GroupChatFragment
) : ResultCallback<MessageCheck> {
    override fun onSuccess(check: MessageCheck?) {
        // A null result counts as a refusal: the toast uses the check's own text when it has one,
        // else the generic send-failure string.
        if (check == null || !check.enableChat()) {
            UiUtils.showToastText(fragment, check?.chatToast() ?: fragment.getString(R.string.txt_send_fail))
        } else {
            onEnabled()
        }
    }

    override fun onFail() {
        val string = fragment.getString(R.string.txt_retry)
        UiUtils.showToastText(fragment, string)
    }
}
