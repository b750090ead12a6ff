/*
 * Holds an id and a remaining_times count and moves them through a Parcel as two Ints, written and
 * read back in the same order.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

data class ObligingSummonResBean(val id: Int = 0, val remaining_times: Int = 0) : Parcelable {
    /**
     * Reads id and then remaining_times, matching the write order in writeToParcel.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(remaining_times)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObligingSummonResBean> = object : Parcelable.Creator<ObligingSummonResBean> {
            override fun createFromParcel(source: Parcel): ObligingSummonResBean = ObligingSummonResBean(source)
            override fun newArray(size: Int): Array<ObligingSummonResBean?> = arrayOfNulls(size)
        }
    }
}
