/*
 * Carries limited_care_num and current_care_num through a Parcel as two plain ints, written and
 * read in that order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

class SpecialCareInfoBean(
    val limited_care_num: Int = 0,
    val current_care_num: Int = 0
) : Parcelable {
    /**
     * Non-nullable ints need no presence flag; swapping the two reads here would silently swap the
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limited_care_num)
        parcel.writeInt(current_care_num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialCareInfoBean> {
        override fun createFromParcel(parcel: Parcel): SpecialCareInfoBean {
            return SpecialCareInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<SpecialCareInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
