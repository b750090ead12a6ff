/*
 * Describes one player by mike_index, uid, name and avatar, and flattens it into a Parcel as an
 * int, a long and two strings, which CREATOR reads back in that same order.
 */
package cn.lannenia.peanut.bean.home.playground

import android.os.Parcel
import android.os.Parcelable

data class PlayersBean(
    var mike_index: Int,
    var uid: Long,
    var name: String = "",
    var avatar: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mike_index)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayersBean> {
        override fun createFromParcel(parcel: Parcel): PlayersBean {
            // The read order must match writeToParcel; name must be non-null, while a null avatar
            // passes through as null.
            return PlayersBean(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayersBean?> {
            return arrayOfNulls(size)
        }
    }
}
