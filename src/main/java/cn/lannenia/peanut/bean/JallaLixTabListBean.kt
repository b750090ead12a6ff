/*
 * Holds account, profile, activity, match and tag fields and passes them through Android Parcels,
 * with the Parcel constructor reading ten values in the sequence writeToParcel writes them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.lannenia.work.bean.MakeFriendsTagBean

data class JallaLixTabListBean(
    val accid: String?,
    val age: Int,
    val avatar: String?,
    val last_active_time: Long,
    var match_status: Int,
    val nick_name: String?,
    val sex: Int,
    val status: String?,
    val uid: Long?,
    val user_tag: MakeFriendsTagBean?
) : Parcelable {
    /**
     * uid is the only nullable number, so only it is preceded by a presence int, and user_tag is
     * rebuilt using this class's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readParcelable(JallaLixTabListBean::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accid)
        parcel.writeInt(age)
        parcel.writeString(avatar)
        parcel.writeLong(last_active_time)
        // match_status is the only var, so whatever value it holds at write time is what a reader
        // receives.
        parcel.writeInt(match_status)
        parcel.writeString(nick_name)
        parcel.writeInt(sex)
        parcel.writeString(status)
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        // writeParcelable records the tag's class name, or a null marker when user_tag is null,
        // and readParcelable relies on this to rebuild it.
        parcel.writeParcelable(user_tag, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JallaLixTabListBean> {
        override fun createFromParcel(parcel: Parcel): JallaLixTabListBean {
            return JallaLixTabListBean(parcel)
        }

        override fun newArray(size: Int): Array<JallaLixTabListBean?> {
            return arrayOfNulls(size)
        }
    }
}
