package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A change to the pet home, by type: 1 its name, 2 its background (bgKey of typeKey, in home
 * homeId), 3 the pet's status.
 */
@Keep
class PetSettingHomeInfoRequest {
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("home_name")
    var homeName: String? = null
    @SerializedName("bg_key")
    var bgKey: String? = null
    @SerializedName("type_key")
    var typeKey: String? = null
    @SerializedName("home_id")
    var homeId: Long? = null
    @SerializedName("pet_status")
    var petStatus: Int? = null
}
