/*
 * Holds one background's icon, key and name, mapped from JSON keys by Gson and made Parcelable by
 * writing and reading the three strings in one fixed order.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HomeBg(
    @SerializedName("bg_icon")
    val bgIcon: String? = "",
    @SerializedName("bg_key")
    val bgKey: String? = "",
    @SerializedName("name")
    val name: String? = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgIcon)
        dest.writeString(bgKey)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBg> {
        override fun createFromParcel(parcel: Parcel): HomeBg {
            // The read values are passed explicitly, so a null string stays null here instead of
            // taking the empty-string default.
            return HomeBg(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HomeBg?> = arrayOfNulls(size)
    }
}
