/*
 * Gson-mapped record of one application, holding the applicant's answers as nullable strings,
 * numeric ids, an expiry and status text and colour supplied by the server. The raw status code
 * can arrive under either of two JSON keys. Two helpers sort that code into "can still be acted
 * on" or "already has a result". Any other value, including null, matches neither helper.
 */
package cn.lannenia.peanut.module.message.singlechat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so that Gson can still find and fill these fields by reflection.
 */
@Keep
class ZaltaDorApplyDetailBean {
    @SerializedName("apply_id")
    var applyId: Long = 0

    @SerializedName("guild_id")
    var guildId: Long = 0

    @SerializedName("guild_uid")
    var guildUid: Long = 0

    @SerializedName("uid")
    var uid: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("sex")
    var sex: String? = null

    @SerializedName("age")
    var age: String? = null

    @SerializedName("joined_before")
    var joinedBefore: String? = null

    @SerializedName("voice_exp")
    var voiceExp: String? = null

    @SerializedName("sound_card")
    var soundCard: String? = null

    @SerializedName("talent")
    var talent: String? = null

    @SerializedName("biz_scene")
    var bizScene: String? = null

    @SerializedName("job_type")
    var jobType: String? = null

    @SerializedName("shift_time")
    var shiftTime: String? = null

    @SerializedName("fastest_shift")
    var fastestShift: String? = null

    @SerializedName("room_require")
    var roomRequire: String? = null

    @SerializedName("accept_prepare_room")
    var acceptPrepareRoom: String? = null

    /**
     * Filled from the "status" key or from the alternate "apply_status" key.
     */
    @SerializedName(value = "status", alternate = ["apply_status"])
    var status: String? = null

    /**
     * Unlike the other keys this one is camelCase, and it must match the JSON exactly.
     */
    @SerializedName("expireTime")
    var expireTime: Long = 0

    @SerializedName("status_txt")
    var statusTxt: String? = null

    @SerializedName("status_color")
    var statusColor: String? = null

    /**
     * Trims before comparing, so " 0" counts. Null and every code other than these two make both
     * helpers false.
     */
    fun isOperateStatus(): Boolean = status?.trim() == STATUS_OPERATE

    fun isResultStatus(): Boolean = status?.trim() == STATUS_RESULT

    companion object {
        /**
         * The codes are compared as strings, not as numbers.
         */
        private const val STATUS_OPERATE = "0"
        private const val STATUS_RESULT = "1"
    }
}
