/*
 * Holds the egg, pet and claim-animation URLs and a title from the JSON response. It parcels them
 * as four strings that are written and read back in the same positional order.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *  pet_eggs_url: string;  宠物蛋url
    pet_url: string; 宠物url
    title: string; 显示文案
    claim_ani_url: string; 领取动画url
 */
@Keep
data class PetSynthesisInfo(
    @SerializedName("pet_eggs_url")
    val petEggsUrl: String? = "",
    @SerializedName("pet_url")
    val petUrl: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("claim_ani_url")
    val claimAniUrl: String? = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(petEggsUrl)
        dest.writeString(petUrl)
        dest.writeString(title)
        dest.writeString(claimAniUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetSynthesisInfo> {
        override fun createFromParcel(parcel: Parcel): PetSynthesisInfo {
            // The arguments are read by position, so their order must match writeToParcel, and a
            // field written as null reads back as null rather than as the empty-string default.
            return PetSynthesisInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PetSynthesisInfo?> {
            return arrayOfNulls(size)
        }
    }
}
