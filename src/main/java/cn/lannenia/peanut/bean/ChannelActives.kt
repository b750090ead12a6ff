/*
 * Makes a single optional title parcelable. writeToParcel writes it as one string, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads it back, so a null title comes back
 * as null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class ChannelActives (
    val title:String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelActives> {
        override fun createFromParcel(parcel: Parcel): ChannelActives {
            return ChannelActives(parcel)
        }

        override fun newArray(size: Int): Array<ChannelActives?> {
            return arrayOfNulls(size)
        }
    }
}
