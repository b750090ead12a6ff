/*
 * Leave notice with type 245 and message type SCHEDULE_LEAVE_REPORT_NOTICE, described by its
 * reminder message. isValid checks the leave id and time range, and isOverdue builds on it.
 * isExpired checks the notice's own expiry on its own, apart from the leave range.
 */
package cn.lannenia.im.custom.veltaria

import androidx.annotation.Keep
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment
import com.google.gson.annotations.SerializedName

/**
 * 自动排麦算计接口 - 请假通知消息.
 *
 * msgType:
 *     SCHEDULE_LEAVE_REPORT_NOTICE
 * type:
 *     245
 * desc:
 *     [reminder_message]
 */
@Keep
class VeltaRiaLeaveNoticeAttachment : ChatRoomBaseAttachment() {

    /** 请假id，大于0有效 */
    @SerializedName("leave_id")
    val leaveId: Long? = null

    /** 请假开始时间，大于0有效 */
    @SerializedName("start_at")
    val startAt: Long? = null

    /** 请假结束时间，大于0有效 */
    @SerializedName("end_at")
    val endAt: Long? = null

    /** 单位毫秒，通知过期时间，大于0有效 */
    @SerializedName("expired_ms")
    val expiredMs: Long? = null

    /** 离请假结束剩余的秒数 */
    @SerializedName("end_second")
    val endSecond: Long? = null

    /** 提醒消息，非空有效 */
    @SerializedName("reminder_message")
    val reminderMessage: String? = null

    /** 提醒头像 */
    @SerializedName("reminder_avatar")
    val reminderAvatar: String? = null

    /** 提醒昵称 */
    @SerializedName("reminder_nick_name")
    val reminderNickName: String? = null

    /** 提醒用户id */
    @SerializedName("reminder_uid")
    val reminderUid: String? = null

    override fun getType(): Int = 245

    override fun getMsgType(): String = "SCHEDULE_LEAVE_REPORT_NOTICE"

    override fun getDesc(detailed: Boolean): CharSequence = this.reminderMessage.orEmpty()

    fun hasReminder(): Boolean =
        !this.reminderMessage.isNullOrBlank()

    /**
     * A null or non-positive expiredMs never expires; with expiredMs 1000, now 1000 already counts
     * as expired.
     */
    fun isExpired(now: Long): Boolean =
        this.expiredMs?.let { it > 0L && now >= it } ?: false

    /**
     * endAt!! cannot fail here because isValid already requires endAt > 0. The comparison is
     * strict: with leaveId 5, endAt 100 and startAt null, now 101 is overdue but now 100 is not.
     */
    fun isOverdue(now: Long): Boolean =
        this.isValid() && now > this.endAt!!

    /**
     * leaveId、endAt 大于0，且 startAt 为空或在 (0, endAt] 之间时有效
     */
    fun isValid(): Boolean =
        (this.leaveId ?: 0L) > 0L &&
                (this.endAt ?: 0L) > 0L && (this.startAt == null || (this.startAt > 0L && this.startAt <= this.endAt!!))
}
