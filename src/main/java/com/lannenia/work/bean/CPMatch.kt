/*
 * Holds a list of groups and parcels it as a count followed by each group in turn. Each group's
 * encoding is delegated to CPMatchGroupItem, so reading and writing stay in step.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

data class CPMatch(val groups: List<CPMatchGroupItem>) : Parcelable {
    override fun toString(): String {
        return "CPMatch(groups=$groups)"
    }

            companion object {
    @JvmField val CREATOR: Parcelable.Creator<CPMatch> = object : Parcelable.Creator<CPMatch> {
        override fun createFromParcel(parcel: Parcel): CPMatch {
            // The count written first tells how many groups to read; an empty list writes 0 and
            // reads back as an empty list.
            val size = parcel.readInt()
            val groups = ArrayList<CPMatchGroupItem>(size)
            for (i in 0 until size) {
                groups.add(CPMatchGroupItem.CREATOR.createFromParcel(parcel))
            }
            return CPMatch(groups)
        }
        override fun newArray(size: Int) = arrayOfNulls<CPMatch?>(size)
    }
}

        override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groups.size)
        for (item in groups) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
