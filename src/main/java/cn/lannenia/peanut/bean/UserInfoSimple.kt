/*
 * Carries a user id with an optional avatar and nickname, which Gson fills from the uid, avatar
 * and nick_name keys and which move through Parcels.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfoSimple(
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("nick_name")
    var nickName: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // uid is written first as a long, and Creator reads it first with readLong before the two
        // strings, so the constructor argument order must match this write order.
        parcel.writeLong(uid)
        parcel.writeString(avatar)
        parcel.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserInfoSimple> {
        override fun createFromParcel(parcel: Parcel): UserInfoSimple {
            return UserInfoSimple(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfoSimple?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
