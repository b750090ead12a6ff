/*
 * Runs the given action only when the MessageCheck allows chatting; otherwise it toasts the
 * check's own message or a generic send-failure text.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.util.ResultCallback
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils

class ChatCheckCallback(
    private val callback: ((MessageCheck) -> Unit)?,
    private val fragment: UserProfileDialogFragment
) : ResultCallback<MessageCheck> {

    override fun onSuccess(t: MessageCheck?) {
        if (t == null || !t.enableChat()) {
            ToastUtils.showToast(fragment, t?.chatToast() ?: fragment.getString(R.string.txt_send_fail))
            return
        }

        // With a null callback, a passed check does nothing.
        callback?.invoke(t)
    }

    override fun onFail() {
        ToastUtils.showToastRes(fragment, R.string.txt_send_fail)
    }
}
