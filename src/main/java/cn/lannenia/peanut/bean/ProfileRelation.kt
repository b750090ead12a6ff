/*
 * Parcelable holder for attention, distance and can_chat. Each Boolean travels as an int, 1 for
 * true and 0 for false, written and read in the same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class ProfileRelation(
    var attention: Boolean,
    val distance: String?,
    val can_chat: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ProfileRelation> {
        override fun newArray(size: Int): Array<ProfileRelation?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): ProfileRelation {
            // Any nonzero int reads back as true, so only 0 gives false. distance may come back
            // null because writeString accepts null.
            return ProfileRelation(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (attention) 1 else 0)
        dest.writeString(distance)
        dest.writeInt(if (can_chat) 1 else 0)
    }
}
