/*
 * Holds a rating prompt that Gson fills from snake_case JSON keys and that travels between Android
 * components as a Parcelable. The secondary constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together. The nested list hands each element
 * to RatingItem's own parcel code.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RatingInfo(
    @SerializedName("count_down_time")
    var countDownTime: Int?,
    @SerializedName("list")
    var list: List<RatingItem?>?,
    @SerializedName("rating_result_tips")
    var ratingResultTips: String?,
    @SerializedName("reward_tips")
    var rewardTips: String?,
    @SerializedName("title")
    var title: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }.let { countDownTime ->
            countDownTime
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }.let {
            // A null list and an empty list stay distinct: flag 0 gives null, while flag 1 with
            // size 0 gives an empty ArrayList.
            if (it == null) null
            else ArrayList<RatingItem?>(it).apply {
                for (index in 0 until it) {
                    // Each element carries its own flag, so null entries in the list survive the
                    // round trip.
                    add(parcel.readInt().let { if (it == 0) null else RatingItem.CREATOR.createFromParcel(parcel) })
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        this@RatingInfo.countDownTime.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                writeInt(it)
            }
        }
        this@RatingInfo.list.let {
            if (it == null) writeInt(0) else {
                writeInt(1)
                // The size comes before the elements, so for [item, null] the parcel holds 1, 2,
                // 1, the item's fields, then 0.
                writeInt(it.size)
                with(it.iterator()) {
                    while (hasNext()) {
                        next().let {
                            if (it == null) writeInt(0) else with(writeInt(1)) { it.writeToParcel(parcel, flags) }
                        }
                    }
                }
            }
        }
        writeString(this@RatingInfo.ratingResultTips)
        writeString(this@RatingInfo.rewardTips)
        writeString(this@RatingInfo.title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RatingInfo> {
        override fun createFromParcel(parcel: Parcel) = RatingInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RatingInfo?>(size)
    }
}
