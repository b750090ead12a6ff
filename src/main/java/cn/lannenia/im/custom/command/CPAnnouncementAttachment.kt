/*
 * Gson-mapped payload for a CP relation announcement, carrying inviter, receiver, gift, animation
 * and expiry details under snake_case JSON keys. Fields without an annotation are matched by their
 * own names. The event helpers classify eventType against the companion constants, and getDesc
 * exposes the optional desc text.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName

class CPAnnouncementAttachment : IAttachmentBean {
    var status = 0
    var rid: Long = 0L
    @SerializedName("invite_id")
    var inviteId: Long = 0L
    @SerializedName("invite_uid")
    var inviteUid: Long = 0L;
    @SerializedName("receiver_uid")
    var receiverUid: Long = 0L
    @SerializedName("invite_nickname")
    var inviteNickname: String? = null
    @SerializedName("invite_avatar")
    var inviteAvatar: String? = null
    @SerializedName("receiver_avatar")
    var receiverAvatar: String? = null
    @SerializedName("relation_stage")
    var relationStage: String? = null
    @SerializedName("event_type")
    var eventType: String? = null
    var content: String? = null
    @SerializedName("gift_name")
    var giftName: String? = null
    @SerializedName("gift_icon")
    var giftIcon: String? = null
    @SerializedName("gift_diamond")
    var giftDiamond: String = "0"
    @SerializedName("gift_ani")
    var giftAnimUrl: String? = null
    @SerializedName("cp_ani")
    var cpAnimUrl: String? = null
    @SerializedName("relation_name")
    var relationName: String? = null
    @SerializedName("expire_ms")
    var expireMs: Long = 0L
    @SerializedName("card_background_android")
    var cardBackground: String? = null
    var desc: String? = null
    @SerializedName("schema_version")
    var schemaVersion: Int = 1

    fun isInviteEvent(): Boolean {
        // A missing or empty eventType counts as an invite, so a payload without event_type is
        // treated as INVITE. Matching ignores case, so "invite" also passes.
        return eventType.isNullOrEmpty() || eventType.equals(EVENT_TYPE_INVITE, true)
    }

    fun isAcceptEvent(): Boolean {
        // Matching ignores case, and a null eventType returns false.
        return eventType.equals(EVENT_TYPE_ACCEPT, true)
    }

    companion object {
        const val EVENT_TYPE_INVITE = "INVITE"
        const val EVENT_TYPE_ACCEPT = "ACCEPT"
        /**
         * No helper in this class tests for these two values.
         */
        const val EVENT_TYPE_REJECT = "REJECT"
        const val EVENT_TYPE_EXPIRE = "EXPIRE"
    }

    override fun getType(): Int {
        return 900001
    }

    override fun getDesc(flag: Boolean): CharSequence {
        // Falls back to an empty string, so callers never receive null.
        return desc ?: ""
    }

    override fun getMsgType(): String {
        return "CP_ANNOUNCE"
    }
}
