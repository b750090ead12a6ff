/*
 * Holds the basic user fields and writes them to a Parcel as avatar, uid, nick, sex and age, which
 * createFromParcel reads back in that order. The !! on both readString calls holds because avatar
 * and nick are non-null properties.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

open class BaseUser(val avatar: String = "", val uid: Long = 0,
                    val nick: String = "", val sex: Int = 0, val age: Int = 0) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeLong(uid)
        parcel.writeString(nick)
        parcel.writeInt(sex)
        parcel.writeInt(age)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseUser> {
        override fun createFromParcel(parcel: Parcel): BaseUser {
            return BaseUser(parcel.readString()!!, parcel.readLong(), parcel.readString()!!, parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<BaseUser?> {
            return arrayOfNulls(size)
        }
    }
}
