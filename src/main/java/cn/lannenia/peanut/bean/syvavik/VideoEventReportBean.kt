/*
 * Holds a rating, a reward, an event string and a remind tip, with JSON keys mapped by Gson
 * through the SerializedName names, and passes them between Android components as a Parcelable.
 * The writeToParcel method and CREATOR.createFromParcel read and write fields by position, so both
 * must keep the same order. The two nested objects each carry a 0/1 presence flag, and the tip
 * uses writeParcelable's own null handling.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.common.bean.HighLightTextBean

import com.google.gson.annotations.SerializedName

data class VideoEventReportBean(
    @SerializedName("rating_info")
    var ratingInfo: RatingInfo?,
    @SerializedName("reward_info")
    var rewardInfo: RewardInfo?,
    @SerializedName("video_event")
    var videoEvent: String?,
    @SerializedName("video_reward_remind_tip")
    var videoRewardRemindTip: HighLightTextBean?
) : Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<VideoEventReportBean> =
            object : Parcelable.Creator<VideoEventReportBean> {
                override fun createFromParcel(source: Parcel): VideoEventReportBean {
                    // Each readInt flag decides whether the nested creator runs. A 0 means null
                    // and nothing more is read for that field, so the next read is the following
                    // field's data.
                    return VideoEventReportBean(
                        if (source.readInt() == 0) null else RatingInfo.CREATOR.createFromParcel(
                            source
                        ),
                        if (source.readInt() == 0) null else RewardInfo.CREATOR.createFromParcel(
                            source
                        ),
                        source.readString(),
                        source.readParcelable(VideoEventReportBean::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<VideoEventReportBean?> {
                    return arrayOfNulls(size)
                }

            }
    }

    /**
     * Returning 0 means no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is rating flag and body, reward flag and body, event string, then tip. For example, a
     * null rating writes only 0, then the reward flag follows at once.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (ratingInfo == null) 0 else 1)
        ratingInfo?.writeToParcel(dest, flags)
        dest.writeInt(if (rewardInfo == null) 0 else 1)
        rewardInfo?.writeToParcel(dest, flags)
        dest.writeString(videoEvent)
        // writeParcelable stores the class name so readParcelable can rebuild the tip with this
        // class's loader.
        dest.writeParcelable(videoRewardRemindTip, flags)
    }
}
