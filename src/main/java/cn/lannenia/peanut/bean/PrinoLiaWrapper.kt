/*
 * Moves the profile's gift wall between Android components with hand-written Parcel code:
 * writeToParcel writes the level, the three kind counts and the two lists in a fixed order, and
 * CREATOR reads them back in that same order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 个人主页的礼物墙：等级、点亮的礼物种类数与总数、送出的种类数、礼物列表和各等级的配置
 */
data class PrinoLiaWrapper(
    val level: PrinoLiaLevelBean? = null,
    val receive_gift_kind_cnt: Int = 0,
    val total_gift_kind_cnt: Int = 0,
    val send_gift_kind_cnt: Int = 0,
    val gifts: ArrayList<GiftItemBean>? = null,
    val gift_level_configs: ArrayList<GiftLevelConfigBean>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PrinoLiaWrapper> {
        override fun createFromParcel(parcel: Parcel): PrinoLiaWrapper {
            // The three readInt calls map to the counts only by position, so changing the write
            // order would silently swap counts without any error.
            return PrinoLiaWrapper(
                parcel.readParcelable(PrinoLiaLevelBean::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createTypedArrayList(GiftItemBean.CREATOR),
                parcel.createTypedArrayList(GiftLevelConfigBean)
            )
        }

        override fun newArray(size: Int): Array<PrinoLiaWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(level, flags)
        parcel.writeInt(receive_gift_kind_cnt)
        parcel.writeInt(total_gift_kind_cnt)
        parcel.writeInt(send_gift_kind_cnt)
        // A null list is written as length -1 and read back as null, so a null list and an empty
        // list stay distinct.
        parcel.writeTypedList(gifts)
        parcel.writeTypedList(gift_level_configs)
    }
}
