/*
 * Serializes an owner record (avatar, content, IM account, nickname, sex, status, uid) to a Parcel
 * and back. The nested ImAccountBean is written inline after a presence flag, so the reader must
 * consume the same flag before delegating to ImAccountBean.CREATOR.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.ImAccountBean

data class OwnerBean(
    val avatar: String = "",
    val content: String = "",
    val im_account: ImAccountBean?,
    val nick_name: String = "",
    val sex: Int = 0,
    val status: String = "",
    val uid: Long = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ImAccountBean.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(content)
        if (im_account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            im_account.writeToParcel(parcel, flags)
        }
        parcel.writeString(nick_name)
        parcel.writeInt(sex)
        parcel.writeString(status)
        parcel.writeLong(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OwnerBean> {
        override fun createFromParcel(parcel: Parcel): OwnerBean {
            return OwnerBean(parcel)
        }

        override fun newArray(size: Int): Array<OwnerBean?> {
            return arrayOfNulls(size)
        }
    }

}
