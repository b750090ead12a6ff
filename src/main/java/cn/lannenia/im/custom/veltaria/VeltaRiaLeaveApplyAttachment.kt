/*
 * Holds a leave report that extends ChatRoomBaseAttachment. Its setters are private, so other code
 * can only read the fields once reflection-based binding such as Gson fills them. getDesc returns
 * message, or an empty string when message is null.
 */
package cn.lannenia.im.custom.veltaria

import androidx.annotation.Keep

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment

import com.google.gson.annotations.SerializedName

@Keep
class VeltaRiaLeaveApplyAttachment : ChatRoomBaseAttachment() {
    @SerializedName("leave_id")
    var leaveId: Long? = null
        private set

    var uid: Long? = null
        private set

    @SerializedName("nick_name")
    var nickName: String? = null
        private set

    var avatar: String? = null
        private set

    var message: String? = null
        private set

    @SerializedName("expired_ms")
    var expiredMs: Long? = null
        private set

    override fun getType(): Int = 244

    override fun getMsgType(): String = "SCHEDULE_LEAVE_REPORT"

    override fun getDesc(flag: Boolean): CharSequence = message ?: ""

    /**
     * Null ids count as 0, so a missing leave_id or uid makes the report invalid.
     */
    fun isValid(): Boolean = (leaveId ?: 0L) > 0L && (uid ?: 0L) > 0L

    fun isExpired(nowMs: Long): Boolean {
        // A null or non-positive expiry never expires. Otherwise, with expiredMs 1000, a nowMs of
        // 1000 already counts as expired.
        val expired = expiredMs ?: 0L
        return expired > 0L && nowMs >= expired
    }
}
