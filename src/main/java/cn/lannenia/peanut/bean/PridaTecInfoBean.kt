/*
 * Makes this five-field data class Parcelable by hand, so it can travel in a Bundle or Intent;
 * writeToParcel and Creator.createFromParcel must keep one shared field order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class PridaTecInfoBean(
    val cover: String? = "",              //封面
    val flag: String? = "",               //升降级
    val heat: Double = 0.0,                //热度值
    val id: Long = 0L,                     //灵魂ID
    val name: String? = ""               //灵魂名称
) : Parcelable {
    class Creator : Parcelable.Creator<PridaTecInfoBean> {
        /**
         * Reads back in write order: cover, flag, heat, id, name; reordering either side mixes
         * values up.
         */
        override fun createFromParcel(parcel: Parcel): PridaTecInfoBean {
            return PridaTecInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PridaTecInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PridaTecInfoBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cover)
        dest.writeString(flag)
        dest.writeDouble(heat)
        dest.writeLong(id)
        dest.writeString(name)
    }
}
