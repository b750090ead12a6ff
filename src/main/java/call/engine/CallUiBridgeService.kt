package call.engine

import android.content.Context
import app.mivalix.CallEngine
import app.mivalix.CallObserver
import cn.lannenia.im.custom.command.SyvaVikAttachment
import cn.lannenia.im.custom.command.SyvaVikMikeAttachment
import syvavik.ui.CallUiOperationsManager
import syvavik.ui2.SyvaVikFloatManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The call engine that CallManager registers with CallEngineManager: it hands each call event that
 * a call screen handles on to the observers that the screens add, and clears the call's invite
 * window and state. The extension, remaining-time and mike events have no screen handler.
 */
class CallUiBridgeService(context: Context) : CallEngine {

    val context: Context = context.applicationContext ?: context

    /**
     * Each observer is kept once; events walk a snapshot, so an observer may remove itself inside
     * its callback.
     */
    private val observers = CopyOnWriteArrayList<CallObserver>()

    override fun addObserver(observer: CallObserver) {
        observers.addIfAbsent(observer)
    }

    override fun removeObserver(observer: CallObserver) {
        observers.remove(observer)
    }

    // 关闭来电邀请浮窗
    fun dismissCallDialog() {
        SyvaVikFloatManager.getInstance().dismissInviteFloat()
    }

    // 清除通话状态与计时器
    fun resetCallState() {
        CallUiOperationsManager.reset()
    }

    override fun onCallStarted(attachment: SyvaVikAttachment) {
        observers.forEach { it.onCallMatched(attachment) }
    }

    override fun onCallDeclined(attachment: SyvaVikAttachment) {
        observers.forEach { it.onCallRejected(attachment) }
    }

    override fun onTaskChanged(attachment: SyvaVikAttachment) {
        observers.forEach { it.onVideoTask(attachment) }
    }

    override fun onCallTimeout(attachment: SyvaVikAttachment?) {
        observers.forEach { it.onCallTimeout(attachment) }
    }

    override fun onCallExtended(attachment: SyvaVikAttachment) {
    }

    override fun onCallTerminated(attachment: SyvaVikAttachment) {
        observers.forEach { it.onCallHangup(attachment) }
    }

    override fun onViolation(attachment: SyvaVikAttachment) {
        observers.forEach { it.onViolationDialog(attachment) }
    }

    override fun onInteractive(attachment: SyvaVikAttachment) {
        observers.forEach { it.onInteractive(attachment) }
    }

    override fun onRemainingTimeChanged(remainingTime: Long?) {
    }

    override fun onMikeUpdated(attachment: SyvaVikMikeAttachment) {
    }
}
