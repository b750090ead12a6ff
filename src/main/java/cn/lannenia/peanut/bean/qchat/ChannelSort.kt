/*
 * Carries a category id and its ordered channel ids across a Parcel. The list is written as a
 * presence flag, then a count, then each id as a long, and createFromParcel reads them back in
 * that order, so null and empty lists stay distinct.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable

data class ChannelSort(val category_id: Long, val channel_ids: List<Long>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(category_id)
        // For example, ids [5, 9] are written as 1, 2, 5, 9, while null is written as only 0.
        if (channel_ids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channel_ids.size)
            channel_ids.forEach {
                parcel.writeLong(it)
            }
        }
    }

    class Creator : Parcelable.Creator<ChannelSort> {
        override fun createFromParcel(source: Parcel): ChannelSort {
            val category_id = source.readLong()
            var list: MutableList<Long>? = null
            if (source.readInt() != 0) {
                list = mutableListOf()
                // The count is read once and drives the loop, adding the ids in their original
                // order.
                repeat(source.readInt()) {
                    list.add(source.readLong())
                }
            }

            return ChannelSort(category_id, list)
        }

        override fun newArray(size: Int): Array<ChannelSort?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelSort> = Creator()
    }
}
