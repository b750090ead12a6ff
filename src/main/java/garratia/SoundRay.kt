/*
 * Holds the nested sound_ray object of a User: a key and value pair with icon and thumb_icon
 * strings.
 */
package garratia

import com.google.gson.annotations.SerializedName

data class SoundRay(

    @field:SerializedName("icon")
    var icon: String?,

    @field:SerializedName("key")
    var key: String?,

    @field:SerializedName("thumb_icon")
    var thumbIcon: String?,

    @field:SerializedName("value")
    var value: String?
)
