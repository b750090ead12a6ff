/*
 * Holds a chat's avatar, name, member count and unread count as a Parcelable. The layout is two
 * strings, then, for each count, an int flag followed by the int only when the count is non-null.
 * createFromParcel must mirror this order exactly.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyChatBean(
    val avatar: String? = "",
    val name: String? = "",
    val member_cnt: Int? = 0,
    var unread_count: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(name)
        // Each nullable count is preceded by a 0/1 presence flag
        if (member_cnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(member_cnt)
        }
        // unread_count is a var, so it is copied to a local before the null check, which lets
        // Kotlin smart-cast it to Int.
        val unreadCount = unread_count
        if (unreadCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unreadCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyChatBean> {
        override fun createFromParcel(parcel: Parcel): FamilyChatBean {
            // A member_cnt of 3 with a null unread_count is read back from the ints 1, 3, 0. The
            // two flag tests are written differently, but both treat 0 as null.
            return FamilyChatBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<FamilyChatBean?> {
            return arrayOfNulls(size)
        }
    }
}
