/*
 * Holds the feeding record summary and parcels it by hand: totalCount first, then the records
 * list, whose items are written by FeedRecord's own writeToParcel.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 公会宠物的喂养记录：总次数和最近的记录
 */
@Keep
data class FeedRecordInfo(
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("records")
    val records: List<FeedRecord>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null, so a missing list stays null.
        parcel.writeTypedList(records)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedRecordInfo> = object : Parcelable.Creator<FeedRecordInfo> {
            override fun createFromParcel(parcel: Parcel): FeedRecordInfo =
                FeedRecordInfo(parcel.readInt(), parcel.createTypedArrayList(FeedRecord.CREATOR))

            override fun newArray(size: Int): Array<FeedRecordInfo?> = arrayOfNulls(size)
        }
    }
}
