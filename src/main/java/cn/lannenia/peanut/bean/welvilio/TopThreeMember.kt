/*
 * Member entry (avatar, name, uid) read by Gson and passed as a Parcelable; the uid is written
 * behind a presence flag so a null uid survives the round trip.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TopThreeMember(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("uid")
    val uid: Long?
) : Parcelable {

    /**
     * Order must match createFromParcel: avatar, name, flag, then uid.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(name)
        // A leading 0/1 marks whether the nullable uid follows
        if (uid == null) {
            parcel.writeInt(0)
            return
        }
        // For uid 42 the tail is int 1 then long 42; a null uid writes only int 0.
        parcel.writeInt(1)
        parcel.writeLong(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TopThreeMember> {
        override fun createFromParcel(parcel: Parcel): TopThreeMember {
            // A flag of 0 yields a null uid without reading further; any other value reads the
            // long.
            return TopThreeMember(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TopThreeMember?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopThreeMember> = Creator()
    }

}
