package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Buys (status 0) or renews (status 1) the background homeId of the decoration type typeKey.
 */
@Keep
class PetBgBuyRequest {
    @SerializedName("home_id")
    var homeId: Long? = null
    @SerializedName("status")
    var status: Int? = null
    @SerializedName("type_key")
    var typeKey: String? = null
}
