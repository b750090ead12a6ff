/*
 * Carries two nullable strings through a Parcel, so a null value round-trips as null rather than
 * failing.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class QuickRoomType(
    val bg_img: String?,
    val schema: String?
) : Parcelable {
    /**
     * Reads bg_img then schema, matching the order writeToParcel uses; swapping either side would
     * mix up the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bg_img)
        parcel.writeString(schema)
    }

    companion object CREATOR : Parcelable.Creator<QuickRoomType> {
        override fun createFromParcel(parcel: Parcel): QuickRoomType {
            return QuickRoomType(parcel)
        }

        override fun newArray(size: Int): Array<QuickRoomType?> {
            return arrayOfNulls(size)
        }
    }
}
