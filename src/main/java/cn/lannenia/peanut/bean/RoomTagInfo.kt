package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The tag image of a room list row, with its size in pixels (tag_w by tag_h) for scaling it to the
 * row's tag height.
 */
data class RoomTagInfo(
    var tag_url: String? = null,
    var tag_w: Int = 0,
    var tag_h: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag_url)
        parcel.writeInt(tag_w)
        parcel.writeInt(tag_h)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomTagInfo> {
        override fun createFromParcel(parcel: Parcel): RoomTagInfo {
            return RoomTagInfo(parcel.readString(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<RoomTagInfo?> {
            return arrayOfNulls(size)
        }
    }
}
