/*
 * Wraps a single integer, attention, defaulting to 0, and parcels it as one int read back by the
 * CREATOR companion.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

class RelationInfoBean(var attention: Int = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(attention)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RelationInfoBean> {
        override fun createFromParcel(parcel: Parcel): RelationInfoBean {
            // This single read must stay paired with the single write in writeToParcel.
            return RelationInfoBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RelationInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
