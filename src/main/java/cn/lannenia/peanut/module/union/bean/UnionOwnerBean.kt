/*
 * Makes a union owner or summoned member Parcelable by hand. uid is written as a presence flag
 * followed by the long, then nick_name and avatar, and createFromParcel must read them in that
 * same order.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 联盟盟主或召集中的成员；uid 为空或 0 的是空位。
 */
@Keep
data class UnionOwnerBean(
    val uid: Long? = 0,
    val nick_name: String? = "",
    val avatar: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 with no long marks a null uid, so null and 0 stay distinct across the parcel.
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        parcel.writeString(nick_name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnionOwnerBean> {
        override fun createFromParcel(parcel: Parcel): UnionOwnerBean {
            // The flag is read first, and the long is read only when the flag is 1, matching
            // writeToParcel.
            return UnionOwnerBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UnionOwnerBean?> {
            return arrayOfNulls(size)
        }
    }
}
