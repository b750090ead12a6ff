/*
 * Serializes one page of crystal items plus its index, size and has-next flag for Android parcels.
 * writeToParcel emits a 0/1 presence flag, the item count, each item's fields back to back, then
 * three ints. CREATOR reads the same sequence and rebuilds each item through
 * ObligingCrystalItemBean.CREATOR; items carry no length prefix, so any mismatch in their layout
 * shifts every later field.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ObligingCrystalPageBean(val content: List<ObligingCrystalItemBean>? = null, val page_index: Int = 0, val page_size: Int = 0, val has_next: Boolean = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObligingCrystalPageBean> {
            override fun createFromParcel(parcel: Parcel): ObligingCrystalPageBean {
                // A presence flag, then the item count and the items themselves
                val content = if (parcel.readInt() == 0) {
                    null
                } else {
                    // An empty list still writes flag 1 and count 0, so it reads back as an empty
                    // list rather than null.
                    val size = parcel.readInt()
                    val list = ArrayList<ObligingCrystalItemBean>(size)
                    repeat(size) {
                        list.add(ObligingCrystalItemBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // These three reads come after all items, matching the write order page_index,
                // page_size, has_next.
                return ObligingCrystalPageBean(
                    content,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ObligingCrystalPageBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (content == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(content.size)
                for (item in content) {
                    item.writeToParcel(this, flags)
                }
            }
            writeInt(page_index)
            writeInt(page_size)
            writeInt(if (has_next) 1 else 0)
        }
    }
}
