/*
 * Gives every abstract SyvaVikListener callback an empty body, so an implementer overrides only
 * the events it cares about. onCallRinging, onCallCancelled and onMikeUpdated are not overridden
 * here, so their empty defaults are inherited unchanged.
 */
package app.mivalix

import cn.lannenia.im.custom.command.SyvaVikAttachment

interface SyvaVikListenerAdapter : SyvaVikListener {
    /**
     * The parameter is renamed to value here and in the accept and connect overrides; named
     * arguments resolve against the declared type, so callers holding a SyvaVikListener reference
     * must still use attachment.
     */
    override fun onCallStarted(value: SyvaVikAttachment) {}

    override fun onSpeakingChanged(account: String?, speaking: Boolean) {}

    override fun onVolumeChanged(account: String?, volume: Boolean) {}

    override fun onRemainingTimeChanged(remainingTime: Long?) {}

    override fun onCallEnded(attachment: SyvaVikAttachment?) {}

    override fun onCallClosed() {}

    override fun onCallAccepted(value: SyvaVikAttachment) {}

    override fun onCallConnected(value: SyvaVikAttachment) {}

    override fun onMuteChanged(account: String?, mute: Boolean) {}

    override fun onCallRejected(attachment: SyvaVikAttachment?) {}

    override fun onCallTimeout(attachment: SyvaVikAttachment?) {}

    override fun onCallMissed(attachment: SyvaVikAttachment?) {}

    override fun onCallUpdated(attachment: SyvaVikAttachment?) {}

    /**
     * Overrides cannot redeclare default values, so the -1 and empty-string defaults still come
     * from SyvaVikListener.
     */
    override fun onCallError(errorCode: Int?, errorMsg: String?) {}
}
