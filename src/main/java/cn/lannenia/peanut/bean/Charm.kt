/*
 * Parcels a charm's name, level and badge_with_bg in that order. The Parcel constructor, used by
 * CREATOR, reads them back the same way.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class Charm(val name: String, val level: Int, val badge_with_bg: String
) : Parcelable {
    /**
     * Both strings are non-null, so each !! throws NullPointerException if the parcel holds a null
     * string at that position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeString(badge_with_bg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Charm> {
        override fun createFromParcel(parcel: Parcel): Charm {
            return Charm(parcel)
        }

        override fun newArray(size: Int): Array<Charm?> {
            return arrayOfNulls(size)
        }
    }
}
