/*
 * Listens for call signalling messages and gives the UI one place to control a call. Command
 * attachments arriving in onReceiveMessage go to CallEngineManager, which notifies the
 * CallUiBridgeService created in init and feeds mic join and end uids back through addUid and
 * removeUid. Most call state lives in CallUiOperationsManager: call info, timers, call state, and
 * the peer id used for cancel. Cancel and hangup are sent as custom P2P notifications together
 * with an END event report. endCall, resetCall and hangupWithReason share one teardown that clears
 * handler callbacks, stops both listenings and resets the bridge; init must run first, because the
 * bridge stays null until then.
 */
package call.engine

import android.content.Context
import bus.EventDispatcher as EventPoster
import app.mivalix.CallObserver
import app.mivalix.CallSession
import app.event.CallStatusEvent
import app.net.HttpObserver
import call.chat.ChatCallbackProvider
import call.video.VideoCallService
import cn.lannenia.common.utils.SingletonHolder
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.syvavik.SyvaVikContentBean
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.SyvaVikAttachment
import cn.lannenia.im.custom.command.SyvaVikMikeAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.im.utils.MessageListener
import cn.lannenia.peanut.bean.syvavik.VideoEventReportRequest
import cn.lannenia.peanut.module.syvavik.call.bean.EventReportInfo
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import syvavik.ui.CallUiOperationsManager
import antispam.ChatMessageActions
import java.util.ArrayList
import java.util.Observable

class CallManager private constructor() : MessageListener {
    /**
     * Created in init; every use goes through ?., so calls made before init do nothing.
     */
    private var engine: CallUiBridgeService? = null
    /**
     * Null until the first addUid or setUids; addUid keeps entries distinct and never adds null or
     * -1.
     */
    private var uids: MutableList<Long>? = null
    private var active: Boolean = false
    private val reporter = VideoCallService()

    fun setCallSession(callSession: CallSession?) {
        CallUiOperationsManager.startFirstListening(callSession)
    }

    fun setSessionTimestamp(callSession: CallSession?, timestamp: Long) {
        // Non-positive timestamps are ignored, so the second listening is only started with a
        // positive timestamp.
        if (timestamp <= 0) return
        CallUiOperationsManager.startSecondListening(callSession, timestamp)
    }

    override fun onMessageSent(message: IMessageWrapper?) {

    }

    override fun onReceipts(messageReceipts: MutableList<MessageReceipt>?) {
    }

    fun addUid(uid: Long?) {
        if (uid == null || uid == -1L) return
        if (uids == null) {
            uids = ArrayList()
        }
        if (uids?.contains(uid) == false) {
            uids?.add(uid)
        }
    }

    override fun update(observable: Observable?, o: Any?) {

    }

    fun addObserver(observer: CallObserver) {
        this.engine?.addObserver(observer)
    }

    fun startStream(callSession: CallSession?) {
        CallUiOperationsManager.addFirstListener(callSession)
    }

    fun stopStream(callSession: CallSession?) {
        CallUiOperationsManager.addSecondListener(callSession)
    }

    fun toggleMute() {
        // Flips isConnected and passes the new value to setMute, so isConnected true here goes
        // with mute on.
        CallUiOperationsManager.callState.isConnected = !CallUiOperationsManager.callState.isConnected
        MediaController.getInstance().setMute(CallUiOperationsManager.callState.isConnected)
    }

    fun stopEngine() {
        engine?.dismissCallDialog()
    }

    fun setSpeakerEnabled(enabled: Boolean) {
        // isRinging holds the inverse of the speaker flag.
        CallUiOperationsManager.callState.isRinging = !enabled
        MediaController.getInstance().setSpeakerphoneOn(enabled)
    }

    fun endCall(eventType: String = "USER_TERMINATE") {
        EventPoster.post(CallStatusEvent(true))
        // Prefers the pauseTime written by updateCountdown; a pauseTime of 0 falls back to
        // firstElapsed.
        CallUiOperationsManager.callTime = if (CallUiOperationsManager.pauseTime != 0L) {
            CallUiOperationsManager.pauseTime
        } else {
            CallUiOperationsManager.firstElapsed
        }
        MediaController.getInstance().stop()
        val reportInfo = EventReportInfo(
            CallUiOperationsManager.firstElapsed.toInt(),
            eventType,
            "",
            "ANDROID",
            CallUiOperationsManager.displayUser?.uid,
            "END",
            CallUiOperationsManager.callInfo?.videoFlag
        )
        // The report's result is not used; the observer overrides nothing.
        reporter.sendEventReport(reportInfo, object : HttpObserver<VideoEventReportRequest>() {

        })
        // A null token makes the Handler drop every pending callback and message on the main
        // handler.
        VideoCallService.getMainHandler().removeCallbacksAndMessages(null)
        CallUiOperationsManager.stopSecondListening()
        CallUiOperationsManager.stopFirstListening()
        engine?.resetCallState()
        ChatCallbackProvider.getInstance().onCallEnded()
        val lantaRenManager = LantaRenManager.getInstance()
        // After teardown, the RTC channel is rejoined only when LantaRenManager has combine info.
        if (lantaRenManager.hasCombineInfo()) {
            lantaRenManager.joinRtcChannel()
        }
    }

    fun hangupWithReason(eventType: String = "USER_TERMINATE") {
        // Status 3 is set and media stopped before the hangup goes out; resetCall then runs at
        // once, without waiting for the hangup report to return.
        CallUiOperationsManager.callState.status = 3
        MediaController.getInstance().stop()
        sendHangup(eventType)
        resetCall()
    }

    fun init(context: Context) {
        // The bridge must exist before it is registered, and registering it makes it receive every
        // dispatched attachment.
        this.engine = CallUiBridgeService(context)
        CallEngineManager.getInstance().addEngine(engine!!)
        ChatMessageActions.saveMessage(context, this)
    }

    fun containsUid(uid: Long?): Boolean {
        if (uid == null || uid == -1L) return false
        // False for null, -1, a null list or an empty list.
        return uids?.isNotEmpty() == true && uids?.contains(uid) == true
    }

    fun isActive(): Boolean {
        return active
    }

    /**
     * Same teardown as endCall without stopping media or sending a report, and callTime is always
     * firstElapsed here.
     */
    fun resetCall() {
        EventPoster.post(CallStatusEvent(true))
        CallUiOperationsManager.callTime = CallUiOperationsManager.firstElapsed
        VideoCallService.getMainHandler().removeCallbacksAndMessages(null)
        CallUiOperationsManager.stopSecondListening()
        CallUiOperationsManager.stopFirstListening()
        engine?.resetCallState()
        ChatCallbackProvider.getInstance().onCallEnded()
        val lantaRenManager = LantaRenManager.getInstance()
        if (lantaRenManager.hasCombineInfo()) {
            lantaRenManager.joinRtcChannel()
        }
    }

    override fun onReceiveMessage(wrapper: IMessageWrapper?) {
        if (wrapper == null) return
        val attachment: MsgAttachment? = wrapper.attachment
        // Only command attachments are handled; a SyvaVikAttachment returns early, so the mic
        // branch is checked only for other data types.
        if (attachment is CommandAttachment) {
            val data: IAttachmentBean? = attachment.data
            if (data is SyvaVikAttachment) {
                CallEngineManager.getInstance().dispatchAttachment(data)
                return
            }
            if (data is SyvaVikMikeAttachment) {
                CallEngineManager.getInstance().dispatchMikeAttachment(data)
            }
        }
    }

    fun removeUid(uid: Long?) {
        if (uid == null || uid == -1L) return
        if (uids?.isNotEmpty() == true) {
            uids?.remove(uid)
        }
    }

    fun removeObserver(observer: CallObserver) {
        this.engine?.removeObserver(observer)
    }

    fun addStateListener(callSession: CallSession?) {
        CallUiOperationsManager.removeFirstListener(callSession)
    }

    fun removeStateListener(callSession: CallSession?) {
        CallUiOperationsManager.removeSecondListener(callSession)
    }

    /**
     * Unlike resetCall, this also calls CallUiOperationsManager.reset and neither posts an event
     * nor touches the bridge or chat callback.
     */
    fun cleanup() {
        CallUiOperationsManager.stopSecondListening()
        CallUiOperationsManager.stopFirstListening()
        CallUiOperationsManager.reset()
    }

    fun sendCancel() {
        val attachment =
            SyvaVikAttachment().apply { setType("cancel") }
        val contentBean = SyvaVikContentBean().apply {
            videoFlag = CallUiOperationsManager.callInfo?.videoFlag
            this.eventType = "USER_TERMINATE"
        }
        attachment.setContent(contentBean)

        // The notification target is lastUpdate as text; it is zeroed right after sending.
        MessageHelper.sendCustomNotification2(
            CallUiOperationsManager.lastUpdate.toString(),
            SessionTypeEnum.P2P, attachment
        )
        CallUiOperationsManager.lastUpdate = 0L

        // The report uses "USER_CANCEL" while the notification content carries "USER_TERMINATE".
        val reportInfo = EventReportInfo(
            CallUiOperationsManager.firstElapsed.toInt(),
            "USER_CANCEL",
            "",
            "ANDROID",
            CallUiOperationsManager.displayUser?.uid,
            "END",
            CallUiOperationsManager.callInfo?.videoFlag
        )
        reporter.sendEventReport(reportInfo, object : HttpObserver<VideoEventReportRequest>() {

        })
    }

    override fun onDataChanged() {
    }

    fun sendHangup(eventType: String = "USER_TERMINATE") {
        val attachment = SyvaVikAttachment().apply {
            setType("hangup")
        }
        val callInfo = CallUiOperationsManager.callInfo
        val contentBean = SyvaVikContentBean().apply {
            videoFlag = callInfo?.videoFlag
            this.eventType = eventType
        }
        attachment.setContent(contentBean)

        val reportInfo = EventReportInfo(
            CallUiOperationsManager.firstElapsed.toInt(),
            eventType,
            "",
            "ANDROID",
            CallUiOperationsManager.displayUser?.uid,
            "END",
            CallUiOperationsManager.callInfo?.videoFlag
        )
        // The hangup notification is sent only after the report call returns, from either the
        // success or the error branch.
        reporter.reportCallEvent(reportInfo, object : HttpObserver<VideoEventReportRequest>() {

            override fun onSuccess(request: VideoEventReportRequest?) {
                // A missing response or scheme becomes an empty string, which is also stored as
                // the session id.
                attachment.setScheme(request?.scheme ?: "")
                CallUiOperationsManager.sessionId = attachment.scheme ?: ""
                // An outgoing call targets the uid in fromSimpleInfo, an incoming one the uid in
                // toSimpleInfo.
                val targetUserId =
                    if (CallUiOperationsManager.isOutgoing) callInfo?.fromSimpleInfo?.uid else callInfo?.toSimpleInfo?.uid
                MessageHelper.sendCustomNotification2(
                    targetUserId.toString(),
                    SessionTypeEnum.P2P,
                    attachment
                )
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // On failure the content's event type is changed to "UNKNOWN_REASON" before the
                // same attachment is sent, without a scheme.
                contentBean.eventType = "UNKNOWN_REASON"
                val targetUserId =
                    if (CallUiOperationsManager.isOutgoing) callInfo?.fromSimpleInfo?.uid else callInfo?.toSimpleInfo?.uid
                MessageHelper.sendCustomNotification2(
                    targetUserId.toString(),
                    SessionTypeEnum.P2P,
                    attachment
                )
            }
        })
    }

    fun setUids(uids: List<Long>?) {
        // Replaces the whole list; passing null clears it.
        this.uids = uids as? MutableList<Long>
    }

    fun setActive(active: Int?) {
        // Only 1 counts as active; null or any other value sets it to false.
        this.active = active == 1
    }

    override fun getSessionId(): String {
        return "call_manager"
    }

    companion object : SingletonHolder<CallManager>(::CallManager) {
        const val DEFAULT_TIMEOUT = 8 * 60
    }
}
