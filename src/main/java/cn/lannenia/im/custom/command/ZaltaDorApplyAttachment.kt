/*
 * Carries a guild recruit application that Gson fills from the keys in each SerializedName. All
 * keys are snake_case except expireTime, which matches that exact camelCase key. Its description
 * is a fixed string resource, so the preview text is the same whatever the fields hold.
 */
package cn.lannenia.im.custom.command

import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

class ZaltaDorApplyAttachment : IAttachmentBean {
    /**
     * These Long fields, applyId and expireTime default to 0, so a missing key reads as 0 and not
     * null. The String answers stay null when their key is absent.
     */
    @SerializedName("uid")
    var uid: Long = 0
    @SerializedName("guild_id")
    var guildId: Long = 0
    @SerializedName("guild_uid")
    var guildUid: Long = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("age")
    var age: String? = null
    @SerializedName("sex")
    var sex: String? = null
    @SerializedName("talent")
    var talent: String? = null
    @SerializedName("voice_exp")
    var voiceExp: String? = null
    @SerializedName("sound_card")
    var soundCard: String? = null
    @SerializedName("accept_prepare_room")
    var acceptPrepareRoom: String? = null
    @SerializedName("biz_scene")
    var bizScene: String? = null
    @SerializedName("shift_time")
    var shiftTime: String? = null
    @SerializedName("fastest_shift")
    var fastestShift: String? = null
    @SerializedName("joined_before")
    var joinedBefore: String? = null
    @SerializedName("room_require")
    var roomRequire: String? = null
    @SerializedName("job_type")
    var jobType: String? = null
    @SerializedName("apply_id")
    var applyId: Long = 0
    @SerializedName("expireTime")
    var expireTime: Long = 0


    override fun getMsgType(): String {
        return "GUILD_RECRUIT_APPLY_MSG"
    }

    override fun getType(): Int {
        return 230
    }

    override fun getDesc(withDetail: Boolean): CharSequence {
        return CommonUtils2.getFormattedString(R.string.im_guild_recruit_apply_card_desc)
    }

}
