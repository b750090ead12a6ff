/*
 * Carries a gift id, a score and a selection flag between Android components as a Parcelable. Each
 * nullable field is written as a presence int followed by its value. createFromParcel reads them
 * back in the same order, which relies on Kotlin evaluating constructor arguments left to right.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 攻击附带的礼物参数类
 */
@Keep
class AttachGiftBean(
        val gift_id: Long? = 0,
        val score: Long? = 0,
        var isSelect: Boolean? = false) : Parcelable {

    // 可空字段先写入是否非空的标记，再写入值
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (gift_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(gift_id)
        }
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(score)
        }
        // Copied to a local because a mutable property cannot be smart-cast to non-null. For
        // example, gift_id 5, score null and isSelect true put 1, 5, 0, 1, 1 into the parcel.
        val isSelect = this.isSelect
        if (isSelect == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachGiftBean> {
        override fun createFromParcel(parcel: Parcel): AttachGiftBean {
            return AttachGiftBean(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<AttachGiftBean?> {
            return arrayOfNulls(size)
        }
    }
}
