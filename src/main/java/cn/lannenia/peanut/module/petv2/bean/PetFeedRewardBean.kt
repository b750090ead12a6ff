/*
 * Carries one reward that Gson reads from JSON and lets it travel in a Parcel. writeToParcel
 * writes the five simple fields in declaration order, then propInfo behind a presence flag.
 * CREATOR.createFromParcel reads them back in exactly that order, so any field added or moved must
 * change both methods together, or every later read shifts.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A reward of feeding or of a level: objectType is DIAMOND, GIFT or DRESS_UP_GOODS.
 */
@Keep
data class PetFeedRewardBean(
    @SerializedName("object_type")
    val objectType: String? = "",
    @SerializedName("object_icon")
    val objectIcon: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("worth_diamonds")
    val worthDiamonds: Int = 0,
    @SerializedName("valid_time_desc")
    val validTimeDesc: String? = "",
    @SerializedName("prop_info")
    val propInfo: PetFeedPropInfoBean? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objectType)
        dest.writeString(objectIcon)
        dest.writeString(name)
        dest.writeInt(worthDiamonds)
        dest.writeString(validTimeDesc)
        // A flag of 0 marks a missing propInfo and 1 a present one. The reader checks this flag
        // before deciding whether PetFeedPropInfoBean's own data follows, so a null propInfo adds
        // only one int to the parcel.
        if (propInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            propInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetFeedRewardBean> {
        override fun createFromParcel(parcel: Parcel): PetFeedRewardBean {
            // The arguments are read in writeToParcel's order: objectType, objectIcon, name,
            // worthDiamonds, validTimeDesc, then the propInfo flag.
            return PetFeedRewardBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PetFeedPropInfoBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PetFeedRewardBean?> = arrayOfNulls(size)
    }
}
