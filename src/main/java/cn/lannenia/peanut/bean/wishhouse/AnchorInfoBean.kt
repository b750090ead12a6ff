/*
 * Holds a user's profile values and flattens them into a Parcel in one fixed order. The creator
 * reads them back in the same order. A change to the field order in writeToParcel must be made in
 * createFromParcel as well, or later fields are read as the wrong type or value.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class AnchorInfoBean(
    val uid:Long,//用户UID
    val avatar:String?,//头像
    val nick_name:String,//昵称
    val honor_url:String?,//标签链接
    val lib_count:Int,
    val heartbeat_count:Int
) : Parcelable  {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(avatar)
        // nick_name is read back with a non-null assertion, while avatar and honor_url are read as
        // nullable strings.
        out.writeString(nick_name)
        out.writeString(honor_url)
        // The two counts are written after the strings, so the creator reads them last.
        out.writeInt(lib_count)
        out.writeInt(heartbeat_count)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<AnchorInfoBean> = object : Creator<AnchorInfoBean> {
            override fun createFromParcel(parcel: Parcel): AnchorInfoBean {
                return AnchorInfoBean(
                    uid = parcel.readLong(),
                    avatar = parcel.readString(),
                    nick_name = parcel.readString()!!,
                    honor_url = parcel.readString(),
                    lib_count = parcel.readInt(),
                    heartbeat_count = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AnchorInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
