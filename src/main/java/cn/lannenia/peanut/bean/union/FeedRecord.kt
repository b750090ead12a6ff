/*
 * Holds one feeding record, mapped from JSON by explicit SerializedName keys and parceled by hand.
 * writeToParcel and createFromParcel must use the same order: uid, avatar, feedType, feedCount.
 * Adding or reordering a property needs the same change in both places, or each later read takes
 * the wrong value.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一条喂养记录：谁喂的、哪个档次、喂了几次
 */
@Keep
data class FeedRecord(
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("feed_type")
    val feedType: String? = null,
    @SerializedName("feed_count")
    val feedCount: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(avatar)
        parcel.writeString(feedType)
        parcel.writeInt(feedCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedRecord> = object : Parcelable.Creator<FeedRecord> {
            override fun createFromParcel(parcel: Parcel): FeedRecord =
                FeedRecord(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<FeedRecord?> = arrayOfNulls(size)
        }
    }
}
