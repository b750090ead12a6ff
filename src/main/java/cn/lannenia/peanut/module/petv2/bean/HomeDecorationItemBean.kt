/*
 * Holds one background entry of the pet home decoration list. Gson fills it from JSON through the
 * serialized names, and it passes between screens as a Parcelable. Nullable numbers and booleans
 * go through writeValue and readValue so that a null survives the round trip. The two Parcelable
 * methods must keep the same field order.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One background of the pet home decoration list. status 1 or 2: bought (to use or renew); a
 * diamond price of 0 is free. isAddBgItem marks the list's closing "add" cell, which the server
 * never sends.
 */
@Keep
data class HomeDecorationItemBean(
    @SerializedName("home_id")
    val homeId: Long? = null,
    @SerializedName("bg_key")
    val bgKey: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("cover_bg_icon")
    val coverBgIcon: String? = "",
    @SerializedName("valid_days")
    val validDays: String? = "",
    @SerializedName("diamond")
    val diamond: Long? = 0,
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("is_use")
    var isUse: Boolean? = false,
    @SerializedName("expired_tips")
    val expiredTips: String? = "",
    @SerializedName("is_coming_soon")
    val isComingSoon: Boolean? = false,
    val isAddBgItem: Boolean = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags the value's type, so a null Long reads back as null rather than 0.
        dest.writeValue(homeId)
        dest.writeString(bgKey)
        dest.writeString(name)
        dest.writeString(coverBgIcon)
        dest.writeString(validDays)
        dest.writeValue(diamond)
        dest.writeValue(status)
        dest.writeValue(isUse)
        dest.writeString(expiredTips)
        dest.writeValue(isComingSoon)
        // The non-null flag is written as 1 or 0, and readInt() != 0 turns it back into a boolean.
        dest.writeInt(if (isAddBgItem) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeDecorationItemBean> {
        override fun createFromParcel(parcel: Parcel): HomeDecorationItemBean {
            // readValue needs a class loader for the boxed types, so this class's loader is
            // passed.
            val loader = HomeDecorationItemBean::class.java.classLoader
            // Arguments are positional and follow the write order above: homeId, four strings,
            // diamond, status, isUse, expiredTips, isComingSoon, then the add flag.
            return HomeDecorationItemBean(
                parcel.readValue(loader) as Long?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Long?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Boolean?,
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomeDecorationItemBean?> = arrayOfNulls(size)
    }
}
