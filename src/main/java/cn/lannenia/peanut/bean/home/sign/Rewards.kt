/*
 * Carries one reward entry between Android components as a Parcelable: writeToParcel writes icon,
 * name, status and title in that order, and CREATOR rebuilds the object through the Parcel
 * constructor, which must read them back in the same order.
 */
package cn.lannenia.peanut.bean.home.sign

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Rewards(
    val icon: String? = "",
    val name: String? = "",
    val status: Int? = 0,
    val title: String? = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null status, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(name)
        // Writing a 0 or 1 flag before status lets a null status come back as null rather than as
        // 0.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rewards> {
        override fun createFromParcel(parcel: Parcel): Rewards {
            return Rewards(parcel)
        }

        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
    }


}
