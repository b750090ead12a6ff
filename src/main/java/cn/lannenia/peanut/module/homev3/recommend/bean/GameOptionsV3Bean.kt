/*
 * Holds a key/value option whose mutable select field marks whether it is chosen. It parcels as
 * two strings, then a presence flag and the select value, and CREATOR reads them in that order.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GameOptionsV3Bean(
    val key: String? = "",
    val value: String? = "",
    var select: Int? = 0,
) : Parcelable {

    /**
     * Only select == 1 counts as selected, so null, 0 and any other number such as 2 all give
     * false.
     */
    fun isSelector(): Boolean = null != select && 1 == select

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        // A presence flag precedes the nullable value
        val selected = select
        if (selected == null) {
            parcel.writeInt(0)
            // Returning early is fine because select is the last field written.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(selected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameOptionsV3Bean> {
        override fun createFromParcel(parcel: Parcel): GameOptionsV3Bean {
            return GameOptionsV3Bean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameOptionsV3Bean?> {
            return arrayOfNulls(size)
        }
    }
}
