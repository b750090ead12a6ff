/*
 * Holds a background image string and a schema string and carries them through a Parcel, with
 * CREATOR rebuilding the object from what writeToParcel wrote.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class HotSongPopItem(val bg_img: String?, val schema: String?) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The private constructor reads bg_img then schema, so swapping these writes would swap the
     * two values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bg_img)
        parcel.writeString(schema)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotSongPopItem> {
        override fun createFromParcel(parcel: Parcel): HotSongPopItem {
            return HotSongPopItem(parcel)
        }

        override fun newArray(size: Int): Array<HotSongPopItem?> {
            return arrayOfNulls(size)
        }
    }
}
