/*
 * Flattens a first-charge record into an Android Parcel and rebuilds it from one. Each nullable
 * part is led by an int flag: 0 for null, 1 for present. writeToParcel and createFromParcel must
 * visit inner_title, outer_title, items and status in the same order. The parcel holds no field
 * names, so any mismatch shifts every later read.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class FirstCharge(
    val inner_title: Title?,
    val outer_title: Title?,
    val items: List<FirstChargeGift>?,
    val status: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirstCharge> = object : Parcelable.Creator<FirstCharge> {
            override fun createFromParcel(parcel: Parcel): FirstCharge {
                return FirstCharge(
                    inner_title = if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel),
                    outer_title = if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel),
                    items = if (parcel.readInt() == 0) null else {
                        // size-prefixed list of gifts
                        val size = parcel.readInt()
                        // The count written by writeToParcel sizes the list up front. A flag of 1
                        // with a count of 0 yields an empty list, not null, so empty and null stay
                        // distinct across the round trip.
                        val list = ArrayList<FirstChargeGift>(size)
                        for (i in 0 until size) {
                            list.add(FirstChargeGift.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    status = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FirstCharge?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (inner_title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            inner_title.writeToParcel(out, flags)
        }
        if (outer_title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            outer_title.writeToParcel(out, flags)
        }
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writing the size before the gifts tells the reader how many FirstChargeGift records
            // to pull, and each gift then writes its own three strings.
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(status)
    }
}
