/*
 * Carries an avatar, a nickname and an optional list of uids, and can pass through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order:
 * avatar, nickname, then the uid list marker and its contents.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class AnchorBuffBean(val avatar: String? = "",
                          val nick_name: String? = "",
                          val uids: ArrayList<Long>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A two-uid list [5, 9] writes avatar, nickname, 1, 2, 5, 9, while a null list writes only a
     * trailing 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(nick_name)
        val list = uids
        // 0 marks a null list; otherwise 1, the size, then each uid
        if (list == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(list.size)
        for (uid in list) {
            dest.writeLong(uid)
        }
    }

    companion object CREATOR : Parcelable.Creator<AnchorBuffBean> {
        override fun createFromParcel(parcel: Parcel): AnchorBuffBean {
            val avatar = parcel.readString()
            val nickName = parcel.readString()
            val uids: ArrayList<Long>?
            if (parcel.readInt() == 0) {
                uids = null
            } else {
                val size = parcel.readInt()
                uids = ArrayList(size)
                for (i in 0 until size) {
                    uids.add(parcel.readLong())
                }
            }
            return AnchorBuffBean(avatar, nickName, uids)
        }

        override fun newArray(size: Int): Array<AnchorBuffBean?> {
            return arrayOfNulls(size)
        }
    }
}
