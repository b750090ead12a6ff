/*
 * Carries one pairing result (two seat indexes, an svga_str string and an all_heart total) and
 * flattens it into a Parcel in a fixed order that createFromParcel reads back field by field.
 */
package cn.lannenia.im.bean.blind

import android.os.Parcel
import android.os.Parcelable

data class BlindPublishBean(
    val seat_index_one: Int, val seat_index_two: Int, val svga_str: String, val all_heart: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(seat_index_one)
        dest.writeInt(seat_index_two)
        dest.writeString(svga_str)
        dest.writeLong(all_heart)
    }

    companion object CREATOR : Parcelable.Creator<BlindPublishBean> {
        override fun createFromParcel(parcel: Parcel): BlindPublishBean {
            // Kotlin evaluates arguments left to right, so these reads follow the write order
            // exactly: int, int, string, long.
            return BlindPublishBean(
                parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BlindPublishBean?> {
            return arrayOfNulls(size)
        }
    }
}
