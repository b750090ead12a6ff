/*
 * Wraps the list of room activity entries from a response's content field and carries it through
 * Parcels. The list is written as a flag, a count and then each item inline, so the constructor
 * rebuilds it with MutableList, calling the item CREATOR once per index in order.
 */
package cn.lannenia.peanut.module.lantaren.active

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomActiveAggregationResp(
    @SerializedName("content")
    var content: MutableList<RoomActiveAggregationBean>?
) : Parcelable {
    // The list is stored as a presence flag, its size, then each item's fields
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            MutableList(parcel.readInt()) { RoomActiveAggregationBean.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = content
        if (items == null) {
            parcel.writeInt(0)
            // Returning early keeps the size and items out of the Parcel, so the reader sees flag
            // 0 and builds no list.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomActiveAggregationResp> {
        override fun createFromParcel(parcel: Parcel): RoomActiveAggregationResp {
            return RoomActiveAggregationResp(parcel)
        }

        override fun newArray(size: Int): Array<RoomActiveAggregationResp?> {
            return arrayOfNulls(size)
        }
    }

}
