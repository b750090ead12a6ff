package app.mivalix

import cn.lannenia.im.custom.command.SyvaVikAttachment
import cn.lannenia.im.custom.command.SyvaVikMikeAttachment

/**
 * An engine registered with CallEngineManager: it receives the call's events that CallEngineManager
 * dispatches from the call notifications, and hands them on to the observers added to it.
 */
interface CallEngine {
    fun addObserver(observer: CallObserver)

    fun removeObserver(observer: CallObserver)

    /** An "invite" or an "accept": the attachment's type name tells them apart. */
    fun onCallStarted(attachment: SyvaVikAttachment)

    fun onCallDeclined(attachment: SyvaVikAttachment)

    fun onTaskChanged(attachment: SyvaVikAttachment)

    fun onCallTimeout(attachment: SyvaVikAttachment?)

    fun onCallExtended(attachment: SyvaVikAttachment)

    fun onCallTerminated(attachment: SyvaVikAttachment)

    fun onViolation(attachment: SyvaVikAttachment)

    fun onInteractive(attachment: SyvaVikAttachment)

    fun onRemainingTimeChanged(remainingTime: Long?)

    fun onMikeUpdated(attachment: SyvaVikMikeAttachment)
}
