/*
 * Parcels a list of QuickRoomType by writing a count and then each item's fields inline. Reading
 * relies on that exact layout, with the count first and the items in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class QuickRoomTypes(
        val plays: MutableList<QuickRoomType>
) : Parcelable {
    // Reads the item count, then each item in order
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                val list = ArrayList<QuickRoomType>(size)
                // For example, a count of 2 leads to two createFromParcel calls, and a count of 0
                // gives an empty list.
                for (i in 0 until size) {
                    list.add(QuickRoomType.CREATOR.createFromParcel(parcel))
                }
                list
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the constructor knows how many items to read.
        parcel.writeInt(plays.size)
        for (type in plays) {
            // Each item writes only its own fields with no header, so reading must call
            // QuickRoomType.CREATOR directly.
            type.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickRoomTypes> {
        override fun createFromParcel(parcel: Parcel): QuickRoomTypes {
            return QuickRoomTypes(parcel)
        }

        override fun newArray(size: Int): Array<QuickRoomTypes?> {
            return arrayOfNulls(size)
        }
    }

}
