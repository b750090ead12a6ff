/*
 * Holds a pet's feeding state as fields mapped by Gson from snake_case JSON keys, and lets it be
 * passed through an Android Parcel. The parcel write and read must use the same field order:
 * writeToParcel writes all thirteen values, and CREATOR.createFromParcel reads them back in that
 * order into the primary constructor. The three experience fields have no defaults, so any direct
 * construction must supply them.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetFeedInfo(
    @SerializedName("feed_diamonds")
    val feedDiamonds: Int = 0,
    @SerializedName("feed_status")
    val feedStatus: Int = 0,
    @SerializedName("feed_water_cnt")
    val feedWaterCnt: Int = 0,
    @SerializedName("feed_water_sum_cnt")
    val feedWaterSumCnt: Int = 0,
    @SerializedName("feed_water_desc")
    val feedWaterDesc: String? = "",
    @SerializedName("first_display_water_rewards")
    val firstDisplayWaterRewards: Int = 0,
    @SerializedName("water_feed_cur_progress")
    val waterFeedCurProgress: Int = 0,
    @SerializedName("water_feed_remain")
    val waterFeedRemain: Int = 0,
    @SerializedName("water_feed_total_progress")
    val waterFeedTotalProgress: Int = 0,
    @SerializedName("experience_limit_message")
    var experienceLimitMessage: String? = "",
    @SerializedName("water_feed_experience")
    var waterFeedExperience: Int,
    @SerializedName("meat_feed_experience")
    var meatFeedExperience: Int,
    @SerializedName("today_remain_experience")
    var todayRemainExperience: Int
) : Parcelable {

    /**
     * Writes each field in constructor order. The two nullable strings go through writeString,
     * which also records null. Adding, removing or reordering a line here needs the same change in
     * createFromParcel, or later values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feedDiamonds)
        parcel.writeInt(feedStatus)
        parcel.writeInt(feedWaterCnt)
        parcel.writeInt(feedWaterSumCnt)
        parcel.writeString(feedWaterDesc)
        parcel.writeInt(firstDisplayWaterRewards)
        parcel.writeInt(waterFeedCurProgress)
        parcel.writeInt(waterFeedRemain)
        parcel.writeInt(waterFeedTotalProgress)
        parcel.writeString(experienceLimitMessage)
        parcel.writeInt(waterFeedExperience)
        parcel.writeInt(meatFeedExperience)
        parcel.writeInt(todayRemainExperience)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this Creator by the name CREATOR to rebuild instances. createFromParcel
     * relies on positional constructor arguments, so its reads must line up with the constructor's
     * parameter order.
     */
    companion object CREATOR : Parcelable.Creator<PetFeedInfo> {
        override fun createFromParcel(parcel: Parcel): PetFeedInfo {
            return PetFeedInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PetFeedInfo?> {
            return arrayOfNulls(size)
        }
    }
}
