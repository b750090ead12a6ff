package app.mivalix

import cn.lannenia.im.custom.command.SyvaVikAttachment

/**
 * The call screen's side of the call's events, as the engine (call.engine.CallUiBridgeService)
 * hands them on. Every event has an empty body, so an observer overrides only the events it handles.
 */
interface CallObserver {
    /** An "invite" or an "accept": the attachment's type name tells them apart. */
    fun onCallMatched(attachment: SyvaVikAttachment) {}

    fun onCallRejected(attachment: SyvaVikAttachment?) {}

    /** The peer finished a call task: the content's videoTaskType names it. */
    fun onVideoTask(attachment: SyvaVikAttachment) {}

    fun onCallTimeout(attachment: SyvaVikAttachment?) {}

    /** The peer hung up. */
    fun onCallHangup(attachment: SyvaVikAttachment?) {}

    /** A violation notice: the content's violationTips tells it. */
    fun onViolationDialog(implAttachment: SyvaVikAttachment) {}

    fun onInteractive(attachment: SyvaVikAttachment) {}
}
