/*
 * Holds three integer counters with zero defaults and parcels them as plain ints, which cannot be
 * null, so no presence flags are needed.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

class PreviewInfoBean(var comments_count: Int = 0, var praise_count: Int = 0, var praise_status: Int = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(comments_count)
        dest.writeInt(praise_count)
        dest.writeInt(praise_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewInfoBean> {
        override fun createFromParcel(parcel: Parcel): PreviewInfoBean {
            // Arguments are read in write order: comments_count, then praise_count, then
            // praise_status.
            return PreviewInfoBean(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PreviewInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
