/*
 * Holds an immutable group-invite message whose status can change. Gson fills it from snake_case
 * keys; ids default to 0 and texts to null. canRespond, hasUpdate and isTerminal read only the
 * ids, the version and inviteStatus. Callers can use them to decide whether to offer a reply or to
 * treat the message as a status change.
 */
package cn.lannenia.im.custom.veltaria

import androidx.annotation.Keep

import cn.lannenia.common.CommonUtils
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

@Keep
data class VeltaRiaInviteAttachment(
    @SerializedName("invite_id")
    val inviteId: Long = 0L,
    @SerializedName("group_id")
    val groupId: Long = 0L,
    @SerializedName("group_name")
    val groupName: String? = null,
    @SerializedName("group_avatar")
    val groupAvatar: String? = null,
    @SerializedName("room_flag")
    val roomFlag: String? = null,
    @SerializedName("invite_status")
    val inviteStatus: String? = null,
    @SerializedName("status_version")
    val statusVersion: Long = 0L,
    @SerializedName("target_msg_id")
    val targetMessageId: Long = 0L,
    @SerializedName("status_txt")
    val statusText: String? = null,
    @SerializedName("updated_by")
    val updatedBy: Long = 0L
) : IAttachmentBean {

    override fun getType(): Int = 243

    override fun getMsgType(): String = "QUEUE_ASSISTANT_INVITE"

    override fun getDesc(flag: Boolean): CharSequence {
        return CommonUtils.getStringRes(R.string.queue_assistants_invite_summary)
    }

    /**
     * Replying needs positive group and invite ids and a status of exactly "PENDING". The
     * comparison is case-sensitive, so "pending" or null gives false.
     */
    fun canRespond(): Boolean {
        return groupId > 0L && inviteId > 0L && inviteStatus == "PENDING"
    }

    fun hasUpdate(): Boolean {
        // An update needs a positive target message id, invite id and status version, plus a
        // terminal status. For example, "ACCEPTED" with statusVersion 0 still returns false.
        return targetMessageId > 0L && inviteId > 0L && statusVersion > 0L && isTerminal()
    }

    fun isTerminal(): Boolean {
        return inviteStatus == "ACCEPTED" || inviteStatus == "REJECTED" ||
                inviteStatus == "EXPIRED" || inviteStatus == "INVALID"
    }
}
