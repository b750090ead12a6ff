/*
 * Describes one recommended user as decoded by Gson from a SoftRecommendBean's users list. It
 * holds accid, uid, avatar, nickname, basic info, tags, scheme and a nested SoundRay.
 */
package garratia

import com.google.gson.annotations.SerializedName

/**
 * The lantaRenId property is filled from the JSON key voice_room_id, and btnImg has no
 * SerializedName annotation.
 */
data class User(

    @field:SerializedName("accid")
    var accid: String?,

    @field:SerializedName("avatar")
    var avatar: String?,

    @field:SerializedName("basic_info")
    var basicInfo: String?,

    @field:SerializedName("nickname")
    var nickname: String?,

    @field:SerializedName("scheme")
    var scheme: String?,

    @field:SerializedName("sound_ray")
    var soundRay: SoundRay?,

    @field:SerializedName("uid")
    var uid: Long?,

    @field:SerializedName("user_tags")
    var userTags: List<String>?,

    @field:SerializedName("voice_room_id")
    var lantaRenId: Long?,

    var btnImg :String?
)
