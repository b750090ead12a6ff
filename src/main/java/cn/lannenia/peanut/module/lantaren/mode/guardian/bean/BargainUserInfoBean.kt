/*
 * Holds a bargaining user's avatar, nickname and uid, written to a Parcel as two strings followed
 * by a flagged long that CREATOR reads back in the same order; BargainItemBean embeds this record
 * inline.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class BargainUserInfoBean(
    val avatar: String? = "",
    val nick_name: String? = "",
    val uid: Long? = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(nick_name)
        // Nullable value is written with a presence flag (0 = null, 1 = value follows)
        if (uid == null) {
            dest.writeInt(0)
            // Returning right after the 0 flag is enough because uid is the final field, so
            // nothing else follows in this record.
            return
        }
        dest.writeInt(1)
        dest.writeLong(uid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BargainUserInfoBean> = object : Parcelable.Creator<BargainUserInfoBean> {
            override fun createFromParcel(parcel: Parcel): BargainUserInfoBean = BargainUserInfoBean(
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int): Array<BargainUserInfoBean?> = arrayOfNulls(size)
        }
    }
}
