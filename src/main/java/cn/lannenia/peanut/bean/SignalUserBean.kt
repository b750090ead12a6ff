/*
 * Carries a user's avatar, nickname, pid, uid and collect status through a Parcel in declaration
 * order. Strings go straight through writeString. The nullable Boolean and Long each get a 1/0
 * presence flag first, so a null value survives the round trip.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @name:SignalUserBean
 */
data class SignalUserBean(
        val avatar: String?,
        val collect_status: Boolean?,
        val nick_name: String?,
        val pid: String?,
        val uid: Long?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignalUserBean> {
            override fun createFromParcel(source: Parcel?): SignalUserBean {
                return SignalUserBean(source)
            }

            override fun newArray(size: Int): Array<SignalUserBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(source: Parcel?) : this(
            source?.readString(),
            if (source?.readInt() == 0) null else source?.readInt() != 0,
            source?.readString(),
            source?.readString(),
            if (source?.readInt() == 0) null else source?.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(avatar)
            // This flag layout must match the constructor's second argument. Changing one side
            // alone shifts every later read.
            if (collect_status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (collect_status) 1 else 0)
            }
            writeString(nick_name)
            writeString(pid)
            // The uid follows the same flag scheme, with the value written as a long rather than
            // an int.
            if (uid == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(uid)
            }
        }
    }

}
