/*
 * Carries the user who named an impression, as decoded by Gson, and writes it to or rebuilds it
 * from a Parcel; Impression embeds these values inline, so the write order here must match CREATOR
 * exactly.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NamingUser(
    @SerializedName("uid") val uid: Long? = 0,
    @SerializedName("nick_name") val nickName: String? = null,
    @SerializedName("avatar") val avatar: String? = null
) : Parcelable {

    // The uid is preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
        dest.writeString(nickName)
        dest.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NamingUser> {
        override fun createFromParcel(parcel: Parcel): NamingUser {
            // Reads the uid flag, then the uid, nick name and avatar in write order; a flag of 0
            // gives a null uid instead of the default 0.
            return NamingUser(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NamingUser?> {
            return arrayOfNulls(size)
        }
    }

}
