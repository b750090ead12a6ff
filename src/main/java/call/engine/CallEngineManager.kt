/*
 * Keeps a concurrent registry of CallEngine instances and fans incoming call command attachments
 * out to them. dispatchAttachment switches on the attachment's typeName and calls the matching
 * callback on every registered engine, except for "cancel", which goes to ChatCallbackProvider
 * instead. The "renew" and "call_end_time" cases also write the call end time into
 * CallUiOperationsManager.connectTime, and updateCountdown turns that stored end time into a
 * pauseTime there. dispatchMikeAttachment updates CallManager's uid set before notifying each
 * engine. The single instance is reached through the companion's getInstance().
 */
package call.engine

import app.mivalix.CallEngine
import app.util.Logger2
import call.chat.ChatCallbackProvider
import cn.lannenia.common.utils.SingletonHolder
import cn.lannenia.im.custom.command.SyvaVikAttachment
import cn.lannenia.im.custom.command.SyvaVikMikeAttachment
import syvavik.ui.CallUiOperationsManager
import java.util.concurrent.ConcurrentHashMap

class CallEngineManager private constructor() {

    /**
     * addEngine and removeEngine key entries by the engine's hashCode as a string, so an engine
     * stored under another key through putEngine is not removed by removeEngine.
     */
    private val engines = ConcurrentHashMap<String, CallEngine>()

    fun addEngine(engine: CallEngine) {
        putEngine(engine.hashCode().toString(), engine)
    }

    fun putEngine(key: String, engine: CallEngine) {
        engines[key] = engine
    }

    fun removeEngine(engine: CallEngine) {
        engines.remove(engine.hashCode().toString())
    }

    fun dispatchAttachment(attachmentBean: SyvaVikAttachment) {
        // Type names not listed here are ignored; "invite" and "accept" both end up in
        // onCallStarted.
        when (attachmentBean.typeName) {
            "invite" -> {
                for ((key, value) in engines) {
                    value.onCallStarted(attachmentBean)
                }
            }

            "cancel" -> {
                ChatCallbackProvider.getInstance().onCallCancelled()
            }

            "reject" -> {
                for ((key, value) in engines) {
                    value.onCallDeclined(attachmentBean)
                }
            }

            "accept" -> {
                for ((key, value) in engines) {
                    value.onCallStarted(attachmentBean)
                }
            }

            "task" -> {
                for ((key, value) in engines) {
                    value.onTaskChanged(attachmentBean)
                }
            }

            "time_limit_warn" -> {
                for ((key, value) in engines) {
                    value.onCallTimeout(attachmentBean)
                }
            }

            "renew" -> {
                val connectTime = attachmentBean.content?.callEndTime
                // Only a positive end time replaces the stored one, but engines are told of the
                // renewal either way.
                if (connectTime != null && connectTime > 0) {
                    CallUiOperationsManager.connectTime = connectTime
                }
                for ((key, value) in engines) {
                    value.onCallExtended(attachmentBean)
                }
            }

            "hangup" -> {
                for ((key, value) in engines) {
                    value.onCallTerminated(attachmentBean)
                }
            }

            "violation" -> {
                for ((key, value) in engines) {
                    value.onViolation(attachmentBean)
                }
            }

            "interactive" -> {
                for ((key, value) in engines) {
                    value.onInteractive(attachmentBean)
                }
            }

            "call_end_time" -> {
                val contentBean = attachmentBean.content
                val videoFlag = contentBean?.videoFlag
                // Events whose videoFlag is missing or differs from the current call's videoFlag
                // are dropped without touching any state.
                if (contentBean != null && videoFlag != null && videoFlag == CallUiOperationsManager.callInfo?.videoFlag) {
                    // The countdown is taken from the old end time before it is overwritten; a
                    // missing new end time is stored and sent to engines as 0.
                    if (CallUiOperationsManager.connectTime > 0) {
                        updateCountdown()
                    }
                    CallUiOperationsManager.connectTime = attachmentBean.content?.callEndTime ?: 0L
                    for ((key, value) in engines) {
                        value.onRemainingTimeChanged(attachmentBean.content?.callEndTime ?: 0L)
                    }
                }
            }
        }
    }

    // Stores the elapsed time derived from the seconds left until the current end time
    fun updateCountdown() {
        // Example: a connectTime 30 000 ms after now gives remaining 30 seconds; with sequence
        // 100, pauseTime becomes 70.
        val remaining = (CallUiOperationsManager.connectTime - System.currentTimeMillis()) / 1000
        val pauseTime = CallUiOperationsManager.sequence - remaining
        CallUiOperationsManager.pauseTime = pauseTime
    }

    fun dispatchMikeAttachment(attachmentBean: SyvaVikMikeAttachment) {
        // The uid update runs once per engine, which addUid tolerates because it skips duplicates;
        // with no engines registered, the uid set is not touched at all.
        for ((key, value) in engines) {
            val type = attachmentBean.typeName
            val uid = attachmentBean.anchorUid
            Logger2.logVerbose("call_tag", "mike update event--> type:$type, uid:$uid")
            if (type == "join") {
                CallManager.getInstance().addUid(uid)
            } else if (type == "end") {
                CallManager.getInstance().removeUid(uid)
            }
            value.onMikeUpdated(attachmentBean)
        }
    }

    companion object : SingletonHolder<CallEngineManager>(::CallEngineManager)
}
