/*
 * Carries reward and task text that Gson parses and that is passed between Android components as a
 * Parcelable. Every field is a nullable String, so the parcel is just seven writeString calls,
 * read back in the same order by the secondary constructor.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardInfo(
    @SerializedName("icon_url") var iconUrl: String?,
    @SerializedName("reward_amount") var rewardAmount: String?,
    @SerializedName("reward_title") var rewardTitle: String?,
    @SerializedName("reward_unit") var rewardUnit: String?,
    @SerializedName("task_left_tip") var taskLeftTip: String?,
    @SerializedName("task_name") var taskName: String?,
    @SerializedName("task_title") var taskTitle: String?
) : Parcelable {
    /**
     * The reads are positional, so reordering these or the writes below would silently swap field
     * values rather than fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(this@RewardInfo.iconUrl)
        writeString(this@RewardInfo.rewardAmount)
        writeString(this@RewardInfo.rewardTitle)
        writeString(this@RewardInfo.rewardUnit)
        writeString(this@RewardInfo.taskLeftTip)
        writeString(this@RewardInfo.taskName)
        writeString(this@RewardInfo.taskTitle)
    }

    override fun describeContents() = 0

    /**
     * CREATOR is the name Android looks up to rebuild a RewardInfo from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RewardInfo> {
        override fun createFromParcel(parcel: Parcel) = RewardInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RewardInfo?>(size)
    }
}
