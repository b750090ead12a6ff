/*
 * Parcels a pair of Long ids as two raw longs, back_pack_id first, with no header; DiyBoxBeanBody
 * writes and reads these inline, so the field order here is also part of that outer parcel layout.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class DiyGiftItemBean(var back_pack_id: Long, var gift_id: Long) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(back_pack_id)
        parcel.writeLong(gift_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyGiftItemBean> {
        override fun createFromParcel(parcel: Parcel): DiyGiftItemBean {
            return DiyGiftItemBean(parcel)
        }

        override fun newArray(size: Int): Array<DiyGiftItemBean?> {
            return arrayOfNulls(size)
        }
    }

}
