package call.chat

import call.engine.CallManager
import syvavik.ui2.SyvaVikFloatManager

/**
 * What the call's end and the caller's cancel do outside the call screen: the invite window and
 * the mini call window.
 */
class ChatCallbackProvider private constructor() {

    /**
     * The caller cancelled before an answer: the invite window closes and the call's state is
     * cleared.
     */
    fun onCallCancelled() {
        SyvaVikFloatManager.getInstance().dismissInviteFloat()
        CallManager.getInstance().cleanup()
    }

    /**
     * The call ended: the mini call window, if shown, tells so and hides itself.
     */
    fun onCallEnded() {
        SyvaVikFloatManager.getInstance().updateNimiStatus(true)
    }

    companion object {
        private val instance = ChatCallbackProvider()

        @JvmStatic
        fun getInstance(): ChatCallbackProvider = instance
    }
}
