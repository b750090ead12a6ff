/*
 * Handles a pre-send message check: when chat is allowed, onVerified gets the check plus a result
 * callback that the manager builds from the stored content and type fields; otherwise a toast
 * explains the refusal.
 */
package cn.lannenia.peanut.module.lantaren

import app.util.DataCallback
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

class MessageCheckCallback(
    private val onVerified: (
        MessageCheck?, cn.lannenia.im.utils.ResultCallback?
    ) -> Unit,
    private val manager: LantaRenManager,
    private val content: String,
    private val typeA: Long,
    private val typeB: Long,
    private val fiType: Long,
    private val sceneType: Long,
) : DataCallback<MessageCheck?> {

    override fun onSuccess(dt: MessageCheck?) {
        if (dt != null && dt.enableChat()) {
            onVerified.invoke(
                dt, manager.buildMessageCheck(
                    dt, content, typeA, typeB, fiType, sceneType
                )
            )
        } else {
            // Server toast text is used unless it is null or blank, then the network-error string.
            val message = dt?.chatToast()?.takeUnless { it.isBlank() }
                ?: UiUtils.getString(R.string.txt_send_failed_network_error)
            UiUtils.showToast(message)
        }
    }

    override fun onFail(message: String?) {
        val msg = message?.takeUnless { it.isBlank() }
            ?: UiUtils.getString(R.string.txt_send_failed_network_error)
        UiUtils.showToast(msg)
    }

    /**
     * Unlike onFail(message), this failure shows no toast and still calls onVerified, with both
     * arguments null.
     */
    override fun onFail() {
        onVerified.invoke(null, null)
    }
}
