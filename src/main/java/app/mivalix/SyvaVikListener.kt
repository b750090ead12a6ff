/*
 * Defines the callbacks for one call session. Ringing, start, accept and connect pass a non-null
 * SyvaVikAttachment. End, reject, timeout, miss and update may pass null. Per-account speaking,
 * volume and mute changes carry only an account and a Boolean.
 */
package app.mivalix

import cn.lannenia.im.custom.command.SyvaVikAttachment
import cn.lannenia.im.custom.command.SyvaVikMikeAttachment

/**
 * Only onCallRinging, onCallCancelled and onMikeUpdated have empty default bodies. Every other
 * event must be implemented, or the listener can extend SyvaVikListenerAdapter instead.
 */
interface SyvaVikListener {
    fun onCallRinging(attachment: SyvaVikAttachment) {}

    fun onCallStarted(attachment: SyvaVikAttachment)

    fun onSpeakingChanged(account: String?, speaking: Boolean)

    /**
     * volume arrives as a Boolean, not as a numeric level.
     */
    fun onVolumeChanged(account: String?, volume: Boolean)

    fun onRemainingTimeChanged(remainingTime: Long?)

    fun onCallEnded(attachment: SyvaVikAttachment?)

    fun onCallClosed()

    fun onCallAccepted(attachment: SyvaVikAttachment)

    fun onCallConnected(attachment: SyvaVikAttachment)

    fun onMuteChanged(account: String?, mute: Boolean)

    fun onCallRejected(attachment: SyvaVikAttachment?)

    fun onCallTimeout(attachment: SyvaVikAttachment?)

    fun onCallCancelled(attachment: SyvaVikAttachment) {}

    fun onCallMissed(attachment: SyvaVikAttachment?)

    fun onCallUpdated(attachment: SyvaVikAttachment?)

    fun onMikeUpdated(attachment: SyvaVikMikeAttachment) {}

    /**
     * The -1 and empty-string defaults apply only when a caller leaves the arguments out; since
     * both types are nullable, a caller may still pass null explicitly.
     */
    fun onCallError(errorCode: Int? = -1, errorMsg: String? = "")
}
