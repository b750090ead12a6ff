/*
 * Carries no data and is parcelled as a single int.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

class HideTrendDetail () :Parcelable {

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<HideTrendDetail> {
            override fun createFromParcel(parcel: Parcel): HideTrendDetail = HideTrendDetail().apply {
                // Consumes the int that writeToParcel wrote and ignores its value, so the Parcel
                // position stays aligned for whatever is read next.
                parcel.readInt()
            }
            override fun newArray(size: Int): Array<HideTrendDetail?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeInt(1)
    }
}
