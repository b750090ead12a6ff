/*
 * Holds one group member's avatar, uid and nickname from JSON and parcels them as three strings.
 * The group info bean writes and reads its members through these methods inline within its own
 * parcel, so this order is also part of that layout.
 */
package cn.lannenia.peanut.module.message.veltaria.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 队列助手群成员。
 */
@Keep
class VeltaRiaGroupMemberBean(
    val avatar: String? = null,
    val uid: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeString(uid)
        dest.writeString(nickName)
    }

    companion object CREATOR : Parcelable.Creator<VeltaRiaGroupMemberBean> {
        /**
         * The arguments are positional, so reading avatar, uid, then nickName matches the write
         * order.
         */
        override fun createFromParcel(parcel: Parcel): VeltaRiaGroupMemberBean {
            return VeltaRiaGroupMemberBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VeltaRiaGroupMemberBean?> {
            return arrayOfNulls(size)
        }
    }
}
