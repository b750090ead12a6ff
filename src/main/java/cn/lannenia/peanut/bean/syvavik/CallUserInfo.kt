/*
 * Holds one side of a call, filled from JSON through SerializedName keys, and parcels itself by
 * hand. The nullable numbers and the flag go through writeValue and readValue so that null
 * survives the round trip, while strings go through writeString.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One side of a call (from_simple_info, to_simple_info of CallInfoBean); attention tells whether
 * the other side follows this user.
 */
@Keep
data class CallUserInfo(
    @SerializedName("uid") var uid: Long? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("nick_name") var nickName: String? = null,
    @SerializedName("attention") var attention: Boolean? = null,
    @SerializedName("age") var age: Int? = null,
    @SerializedName("sex") var sex: Int? = null,
    @SerializedName("wealth_icon") var wealthIcon: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag before the value, so a null uid stays null when read
        // instead of turning into 0.
        parcel.writeValue(uid)
        parcel.writeString(avatar)
        parcel.writeString(nickName)
        parcel.writeValue(attention)
        parcel.writeValue(age)
        parcel.writeValue(sex)
        parcel.writeString(wealthIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallUserInfo> {
        override fun createFromParcel(parcel: Parcel): CallUserInfo {
            // readValue takes a class loader. Boxed Long, Boolean and Integer need nothing
            // special, and each result is cast back to its nullable type in the order it was
            // written.
            val loader = CallUserInfo::class.java.classLoader
            return CallUserInfo(
                parcel.readValue(loader) as Long?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CallUserInfo?> = arrayOfNulls(size)
    }
}
