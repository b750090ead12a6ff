/*
 * Wraps an IM result callback, always forwarding success and failure to the optional delegate
 * first.
 */
package cn.lannenia.peanut.module.lantaren

import lantaren.game.sud.SudGameHelper

class DelegatingImCallback(
    private val delegate: cn.lannenia.im.utils.ResultCallback?,
    private val manager: LantaRenManager,
    private val notifySud: Boolean,
    private val message: String,
) : cn.lannenia.im.utils.ResultCallback {

    override fun onSuccess() {
        delegate?.onSuccess()
        // The message goes to SudGameHelper only when audio capture is enabled and notifySud is
        // set.
        if (!manager.isAudioCaptureEnabled) return
        if (!notifySud) return
        SudGameHelper.handleInputMessage(message)
    }

    override fun onFailed(code: Int) {
        delegate?.onFailed(code)
    }
}
