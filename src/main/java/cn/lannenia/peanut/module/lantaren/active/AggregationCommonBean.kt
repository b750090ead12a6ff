/*
 * Holds an aggregation entry's icon, tag icon, link and optional end time, filled from JSON by
 * Gson through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must agree on field order: three strings, then an int
 * flag, then the long only when the flag is 1.
 */
package cn.lannenia.peanut.module.lantaren.active

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AggregationCommonBean(
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("tag_icon")
    var tagIcon: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("current_end_time")
    var currentEndTime: Long?
) : Parcelable {
    // The end time is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(tagIcon)
        parcel.writeString(link)
        // The mutable property is read once into a local so the null check and the write use the
        // same value, and the smart cast to Long works.
        val endTime = currentEndTime
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AggregationCommonBean> {
        override fun createFromParcel(parcel: Parcel): AggregationCommonBean {
            return AggregationCommonBean(parcel)
        }

        override fun newArray(size: Int): Array<AggregationCommonBean?> {
            return arrayOfNulls(size)
        }
    }

}
