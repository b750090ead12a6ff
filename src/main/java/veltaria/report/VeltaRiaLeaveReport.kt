/*
 * Builds JSON tracking records for leave applications and logs them through AnalyticsTracker.
 * reportMessage narrows a message to a leave-apply attachment or a SCHEDULE_LEAVE_REPORT command,
 * then calls reportDetails with a block that runs fillPayload on the record. reportDetails writes
 * the module, room, seat and user fields first and runs the block last. Both public methods return
 * early when tracking is disabled and swallow any Throwable.
 */
package veltaria.report

import app.chat.safe.AccountManager
import app.diagnose3.AnalyticsTracker
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveApplyAttachment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import org.json.JSONObject

/**
 * 请假申请相关埋点。
 */
object VeltaRiaLeaveReport {

    /**
     * 收到请假申请消息或 **SCHEDULE_LEAVE_REPORT** 消息时上报，附带消息与解析信息。
     * 所有字段名使用**蛇形**。
     */
    fun reportMessage(
        event: String,
        message: IMessageWrapper,
        reason: String? = null,
        callbackAvailable: Boolean? = null,
    ) {
        if (!AnalyticsTracker.isEnabled()) {
            return
        }
        try {
            val command = CommandAttachmentUtil.getCommandAttachment(message) ?: return
            val attachment = command.data as? VeltaRiaLeaveApplyAttachment
            // A SCHEDULE_LEAVE_REPORT command whose data is not a leave attachment still passes.
            // attachment is then null, so leave_id is JSON null, parsed and application_valid are
            // false, and visible_uid_count is JSON null.
            if (attachment == null && command.type != "SCHEDULE_LEAVE_REPORT") {
                return
            }
            reportDetails(
                event = event,
                leaveId = attachment?.leaveId,
            ) {
                fillPayload(
                    message = message,
                    attachment = command,
                    leaveAttachment = attachment,
                    reason = reason,
                    callbackAvailable = callbackAvailable,
                    record = this,
                )
            }
        } catch (e: Throwable) {
            // 埋点异常不向上层抛
        }
    }

    /**
     * 通用上报；未启用时不处理。
     */
    fun reportDetails(
        event: String,
        leaveId: Long? = null,
        details: JSONObject.() -> Unit = {},
    ) {
        if (!AnalyticsTracker.isEnabled()) {
            return
        }
        try {
            val lantaRenManager = LantaRenManager.getInstance()
            val mySeat = lantaRenManager.mySeat
            val payload = JSONObject().apply {
                put("module", "queue_assistants_leave")
                put("event", event)
                put("ts", UiUtils.currentTimestamp())
                // JSONObject.NULL keeps the key present with a JSON null; in org.json a plain null
                // value removes the key instead. So reason and callback_available are simply
                // absent when they are null.
                put("leave_id", leaveId ?: JSONObject.NULL)
                put("room_id", lantaRenManager.lantaRenId)
                put("live_record_id", lantaRenManager.sessionDuration)
                put("uid", AccountManager.getUid4())
                put("self_seat_index", mySeat?.index ?: JSONObject.NULL)
                put("self_on_seat", mySeat != null && mySeat.isOn)
                // details runs after the base keys, so any key the block puts with the same name
                // overwrites the base value.
                details()
            }
            AnalyticsTracker.log(
                AnalyticsTracker.AnalyticsEvent.EVENT, payload.toString())
        } catch (e: Throwable) {
            // 与 [reportMessage] 同理
        }
    }

    private fun fillPayload(
        message: IMessageWrapper,
        attachment: CommandAttachment,
        leaveAttachment: VeltaRiaLeaveApplyAttachment?,
        reason: String?,
        callbackAvailable: Boolean?,
        record: JSONObject,
    ) {
        record.put(
            "message_id",
            message.messageId?.let {
                // take(96) caps the id at 96 characters and leaves shorter ids unchanged; a null
                // id gives a null value, which removes message_id from the record.
                it.take(96)
            })
        record.put(
            "message_room_id",
            message.sessionId?.let {
                it.take(
                    96,
                )
            })
        record.put("room_matches", message.sessionId == LantaRenManager.getInstance().chatRoomId2)
        record.put("protocol_version", attachment.verCode)
        record.put("parsed", leaveAttachment != null)
        record.put("application_valid", leaveAttachment?.isValid() == true)
        record.put(
            "applicant_uid",
            leaveAttachment?.uid ?: JSONObject.NULL,
        )
        record.put("visible_uid_count", leaveAttachment?.visible_uids?.size ?: JSONObject.NULL)
        // "!= false" is true when the list contains the uid and also when there is no attachment
        // or no list; it is false only when a list exists without the uid.
        record.put("visible_to_self", leaveAttachment?.visible_uids?.contains(AccountManager.getUid4()) != false)
        record.put("reason", reason)
        record.put("callback_available", callbackAvailable)
    }

}
