/*
 * Models one room activity entry holding an optional banner activity, an optional common
 * aggregation bean, a weight, a title and an id, parsed by Gson and sent through Parcels. The
 * common bean is written inline by its own writeToParcel, so reading calls its CREATOR directly
 * instead of readParcelable. The field order in both directions must match.
 */
package cn.lannenia.peanut.module.lantaren.active

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.BannerBean

import com.google.gson.annotations.SerializedName

data class RoomActiveAggregationBean(
    @SerializedName("activity")
    var activity: BannerBean?,
    @SerializedName("common")
    var common: AggregationCommonBean?,
    @SerializedName("weight")
    var weight: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("id")
    var activityId: Long
) : Parcelable {
    // The common bean is stored as a presence flag followed by its own fields
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RoomActiveAggregationBean::class.java.classLoader),
        if (parcel.readInt() == 0) null else AggregationCommonBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(activity, flags)
        val commonBean = common
        if (commonBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commonBean.writeToParcel(parcel, flags)
        }
        parcel.writeInt(weight)
        parcel.writeString(title)
        parcel.writeLong(activityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A non-null activity always counts as live. Otherwise a common bean with a positive end time
     * is live only while that time is still ahead of now, e.g. end 1000 at now 999 is true and at
     * 1000 false. A null or non-positive end time counts as live, and having neither bean gives
     * false.
     */
    fun isActive(): Boolean {
        if (activity != null) {
            return true
        } else {
            common?.let {
                val endTime = it.currentEndTime ?: 0L
                if (endTime > 0) {
                    return endTime > System.currentTimeMillis()
                }
                return true
            }
        }
        return false
    }

    companion object CREATOR : Parcelable.Creator<RoomActiveAggregationBean> {
        override fun createFromParcel(parcel: Parcel): RoomActiveAggregationBean {
            return RoomActiveAggregationBean(parcel)
        }

        override fun newArray(size: Int): Array<RoomActiveAggregationBean?> {
            return arrayOfNulls(size)
        }
    }

}
