/*
 * Moves one user medal's four text fields between Android components through a Parcel, which
 * writeToParcel fills and the CREATOR rebuilds through the Parcel constructor.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class UserMedalsBean(val icon: String? = "", val ani: String? = "", val medal_name: String? = "", val hang: String? = null) :
    Parcelable {
    /**
     * Reads fields in writeToParcel's order; a written null reads back as null, bypassing the
     * empty-string defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(ani)
        parcel.writeString(medal_name)
        parcel.writeString(hang)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMedalsBean> {
        override fun createFromParcel(parcel: Parcel): UserMedalsBean {
            return UserMedalsBean(parcel)
        }

        override fun newArray(size: Int): Array<UserMedalsBean?> {
            return arrayOfNulls(size)
        }
    }

}
