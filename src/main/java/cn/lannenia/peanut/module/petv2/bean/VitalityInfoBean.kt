/*
 * Holds vitality data that Gson reads from the icon, popup_info and cur_vitality keys, and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor must use
 * the same order: two strings, then an int flag, then the double only when the flag is 1.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VitalityInfoBean(
    val icon: String? = "",
    @SerializedName("popup_info")
    val popupInfo: String? = "",
    @SerializedName("cur_vitality")
    var curVitality: Double? = 0.00
) : Parcelable {
    /**
     * A flag of 0 gives null without reading a double, so a null curVitality written as 0 comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(popupInfo)
        if (curVitality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(curVitality!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VitalityInfoBean> {
        override fun createFromParcel(parcel: Parcel): VitalityInfoBean {
            return VitalityInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<VitalityInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
