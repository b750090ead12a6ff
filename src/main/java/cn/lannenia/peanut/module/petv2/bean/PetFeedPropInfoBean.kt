/*
 * Describes one feed prop or gift entry, with exposure, tab, gift and heat fields mapped from JSON
 * keys by Gson. It is Parcelable: writeToParcel writes the eight fields in constructor order, and
 * CREATOR reads them back in that same order. The Boolean is carried as an Int.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetFeedPropInfoBean(
    @SerializedName("exposure_icon")
    val exposureIcon: String? = "",
    @SerializedName("exposure_sort")
    val exposureSort: Int = 0,
    @SerializedName("exposure_tab")
    val exposureTab: String? = "",
    @SerializedName("game_invite_type")
    val gameInviteType: String? = "",
    @SerializedName("gift_id")
    val giftId: Int = 0,
    @SerializedName("heat")
    val heat: Int = 0,
    @SerializedName("recommend_tab")
    val recommendTab: Boolean = true,
    @SerializedName("type")
    val type: String? = ""
) : Parcelable {

    /**
     * The order of writes here must match the order of reads in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exposureIcon)
        parcel.writeInt(exposureSort)
        parcel.writeString(exposureTab)
        parcel.writeString(gameInviteType)
        parcel.writeInt(giftId)
        parcel.writeInt(heat)
        // Parcel writes this Boolean as an Int. For example, true is written as 1, and
        // createFromParcel turns it back with readInt() != 0, which gives true again.
        parcel.writeInt(if (recommendTab) 1 else 0)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetFeedPropInfoBean> {
        /**
         * Passes values by position, so the read sequence of string, int, string, string, int,
         * int, boolean-as-int, string must match the constructor.
         */
        override fun createFromParcel(parcel: Parcel): PetFeedPropInfoBean {
            return PetFeedPropInfoBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for Parcel to fill in.
         */
        override fun newArray(size: Int): Array<PetFeedPropInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
