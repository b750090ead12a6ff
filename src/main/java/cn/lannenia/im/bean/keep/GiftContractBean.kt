/*
 * Carries an optional map from Long keys to String values and flattens it into a Parcel by hand: a
 * 0 or 1 presence flag, then the entry count, then each key followed by its value. CREATOR reads
 * the same fields back in that exact order to rebuild the object.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable
import java.util.HashMap

data class GiftContractBean(val receive_gift_ani_map: HashMap<Long, String>?) : Parcelable,
    Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (receive_gift_ani_map == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The count tells the reader how many key and value pairs to consume.
        dest.writeInt(receive_gift_ani_map.size)
        for (entry in receive_gift_ani_map.entries) {
            dest.writeLong(entry.key)
            dest.writeString(entry.value)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftContractBean> {
        override fun createFromParcel(parcel: Parcel): GiftContractBean {
            // A zero flag means the map was null, so no count or entries follow it.
            val map = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                HashMap<Long, String>(size).apply {
                    for (i in (0 until size)) {
                        this[parcel.readLong()] = parcel.readString()!!
                    }
                }
            }
            return GiftContractBean(map)
        }

        override fun newArray(size: Int): Array<GiftContractBean?> {
            return arrayOfNulls(size)
        }
    }
}
