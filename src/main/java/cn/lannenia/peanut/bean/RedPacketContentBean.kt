/*
 * Holds one claim entry of a red packet: amount, claimer avatar and nickname, time, uid and an
 * is_max flag. It is parcelled as fixed-width ints and longs plus two strings in one order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

class RedPacketContentBean(
    val amount: Int,
    val avatar: String,
    private val is_max: Int,
    val nick_name: String,
    val time: Long,
    val uid: Long
) : Parcelable {


    /**
     * Exposes the private is_max value unchanged.
     */
    fun is_max(): Int {
        return is_max
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No null flags are needed because every field is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(amount)
        parcel.writeString(avatar)
        parcel.writeInt(is_max)
        parcel.writeString(nick_name)
        parcel.writeLong(time)
        parcel.writeLong(uid)
    }

    companion object CREATOR : Parcelable.Creator<RedPacketContentBean> {
        override fun createFromParcel(parcel: Parcel): RedPacketContentBean {
            // The !! matches the non-null avatar and nick_name parameters; a null string in the
            // parcel throws here.
            return RedPacketContentBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RedPacketContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
