/*
 * Moves a reply count and an optional list of reply comments between Android components through a
 * Parcel. The Parcel constructor reads values in the same order that writeToParcel writes them:
 * total first, then a 0 or 1 null flag, then the list size, then each item as DraveNoCommentsBean
 * writes itself.
 */
package cn.lannenia.peanut.bean.draveno

import android.os.Parcel
import android.os.Parcelable

data class DraveNoChildCommentsBean(
    var total: Int = 0,
    var reply_item_list: MutableList<DraveNoCommentsBean>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // The read side always builds an ArrayList with capacity set to the stored size,
            // whatever MutableList type was written.
            ArrayList<DraveNoCommentsBean>(size).apply {
                repeat(size) { add(DraveNoCommentsBean.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        val list = reply_item_list
        if (list == null) {
            parcel.writeInt(0)
            // For a null list, the parcel holds only total followed by 0, which is what the
            // reader's flag check expects.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DraveNoChildCommentsBean> {
            override fun createFromParcel(parcel: Parcel): DraveNoChildCommentsBean {
                return DraveNoChildCommentsBean(parcel)
            }

            override fun newArray(size: Int): Array<DraveNoChildCommentsBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
