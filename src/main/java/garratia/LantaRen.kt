/*
 * Holds one voice room entry that Gson decodes from the voice_rooms list of a SoftRecommendBean.
 * It carries the room's cover, name, description, tags and scheme, plus the owner's avatar,
 * nickname and uid.
 */
package garratia

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that field null; btnImg has no
 * SerializedName annotation, unlike all the others.
 */
data class LantaRen(

    @field:SerializedName("cover")
    var cover: String?,

    @field:SerializedName("id")
    var id: Long?,

    @field:SerializedName("name")
    var name: String?,

    @field:SerializedName("room_desc")
    var roomDesc: String?,

    @field:SerializedName("scheme")
    var scheme: String?,

    @field:SerializedName("tags")
    var tags: List<String>?,

    @field:SerializedName("user_avatar")
    var userAvatar: String?,

    @field:SerializedName("user_nickname")
    var userNickname: String?,

    @field:SerializedName("user_uid")
    var userUid: Long?,

    var btnImg :String?
)
