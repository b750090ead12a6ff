/*
 * Holds a score and an optional list of uids. The parcel holds the score, then a presence flag,
 * then the count and each uid as a long. The flag keeps a null list apart from an empty one.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

data class CPMatchGroupItem(val score: Int, val uids: List<Long>?) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CPMatchGroupItem> = object : Parcelable.Creator<CPMatchGroupItem> {
        override fun createFromParcel(parcel: Parcel): CPMatchGroupItem {
            var score = parcel.readInt()
            var uids: ArrayList<Long>? = null
            // A nonzero flag means a list follows; for uids [7, 9] the parcel holds score, 1, 2,
            // 7L, 9L.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                uids = ArrayList(size)
                for (i in 0 until size) {
                    uids.add(parcel.readLong())
                }
            }
            return CPMatchGroupItem(score, uids)
        }
        override fun newArray(size: Int) = arrayOfNulls<CPMatchGroupItem?>(size)
    }

        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(score)
        if (uids == null) {
            dest.writeInt(0)
            // A null list writes only the 0 flag and no count, which is all the reader expects.
            return
        }
        dest.writeInt(1)
        dest.writeInt(uids.size)
        for (uid in uids) {
            dest.writeLong(uid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
