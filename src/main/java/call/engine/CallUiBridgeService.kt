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
 * The call engine that CallManager registers with CallEngineManager: it hands each call event on
 * to the observers that the call's screens add, and clears the call's invite window and state.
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
        observers.forEach { it.onCallStarted(attachment) }
    }

    override fun onCallDeclined(attachment: SyvaVikAttachment) {
        observers.forEach { it.onCallDeclined(attachment) }
    }

    override fun onTaskChanged(attachment: SyvaVikAttachment) {
        observers.forEach { it.onTaskChanged(attachment) }
    }

    override fun onCallTimeout(attachment: SyvaVikAttachment?) {
        observers.forEach { it.onCallTimeout(attachment) }
    }

    override fun onCallExtended(attachment: SyvaVikAttachment) {
        observers.forEach { it.onCallExtended(attachment) }
    }

    override fun onCallTerminated(attachment: SyvaVikAttachment) {
        observers.forEach { it.onCallTerminated(attachment) }
    }

    override fun onViolation(attachment: SyvaVikAttachment) {
        observers.forEach { it.onViolation(attachment) }
    }

    override fun onInteractive(attachment: SyvaVikAttachment) {
        observers.forEach { it.onInteractive(attachment) }
    }

    override fun onRemainingTimeChanged(remainingTime: Long?) {
        observers.forEach { it.onRemainingTimeChanged(remainingTime) }
    }

    override fun onMikeUpdated(attachment: SyvaVikMikeAttachment) {
        observers.forEach { it.onMikeUpdated(attachment) }
    }
}
