/*
 * Holds a required portrait id and four optional fields, each defaulting to null, that Gson maps
 * to the snake_case JSON keys named in the annotations.
 */
package cn.lannenia.peanut.module.welratro.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CreateAvatarRequestBean(
    @SerializedName("portrait_id")
    val portraitId: Int,
    @SerializedName("updated_constellation")
    val updatedConstellation: String? = null,
    @SerializedName("updated_sound_ray")
    val updatedSoundRay: String? = null,
    @SerializedName("updated_voice")
    val updatedVoice: UpdatedVoice? = null,
    @SerializedName("updated_birthday")
    val updateBirthday: String? = null
)
