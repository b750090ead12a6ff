/*
 * Holds one family member's icon, avatar, type, nickname and uid, and flattens them into a Parcel.
 * The four strings go first in declaration order and the nullable uid goes last. The Parcel
 * constructor reached through CREATOR reads them back in that order.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FamilyMember(
    val member_icon: String? = "",//成员图标
    val avatar: String? = "",
    val member_type: String? = "",//成员类型
    val nick_name: String? = "",//成员昵称
    val uid: Long? = 0L,//成员uid
) : Parcelable {
    /**
     * The uid read checks the presence flag, so a member parceled with a null uid comes back null
     * rather than the 0L default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(member_icon)
        parcel.writeString(avatar)
        parcel.writeString(member_type)
        parcel.writeString(nick_name)
        // Flag 0 for null, 1 followed by the value otherwise
        val memberUid = uid
        if (memberUid == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeLong(memberUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FamilyMember> {
        override fun createFromParcel(parcel: Parcel): FamilyMember {
            return FamilyMember(parcel)
        }

        override fun newArray(size: Int): Array<FamilyMember?> {
            return arrayOfNulls(size)
        }
    }
}
