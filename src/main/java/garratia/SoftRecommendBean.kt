/*
 * Models one recommendation block decoded by Gson. It holds background and button images, a config
 * id, a type code, a switch interval and a weight score, with lists of User and LantaRen entries.
 */
package garratia

import com.google.gson.annotations.SerializedName

data class SoftRecommendBean(

    @field:SerializedName("bg_img")
    var bgImg: String?,

    @field:SerializedName("btn_img")
    var btnImg: String?,

    @field:SerializedName("distribute_config_id")
    var distributeConfigId: Long?,

    @field:SerializedName("recommend_type")
    var recommendType: Int?,

    @field:SerializedName("switch_time_mills")
    var switchTimeMills: Long?,

    @field:SerializedName("users")
    var users: ArrayList<User>?,

    @field:SerializedName("voice_rooms")
    var voiceRooms: ArrayList<LantaRen>?,

    @field:SerializedName("weight_score")
    var weightScore: Int?


) {
    /**
     * True only when recommendType equals 1; null or any other value, such as 2, gives false.
     */
    val isRecommended: Boolean
        get() = recommendType == 1


}
