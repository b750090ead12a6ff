/*
 * Describes one video task's display text, icons, popup copy, durations and reward type, read by
 * Gson from snake_case keys. As a Parcelable, writeToParcel writes the twelve fields in
 * declaration order, and the Parcel constructor reads them back in that same order. Nullable
 * non-string fields carry a leading int flag so null survives the round trip. CREATOR rebuilds
 * instances through that constructor.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoTaskInfo(
    @SerializedName("video_task_type")
    //任务类型
    val taskType: String?,
    @SerializedName("name")
    //任务名称
    val name: String?,
    @SerializedName("not_unlock_icon")
    //未解锁图标
    val lockIcon: String?,
    @SerializedName("unlock_icon")
    //解锁图标
    val unlockIcon: String?,
    @SerializedName("task_desc")
    //任务描述
    val taskDesc: String?,
    @SerializedName("unlock_tips")
    //解锁描述
    val unlockDesc: String?,
    @SerializedName("ani_url")
    //解锁动图
    val aniUrl: String?,
    @SerializedName("popup_config")
    //信息弹窗文案配置
    val popConfig: CallTaskPopupConfig?,
    @SerializedName("task_time_second")
    //任务时长.秒
    val taskTime: Long?,
    @SerializedName("total_task_time_second")
    //任务总时长-秒
    val totalTime: Long?,
    @SerializedName("award_type")
    //任务奖励类型
    val rewardType: String?,
    @SerializedName("common_icon")
    //任务通用icon
    val commonIcon: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else CallTaskPopupConfig.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(taskType)
            writeString(name)
            writeString(lockIcon)
            writeString(unlockIcon)
            writeString(taskDesc)
            writeString(unlockDesc)
            writeString(aniUrl)
            // popConfig is a val, so after the null check it smart-casts and writes its own fields
            // inline here with the same flags.
            if (popConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                popConfig.writeToParcel(out, flags)
            }
            // The flag tells the constructor whether a long follows; omitting it would misalign
            // rewardType and commonIcon.
            if (taskTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                taskTime?.let { writeLong(it) }
            }
            if (totalTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                totalTime?.let { writeLong(it) }
            }
            writeString(rewardType)
            writeString(commonIcon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray only allocates an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<VideoTaskInfo> {
        override fun createFromParcel(parcel: Parcel): VideoTaskInfo {
            return VideoTaskInfo(parcel)
        }

        override fun newArray(size: Int): Array<VideoTaskInfo?> {
            return arrayOfNulls(size)
        }
    }
}
