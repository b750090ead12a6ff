/*
 * Bundles the pet H5 page addresses read from JSON through Gson and makes them Parcelable for
 * passing between Android components. loadBgUrl accepts any of three JSON keys.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 宠物H5地址配置bean
 */
data class PetH5Config(
    @SerializedName("pet_home_popup_url") val petHomePopupUrl: String? = null,
    @SerializedName("pet_home_url") val petHomeUrl: String? = null,
    @SerializedName("pet_beast_url") val beastGardenUrl: String? = null,
    @SerializedName("load_bg_url", alternate = ["loading_url", "loadingUrl"]) val loadBgUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Labels differ from property names, for example pet_home_url for petHomeUrl, so log text will
     * not match the Kotlin fields.
     */
    override fun toString(): String {
        return "pet_home_url:$petHomeUrl,petHomePopupUrl:$petHomePopupUrl,beastGardenUrl:$beastGardenUrl,loadBgUrl:$loadBgUrl"
    }

    /**
     * Writes petHomePopupUrl, petHomeUrl, beastGardenUrl, then loadBgUrl. createFromParcel passes
     * four reads to the constructor in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(petHomePopupUrl)
        dest.writeString(petHomeUrl)
        dest.writeString(beastGardenUrl)
        dest.writeString(loadBgUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PetH5Config> {
            override fun createFromParcel(parcel: Parcel) = PetH5Config(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<PetH5Config?>(size)
        }
    }
}
