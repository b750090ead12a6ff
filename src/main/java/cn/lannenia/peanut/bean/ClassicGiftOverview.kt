/*
 * Holds a classic gift summary as a Parcelable, with the Parcel constructor reading fields in
 * exactly the order writeToParcel writes them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 经典礼物概览
 */
data class ClassicGiftOverview(
    val id: Long,
    val name: String?,
    val bg_url: String?,
    val complete: Int,
    val amount_tip: String?
) : Parcelable {
    /**
     * There are no presence markers, because the long and int fields are non-null and readString
     * returns null for a string written as null, so the five reads must stay aligned with the five
     * writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(bg_url)
        parcel.writeInt(complete)
        parcel.writeString(amount_tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassicGiftOverview> {
        override fun createFromParcel(parcel: Parcel): ClassicGiftOverview {
            return ClassicGiftOverview(parcel)
        }

        override fun newArray(size: Int): Array<ClassicGiftOverview?> {
            return arrayOfNulls(size)
        }
    }

}
